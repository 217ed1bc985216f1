/*
 * Builds all subsets recursively: first the subsets of the tail, then the same subsets with the
 * head prepended. For [1,2] this yields [], [2], [1], [1,2]. main only wraps an array into an
 * IntList.
 */
package zalroVo.words;

import java.util.Iterator;

public class Powerset {

	/**
	 * Code used to determine all possible combinations of a list of values.
	 */
	public static IntLists powerset(IntList list) {
	    Iterator<Integer> it = list.listIterator();
	    if (it.hasNext()) {
	      Integer x = it.next();
	      IntList xs = list.rest();
	      IntLists p = powerset(xs);
	      return p.append(p.mapPrepend(x));
	    }
	    else {
	      IntLists result = new IntLists();
	      result.add(new IntList());
	      return result;
	    }
	  }

	public static IntLists main(Integer[] list) {
	    IntList ilist = new IntList();
	    for (Integer i : list) {
	      ilist.add(i);
	    }
	    return powerset(ilist);
	  }
}
