/*
 * Checks the verdicts ValidateText gives on typed answers. It covers optional parts, slash and
 * bracket variants, the ignore settings for vocabulary tests and grammar exercises, typo tolerance
 * reported through ErrorInfo, variant expansion and bracket balance. One instance is shared by all
 * tests and the verdicts follow the current preferences, so each test that changes a preference
 * resets it to null in a finally block, restoring the default for later tests.
 */
package zalroVo.words;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.function.BiPredicate;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.clientConstants.CC;
import zalroVo.words.errors.ErrorInfo;

class ValidateTextTest {

	private static ValidateText validateText;

	@BeforeAll
	static void make() throws Exception {
		validateText = ContextInjectionFactory.make(ValidateText.class, E4Runtime.context());
	}

	@Test
	void acceptsVariantsOptionalPartsAndATrailingPeriod() {
		// A null ErrorInfo is passed wherever only the boolean verdict is checked.
		assertTrue(validateText.isTestTextValid("house", "(the) house", null));
		assertTrue(validateText.isTestTextValid("the house", "(the) house", null));
		assertTrue(validateText.isTestTextValid("to walk", "to go/to walk", null));
		// Square brackets hold the alternatives for one slot in the text.
		assertTrue(validateText.isTestTextValid("a c d", "a [b/c] d", null));
		assertTrue(validateText.isTestTextValid("b", "[a/b]", null));
		// Case and a trailing period are ignored.
		assertTrue(validateText.isTestTextValid("The House", "the house.", null));
		// An empty or blank asked text accepts any answer.
		assertTrue(validateText.isTestTextValid("anything", "", null));
		assertTrue(validateText.isTestTextValid("anything", "  ", null));
		assertFalse(validateText.isTestTextValid("a e d", "a [b/c] d", null));
		// Typing only the optional word and leaving out the required one is refused.
		assertFalse(validateText.isTestTextValid("the", "(the) house", null));
	}

	@Test
	void eachIgnoreSettingChangesTheVerdictOnlyWhenSet() {
		// Each row holds a preference key, an entered text and an asked text; the answer must be
		// refused by default and accepted once that key is true.
		String[][] cases = {
				{ CC.PREFERENCE_VOCABULARY_IGNORE_WORD_ORDER, "house the", "the house" },
				{ CC.PREFERENCE_VOCABULARY_IGNORE_WHITESPACE, "thehouse", "the house" },
				{ CC.PREFERENCE_VOCABULARY_IGNORE_ORDER_BEFORE_AFTER_SLASH, "her/hin", "a/b/c/d/hin/her" },
				{ CC.PREFERENCE_VOCABULARY_IGNORE_COMMAS, "yes no", "yes, no" },
				{ CC.PREFERENCE_VOCABULARY_IGNORE_QUESTION_MARKS, "why", "why?" },
				{ CC.PREFERENCE_VOCABULARY_IGNORE_EXCLAMATION_MARKS, "stop", "stop!" },
				{ CC.PREFERENCE_VOCABULARY_IGNORE_ELLIPSIS, "to go", "to go..." } };
		assertSettingsChangeVerdict(cases, (entered, asked) -> validateText.isTestTextValid(entered, asked, null));
	}

	@Test
	void bracketSettingsCanBeSwitchedOffAndWordOrderWantsNoOtherWords() {
		// Arrow-bracket parts are ignored by default.
		assertTrue(validateText.isTestTextValid("the house", "the <big> house", null));
		E4Runtime.setPreference(CC.PREFERENCE_VOCABULARY_IGNORE_PARENTHESES, "false");
		E4Runtime.setPreference(CC.PREFERENCE_VOCABULARY_IGNORE_ARROW_BRACKETS, "false");
		E4Runtime.setPreference(CC.PREFERENCE_VOCABULARY_IGNORE_WORD_ORDER, "true");
		try {
			assertFalse(validateText.isTestTextValid("house", "(the) house", null));
			// With parentheses no longer ignored, the brackets must be typed as literal text.
			assertTrue(validateText.isTestTextValid("(the) house", "(the) house", null));
			assertFalse(validateText.isTestTextValid("the house", "the <big> house", null));
			// Ignoring word order still refuses an extra word.
			assertFalse(validateText.isTestTextValid("house the big", "the house", null));
		} finally {
			E4Runtime.setPreference(CC.PREFERENCE_VOCABULARY_IGNORE_PARENTHESES, null);
			E4Runtime.setPreference(CC.PREFERENCE_VOCABULARY_IGNORE_ARROW_BRACKETS, null);
			E4Runtime.setPreference(CC.PREFERENCE_VOCABULARY_IGNORE_WORD_ORDER, null);
		}
	}

