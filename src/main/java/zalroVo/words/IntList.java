/*
 * Integer linked list; rest() returns a new list of every element after the first, and an empty
 * list for an empty one.
 */
package zalroVo.words;

import java.util.Iterator;
import java.util.LinkedList;

class IntList extends LinkedList<Integer> {

	  public IntList rest() {
	    Iterator<Integer> it = this.listIterator();
	    IntList result = new IntList();
	    if (it.hasNext())
	      it.next();
	    while (it.hasNext())
	      result.add(it.next());
	    return result;
	  }
	}
