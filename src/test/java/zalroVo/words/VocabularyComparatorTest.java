/*
 * Checks the order VocabularyComparator gives to mixed values: null first, digit runs compared by
 * number value, letters compared without regard to case, plus Integers and enum constants.
 */
package zalroVo.words;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import zalroVo.util.TestDirection;

class VocabularyComparatorTest {

	/**
	 * Copies the values into a new mutable list, then sorts that list with the comparator and
	 * returns it.
	 */
	private static <T> List<T> sorted(T... values) {
		List<T> list = new ArrayList<>(Arrays.asList(values));
		list.sort(new VocabularyComparator<T>());
		return list;
	}

	@Test
	void sortsWordsNaturally() {
		// null sorts first, and 7 comes before 12 by value rather than by first digit.
		assertEquals(Arrays.asList(null, "1b", "7a", "12"), sorted("12", null, "7a", "1b"));
		assertEquals(List.of("7ho5", "7ho10"), sorted("7ho10", "7ho5"));
		assertEquals(List.of("Go9", "Go10"), sorted("Go10", "Go9"));
		assertEquals(List.of("apple", "Banana", "cherry"), sorted("cherry", "Banana", "apple"));
		// A digit sorts before a letter in the same position.
		assertEquals(List.of("a1", "ab1"), sorted("ab1", "a1"));
		assertEquals(List.of(2, 10), sorted(10, 2));
		assertEquals(List.of(TestDirection.FOREIGN_LANGUAGE_FIRST, TestDirection.MIXED, TestDirection.NATIVE_LANGUAGE_FIRST),
				sorted(TestDirection.NATIVE_LANGUAGE_FIRST, TestDirection.MIXED, TestDirection.FOREIGN_LANGUAGE_FIRST));
	}
}