	@Test
	void exerciseIgnoreSettingsChangeTheVerdictOnlyWhenSet() {
		String[][] cases = {
				{ CC.PREFERENCE_GRAMMAR_EXERCISES_IGNORE_ARROW_BRACKETS, "the house", "the <big> house" },
				{ CC.PREFERENCE_GRAMMAR_EXERCISES_IGNORE_CURLY_BRACES, "the house", "the {big} house" },
				{ CC.PREFERENCE_GRAMMAR_EXERCISES_IGNORE_WHITESPACE, "thehouse", "the house" },
				{ CC.PREFERENCE_GRAMMAR_EXERCISES_IGNORE_COMMAS, "yes no", "yes, no" },
				{ CC.PREFERENCE_GRAMMAR_EXERCISES_IGNORE_QUESTION_MARKS, "why", "why?" },
				{ CC.PREFERENCE_GRAMMAR_EXERCISES_IGNORE_EXCLAMATION_MARKS, "stop", "stop!" } };
		assertSettingsChangeVerdict(cases, (entered, asked) -> validateText.isExerciseTextValid(entered, asked, null));
	}

	/**
	 * The first assertion proves the setting is needed. The finally block resets the key even when
	 * the second assertion fails, so later cases start from the defaults.
	 */
	private void assertSettingsChangeVerdict(String[][] cases, BiPredicate<String, String> check) {
		for (String[] testCase : cases) {
			assertFalse(check.test(testCase[1], testCase[2]), testCase[0] + " not set");
			E4Runtime.setPreference(testCase[0], "true");
			try {
				assertTrue(check.test(testCase[1], testCase[2]), testCase[0] + " set");
			} finally {
				E4Runtime.setPreference(testCase[0], null);
			}
		}
	}

	@Test
	void aTypoWithinTheToleranceMarksTheErrorInfoValid() {
		ErrorInfo errorInfo = new ErrorInfo();
		errorInfo.tolerance = 20;
		// The result stays false; a near miss within tolerance shows only in errorInfo.valid.
		assertFalse(validateText.isTestTextValid("the houze", "the house", errorInfo));
		assertTrue(errorInfo.valid);

		ErrorInfo wrong = new ErrorInfo();
		wrong.tolerance = 20;
		assertFalse(validateText.isTestTextValid("a tree", "the house", wrong));
		assertFalse(wrong.valid);
	}

	@Test
	void exerciseAnswers() {
		assertTrue(validateText.isExerciseTextValid("The house is red", "The house is red.", null));
		assertTrue(validateText.isExerciseTextValid("he goes", "he goes/he walks", null));
		assertTrue(validateText.isExerciseTextValid("the house", "the (big) house", null));
		ErrorInfo errorInfo = new ErrorInfo();
		errorInfo.tolerance = 10;
		assertFalse(validateText.isExerciseTextValid("xyz abc", "The house is red.", errorInfo));
		assertFalse(errorInfo.valid);
		assertTrue(validateText.testIgnoreParentheses("the big house", "the (big) (red) house", errorInfo));
	}

	@Test
	void listsTheAcceptedVariants() {
		// Bracket alternatives expand in order. A slash list gives at most five variants, and the
		// rest is kept whole in the last one.
		assertArrayEquals(new String[] { "a b d", "a c d" }, validateText.getVariants("a [b/c] d", false));
		assertArrayEquals(new String[] { "a", "b", "c", "d", "e/f" }, validateText.getVariants("a/b/c/d/e/f", false));
		// Optional parentheses give the text with the part first and without it second; passing
		// true keeps the text unexpanded.
		assertArrayEquals(new String[] { "to go out", "to go" }, validateText.getVariants("to go (out)", false));
		assertArrayEquals(new String[] { "to go (out)" }, validateText.getVariants("to go (out)", true));
		// Nested brackets are expanded recursively.
		assertEquals(List.of("a b", "a c", "a d"), validateText.findAllVariants(List.of("a [b/[c/d]]")));
		// Two optional parts give all four combinations, fullest first.
		assertEquals(List.of("a b c", "a b", "a c", "a"), ParenthesesChecker.getParenthesesVariants(List.of("a (b) (c)")));
	}

	@Test
	void checksTheSettingOfBrackets() {
		assertTrue(validateText.isSettingOfBracketsCorrect("(a) [b] <c> {d}"));
		// Interleaved kinds are accepted, so only each kind's own order and count matter.
		assertTrue(validateText.isSettingOfBracketsCorrect("([)]"));
		// Refused cases: a closing bracket before its opening one, an unclosed one and a surplus
		// closing one.
		assertFalse(validateText.isSettingOfBracketsCorrect(")a("));
		assertFalse(validateText.isSettingOfBracketsCorrect("[[a]"));
		assertFalse(validateText.isSettingOfBracketsCorrect("{a}}"));
	}
}
