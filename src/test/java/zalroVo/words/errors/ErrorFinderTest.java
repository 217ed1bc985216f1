/*
 * Checks ErrorFinder.checkForTypos. It returns the positions in the entered text judged to be
 * typing errors, records the check in the given ErrorInfo and sets that ErrorInfo's valid flag
 * from the tolerance. Each test gets a fresh finder and an ErrorInfo with tolerance 20. When
 * several calls share one ErrorInfo, their checks accumulate in it.
 */
package zalroVo.words.errors;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.util.HtmlTextUtil;

class ErrorFinderTest {

	private ErrorFinder errorFinder;
	private ErrorInfo errorInfo;

	@BeforeEach
	void make() throws Exception {
		errorFinder = ContextInjectionFactory.make(ErrorFinder.class, E4Runtime.context());
		errorInfo = new ErrorInfo();
		errorInfo.tolerance = 20;
	}

	@AfterEach
	void restoreTheDefaultMatcher() {
		// Puts the SimpleSubstringMatcher back after each test, so a matcher chosen by one test is
		// not left in place for the next.
		errorFinder.setSubstringMatcher(new SimpleSubstringMatcher());
	}

	@Test
	void findsTheTypingErrors() {
		// Only the z at index 7 is flagged, and one wrong letter is within the tolerance.
		assertEquals(List.of(7), errorFinder.checkForTypos("the houze", "the house", errorInfo));
		assertTrue(errorInfo.valid);

		ErrorInfo wrong = new ErrorInfo();
		wrong.tolerance = 20;
		// Most letters differ, so the answer is not valid; the positions index the entered text.
		assertEquals(List.of(0, 1, 3), errorFinder.checkForTypos("tree", "house", wrong));
		assertFalse(wrong.valid);
	}

	@Test
	void placesARepeatedSubstringAfterThePreviousOne() {
		// The second abc is matched after the first one, leaving only the x at index 3 as an
		// error.
		assertEquals(List.of(3), errorFinder.checkForTypos("abcxabc", "abcabc", errorInfo));
	}

	@Test
	void picksTheLeastShiftedMatch() {
		// The least shifted alignment wins: the k at 3 here, the extra leading a next, and the
		// space at 4 in the third case.
		assertEquals(List.of(3), errorFinder.checkForTypos("th kouse", "the house", errorInfo));
		assertEquals(List.of(0), errorFinder.checkForTypos("aballoon", "balloon", errorInfo));
		assertEquals(List.of(4), errorFinder.checkForTypos("hego e home", "he goes home", errorInfo));
	}

	@Test
	void usesTheMatcherThatIsSet() {
		errorFinder.setSubstringMatcher(new StackoverflowSubstringMatcher());
		// This matcher accepts two swapped adjacent letters without flagging any position.
		assertEquals(List.of(), errorFinder.checkForTypos("teh house", "the house", errorInfo));
		assertTrue(errorInfo.valid);
		assertEquals(List.of(), errorFinder.checkForTypos("hallo", "hallo", errorInfo));
		assertEquals(List.of(2), errorFinder.checkForTypos("al ball", "all ball", errorInfo));
		assertEquals(List.of(2, 5), errorFinder.checkForTypos("coefefe", "coffee", errorInfo));
		assertEquals(List.of(0, 1, 2), errorFinder.checkForTypos("bbeb", "e ebb ", errorInfo));
	}

	@Test
	void zeroToleranceOnlyComparesTheTexts() {
		errorInfo.tolerance = 0;
		// With zero tolerance, no positions are computed and no check is stored. valid then
		// depends only on comparing the whole texts, which ignores case.
		assertEquals(List.of(), errorFinder.checkForTypos("the houze", "the house", errorInfo));
		assertFalse(errorInfo.valid);
		assertTrue(errorInfo.checks.isEmpty());
		assertEquals(List.of(), errorFinder.checkForTypos("The house", "the house", errorInfo));
		assertTrue(errorInfo.valid);
	}

	@Test
	void anErrorInAnUnderlinedPartRefusesTheAnswer() {
		errorInfo.underlinedTexts = HtmlTextUtil.findUnderlinedParts("Er <span style=\"text-decoration: underline;\">geht</span> nach Hause");
		// An error inside the underlined "geht" makes the answer invalid, while an error elsewhere
		// leaves it valid.
		errorFinder.checkForTypos("er gaht nach hause", "er geht nach hause", errorInfo);
		assertFalse(errorInfo.valid);
		errorFinder.checkForTypos("er geht nach hausa", "er geht nach hause", errorInfo);
		assertTrue(errorInfo.valid);
		// Only the underline span is picked up, not the colored one.
		assertEquals("geht", HtmlTextUtil.findUnderlinedParts("<span style=\"color: red;\">Er</span> <span style=\"text-decoration: underline;\">geht</span>").get(0).getValue());
	}

	@Test
	void keepsTheChecksOfTheCurrentAsked() {
		errorFinder.checkForTypos("the hxuze", "the house", errorInfo);
		errorFinder.checkForTypos("the houze", "the house", errorInfo);
		errorFinder.checkForTypos("a tree", "a bee", errorInfo);
		// Of the three stored checks, the one with the fewest errors is chosen.
		assertEquals("the houze", errorInfo.getCheckWithMinimalErrors().entered);
		// Only the checks for the new asked text are kept, and asked is updated to that text.
		errorInfo.adaptToChangedAsked("a bee");
		assertEquals(1, errorInfo.checks.size());
		assertEquals("a bee", errorInfo.asked);
	}
}
