/*
 * List of integer lists with helpers that return new lists: append joins both lists in order, and
 * mapPrepend puts one integer in front of a copy of each inner list.
 */
package zalroVo.words;

import java.util.LinkedList;

public class IntLists extends LinkedList<IntList> {

	  public IntLists append(IntLists l1) {
	    IntLists result = new IntLists(); 
	    result.addAll(this); 
	    result.addAll(l1); 
	    return result;
	  }

	  public IntLists mapPrepend(Integer i) {
	    IntLists result = new IntLists();
	    for (IntList l : this) {
	      IntList newList = new IntList();
	      newList.add(i);
	      newList.addAll(l);
	      result.add(newList);
	    }
	    return result;
	  }
	}
