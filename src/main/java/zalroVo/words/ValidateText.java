/*
 * Decides whether a learner's typed answer matches an expected text, with one path for vocabulary
 * tests and one for grammar exercises. The expected text is first expanded into variants:
 * slash-separated alternatives, square-bracket groups resolved recursively by findAllVariants, and
 * parenthesis variants from ParenthesesChecker. Each variant is compared lower-cased and trimmed,
 * then through a chain of relaxed comparisons, most of them switched on by an injected preference
 * flag, such as ignoring spaces, word order, punctuation or bracketed content. The first match
 * sets errorInfo.valid, and failed comparisons hand the answer to the injected error finder when
 * an ErrorInfo is given. A separate helper checks that the brackets in a text are balanced.
 */
package zalroVo.words;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;
import org.eclipse.e4.core.di.extensions.Preference;

import zalroVo.words.errors.ErrorFinder;
import zalroVo.words.errors.ErrorInfo;

/**
 * One shared instance is built by the e4 injector, which fills the preference fields and
 * errorFinder after the empty constructor runs; the flags are read on every call rather than
 * copied.
 */
@Creatable
@Singleton
public class ValidateText {
	
	/**
	 * One whitespace character as a regex: split leaves empty tokens between consecutive spaces,
	 * while replaceAll removes every whitespace character.
	 */
	private static final String WHITESPACE = "\\s";
	/**
	 * Separates alternatives in the expected text; excludeTextBetweenSpecialCharacters returns
	 * false for any text containing it.
	 */
	private static final char VARIANT_SEPARATOR = '/';
	public static final char PARENTHESIS_OPEN = '(';
	public static final char PARENTHESIS_CLOSE = ')';
	public static final char SQUARE_BRACKET_OPEN = '[';
	public static final char SQUARE_BRACKET_CLOSE = ']';
	public static final char CURVED_BRACKET_OPEN = '<';
	public static final char CURVED_BRACKET_CLOSE = '>';
	public static final char CURLY_BRACE_OPEN = '{';
	public static final char CURLY_BRACE_CLOSE = '}';
	
	/**
	 * Flags from here through ignoreEllipsis are the vocabulary settings checked in
	 * isVariantValid; cleanString also reads the angle and curly ones, so those two reach the
	 * exercise path through testTrailingPeriod.
	 */
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestIgnoreWordOrder")
	private boolean ignoreWordOrder;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestIgnoreSpaces")
	private boolean ignoreWhiteSpace;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestParentheses")
	public boolean ignoreParenthesis;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestArrowBrackets")
	private boolean ignoreArrowBrackets;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestSquareBrackets")
	public boolean ignoreSquareBrackets;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestCurlyBraces")
	public boolean ignoreCurlyBraces;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestIgnoreOrderBeforeAfterSlash")
	private boolean ignoreWordOrderSlash;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestIgnoreCommas")
	boolean ignoreCommas;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestIgnoreQuestionMarks")
	private boolean ignoreQuestionMarks;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestIgnoreExclamationMarks")
	private boolean ignoreExclamationMarks;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "vocabularyTestIgnoreEllipsis")
	private boolean ignoreEllipsis;
	
	/**
	 * Grammar exercise settings, read only in isExerciseTextValid, each gating one relaxed
	 * comparison there.
	 */
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "grammarExerciseTestIgnoreSpaces")
	private boolean ignoreWhiteSpaceExercises;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "grammarExerciseTestParentheses")
	boolean ignoreParenthesesExercises;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "grammarExerciseTestCurlyBraces")
	public boolean ignoreCurlyBracesExercises;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "grammarExerciseTestArrowBrackets")
	public boolean ignoreArrowBracketsExercises;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "grammarExerciseTestIgnoreCommas")
	private boolean ignoreCommasInExercises;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "grammarExerciseTestIgnoreQuestionMarks")
	private boolean ignoreQuestionMarksInExercises;
	
	@Inject @Preference(nodePath = "LanguageTrainerPreferences",
			value = "grammarExerciseTestIgnoreExclamationMarks")
	private boolean ignoreExclamationMarksInExercises;
	
	/**
	 * Called only when an ErrorInfo is supplied, after a comparison fails, with the answer and an
	 * expected text; setErrorFinder can replace it.
	 */
	@Inject
	ErrorFinder errorFinder;
	
	
	/**
	 * Fields are injected after construction, so an instance made with plain new has every flag
	 * false and no error finder.
	 */
	public ValidateText() {
	}

	
	/**
	 * An empty, blank or null expected text accepts any answer. Otherwise the answer passes if it
	 * matches any variant. entered must not be null.
	 */
	public boolean isTestTextValid(
			String entered, 
			String asked,
			ErrorInfo errorInfo) {
		// A null or blank expected text accepts any answer before entered is looked at, so even a
		// null answer passes here.
		if (asked == null || asked.trim().equals(""))
			return true;
		
		// Outer square brackets are stripped only when removeEnclosingBrackets confirms they
		// enclose the whole text; for "[a] b [c]" the text is kept as it is.
		if (asked.trim().charAt(0) == SQUARE_BRACKET_OPEN && asked.trim().charAt(asked.trim().length() - 1) == SQUARE_BRACKET_CLOSE)
			asked = removeEnclosingBrackets(asked);
		
		// The parenthesis setting is passed negated: with it on, getVariants receives false and
		// adds parenthesis variants for any text containing '('.
		String[] variants = getVariants(asked, !ignoreParenthesis);
		
		// anyMatch stops at the first passing variant, but variants tried before it may already
		// have written typo details into errorInfo.
		return Stream.of(variants)
				.anyMatch(variant -> isVariantValid(entered, variant, errorInfo));
	}


	private boolean isVariantValid(
			String entered, 
			String asked,
			ErrorInfo errorInfo) {
		// Both sides are lower-cased once so every later comparison is case-insensitive; the
		// relaxed checks below all start from these same strings, so their relaxations are not
		// combined beyond what a single check strips itself.
		String enteredChecked = entered.toLowerCase();
		String askedChecked = asked.toLowerCase();
		
		if (enteredChecked.trim().equals(askedChecked.trim())) {
			if (errorInfo != null)
				errorInfo.valid = true;
			
			return true;
		}
		
		// Angle and curly groups are cut from the expected text first when their settings are on;
		// parenthesised parts are optional here only when theirs is.
		String askedCleaned = cleanString(askedChecked);
		// With the setting on, every keep-or-drop combination of parenthesis groups is tried, e.g.
		// "to (be) happy" accepts "to happy" and "to be happy"; with it off only the cleaned text
		// itself is compared.
		if (ignoreParenthesis ? excludeTextBetweenSpecialCharacters(enteredChecked, askedCleaned, PARENTHESIS_OPEN, PARENTHESIS_CLOSE, errorInfo) : enteredChecked.trim().equals(askedCleaned.trim())) {
			if (errorInfo != null)
				errorInfo.valid = true;
			
			return true;
		}
		
		// Gets the uncleaned text; testTrailingPeriod cleans it after dropping the period.
		if (testTrailingPeriod(enteredChecked, askedChecked, errorInfo)) {
			if (errorInfo != null)
				errorInfo.valid = true;
			
			return true;
		}
		
		if (ignoreWhiteSpace) {
			if (testIgnoreWhitespace(enteredChecked, askedChecked)) {
				if (errorInfo != null)
					errorInfo.valid = true;
				return true;
			}
		}
		
		if (ignoreWordOrder){
			if (testIgnoreWordOrder(enteredChecked, askedChecked)) {
				if (errorInfo != null)
					errorInfo.valid = true;
				return true;
			}
		}
		
		if (ignoreWordOrderSlash){
			if (testIgnoreOrderBeforeAndAfterSlash(enteredChecked, askedChecked)) {
				if (errorInfo != null)
					errorInfo.valid = true;
				return true;
			}
		}
		
		if (ignoreCommas) {
			if (testIgnoreCommas(enteredChecked, askedChecked, errorInfo)) {
				if (errorInfo != null)
					errorInfo.valid = true;
				
				return true;
			}
		}
		
		if (ignoreEllipsis) {
			if (testIgnoreEllipsis(enteredChecked, askedChecked, errorInfo)) {
				if (errorInfo != null)
					errorInfo.valid = true;

				return true;
			}
		}
		
		if (ignoreQuestionMarks) {
			if (testIgnoreQuestionMarks(enteredChecked, askedChecked, errorInfo)) {
				if (errorInfo != null)
					errorInfo.valid = true;
				
				return true;
			}
		}
		
		if (ignoreExclamationMarks) {
			if (testIgnoreExclamationMarks(enteredChecked, askedChecked, errorInfo)) {
				if (errorInfo != null)
					errorInfo.valid = true;
				
				return true;
			}
		}
		
		// Typo details are recorded only for variants without '[' and only when an ErrorInfo is
		// given.
		if (!askedChecked.contains("[")) {
			if (errorInfo != null)
				errorFinder.checkForTypos(enteredChecked.trim(), askedChecked.trim(), errorInfo);
		}
		
		return false;
	}

	
	private String removeEnclosingBrackets(String asked) {
		int brackets = 0;
		String askedWithoutEnclosingBrackets = asked.trim().substring(1, asked.trim().length() - 1);
		// Scans the inside with a depth counter; a depth below zero means a ']' closed the first
		// '[' early, e.g. "[a] b [c]" gives inside "a] b [c", depth -1 at the first ']', and the
		// untouched input is returned.
		for (int i = 0; i < askedWithoutEnclosingBrackets.length(); i++) {
			if (askedWithoutEnclosingBrackets.charAt(i) == SQUARE_BRACKET_OPEN)
				brackets++;
			else if (askedWithoutEnclosingBrackets.charAt(i) == SQUARE_BRACKET_CLOSE)
				brackets--;
			// the outer brackets do not enclose the whole text
			if (brackets < 0)
				return asked;
		}
		// Returned untrimmed, so the inner text may still start or end with spaces.
		return askedWithoutEnclosingBrackets;
	}
	
	
	/**
	 * Order matters only for readability; each pass removes its own bracket type together with the
	 * content, the angle and curly passes only when the vocabulary setting for them is on.
	 */
	private String cleanString(String askedChecked) {
		String cleanedString = cleanStringOfTextBetweenSpecialCharacters(askedChecked, SQUARE_BRACKET_OPEN, SQUARE_BRACKET_CLOSE);
		cleanedString = ignoreArrowBrackets ? cleanStringOfTextBetweenSpecialCharacters(cleanedString, CURVED_BRACKET_OPEN, CURVED_BRACKET_CLOSE) : cleanedString;
		cleanedString = ignoreCurlyBraces ? cleanStringOfTextBetweenSpecialCharacters(cleanedString, CURLY_BRACE_OPEN, CURLY_BRACE_CLOSE) : cleanedString;
		return cleanedString;
	}
	
	
	public boolean isExerciseTextValid(String entered, String asked,
			ErrorInfo errorInfo) {
		// Unlike the vocabulary path, only a null or exactly empty expected text is accepted
		// outright; a blank one goes on through the variants.
		if (asked == null || asked.equals(""))
			return true;

		String enteredChecked = entered.toLowerCase();
		// Passing false here adds parenthesis variants whenever the expected text contains '(',
		// whatever the settings.
		for (String variant : getVariants(asked, false)) {
			String askedChecked = variant.toLowerCase();
			
			if (enteredChecked.trim().equals(askedChecked.trim())) {
				if (errorInfo != null)
					errorInfo.valid = true;
				
				return true;
			}

			askedChecked = askedChecked.trim();
			// The trimmed answer is kept for the later iterations as well.
			enteredChecked = enteredChecked.trim();
			
			if (testTrailingPeriod(enteredChecked, askedChecked, errorInfo)) {
				if (errorInfo != null)
					errorInfo.valid = true;
				
				return true;
			}
			
			// From here on the variant is compared without its final period, so the relaxed checks
			// below also ignore it.
			if (askedChecked.endsWith(".")) {
				askedChecked = askedChecked.substring(0, askedChecked.length() - 1);
				if (enteredChecked.trim().equals(askedChecked.trim())) {
					if (errorInfo != null)
						errorInfo.valid = true;
					return true;
				}
			}
			
			if (ignoreParenthesesExercises) {
				if (testIgnoreParentheses(enteredChecked, askedChecked, errorInfo)) {
					if (errorInfo != null)
						errorInfo.valid = true;
					
					return true;
				}
			}
			
			if (ignoreArrowBracketsExercises) {
				if (testIgnoreArrowBrackets(enteredChecked, askedChecked, errorInfo)) {
					if (errorInfo != null)
						errorInfo.valid = true;
					
					return true;
				}
			}
			
			if (ignoreCurlyBracesExercises) {
				if (testIgnoreCurlyBraces(enteredChecked, askedChecked, errorInfo)) {
					if (errorInfo != null)
						errorInfo.valid = true;
					
					return true;
				}
			}
			
			if (ignoreWhiteSpaceExercises) {
				if (testIgnoreWhitespace(enteredChecked, askedChecked)) {
					if (errorInfo != null)
						errorInfo.valid = true;
					
					return true;
				}
			}
			
			if (ignoreCommasInExercises) {
				if (testIgnoreCommas(enteredChecked, askedChecked, errorInfo)) {
					if (errorInfo != null)
						errorInfo.valid = true;
					
					return true;
				}
			}
			
			if (ignoreQuestionMarksInExercises) {
				if (testIgnoreQuestionMarks(enteredChecked, askedChecked, errorInfo)) {
					if (errorInfo != null)
						errorInfo.valid = true;
					
					return true;
				}
			}
			
			if (ignoreExclamationMarksInExercises) {
				if (testIgnoreExclamationMarks(enteredChecked, askedChecked, errorInfo)) {
					if (errorInfo != null)
						errorInfo.valid = true;
					
					return true;
				}
			}
			
			// Runs once per failing variant and passes the untouched answer and the full expected
			// text rather than the variant.
			if (errorInfo != null)
				errorFinder.checkForTypos(entered.trim(), asked.trim(), errorInfo);
		}
		return false;
	}
	
	
	public String[] getVariants(String asked, boolean ignoreParentheses) {
		List<String> variants;
		
		// Any square bracket sends the whole text to findAllVariants, which also splits on
		// slashes; otherwise the text is split on '/' into at most five parts, the fifth keeping
		// any further slashes, e.g. "a/b/c/d/e/f" gives "a", "b", "c", "d" and "e/f".
		if (asked.contains(SQUARE_BRACKET_OPEN + "") || asked.contains(SQUARE_BRACKET_CLOSE + "")) {
			variants = findAllVariants(List.of(asked));
		} else
			variants = Arrays.asList(asked.split(VARIANT_SEPARATOR + "", 5));
		
		// The '(' test looks at the original text, and the expansion is applied to all variants
		// built so far.
		if (!ignoreParentheses && asked.contains(PARENTHESIS_OPEN + ""))
			variants = ParenthesesChecker.getParenthesesVariants(variants);
		
		return variants.toArray(new String[0]);
	}
	

	public List<String> findAllVariants(List<String> variants) {
		// Each pass resolves only the innermost square-bracket group of every text, and texts
		// without '[' are split on every '/'; recursion goes on until no result contains '[' or
		// '/', and addToVariants drops duplicates, keeping first-seen order.
		List<String> newVariants = new ArrayList<>();

		variants.forEach(text -> {
			int indexOfInnermostOpenBracket = findInnermostOpenBracket(text);
			if (indexOfInnermostOpenBracket != -1) {
				// No '[' lies between the innermost '[' and its ']', so the first ']' after it is
				// its match.
				int indexOfInnermostCloseBracket = indexOfInnermostOpenBracket + 1 + text.substring(indexOfInnermostOpenBracket + 1).indexOf("]");

				int currentIndex = indexOfInnermostOpenBracket;
				int indexOfNextSeparator;
				// Each alternative before a separator is put in place of the whole group; the last
				// one, after the final separator, is handled below. For "to [go/walk] home" the
				// loop adds "to go home" and leaves currentIndex on the slash.
				do {
					indexOfNextSeparator = text.substring(currentIndex + 1, indexOfInnermostCloseBracket).indexOf("/");
					if (indexOfNextSeparator != -1) {
						addVariantText(newVariants, text, currentIndex,
								indexOfInnermostOpenBracket,
								indexOfInnermostCloseBracket, currentIndex + indexOfNextSeparator + 1);
						currentIndex = indexOfNextSeparator + currentIndex + 1;
					}
				} while (indexOfNextSeparator != -1);
				
				// A group without separator that is not the whole text is optional: only the text
				// without it is produced, with the double space collapsed, so "a [b] c" yields "a
				// c". Otherwise the last alternative is substituted, giving "to walk home", or
				// "abc" for "[abc]".
				if (bracketsNotAtBeginningAndEnd(text, indexOfInnermostOpenBracket, indexOfInnermostCloseBracket)
						&& textWithoutSeparator(text, indexOfInnermostOpenBracket, indexOfInnermostCloseBracket)) {
					addToVariants(newVariants,
							(text.substring(0, indexOfInnermostOpenBracket) + (text.length() > indexOfInnermostCloseBracket + 1 ? text.substring(indexOfInnermostCloseBracket + 1) : "")).replace("  ", " ").trim());
				} else
					addVariantText(newVariants, text, currentIndex,
						indexOfInnermostOpenBracket, indexOfInnermostCloseBracket,
						indexOfInnermostCloseBracket);
			} else {
				// No brackets left: every slash-separated piece becomes a variant.
				Arrays.asList(text.split("/")).stream().forEach(var -> {
					addToVariants(newVariants, var);
				});
			}
		});
		
		// resolve remaining brackets and separators recursively
		if (newVariants.stream().anyMatch(variant -> variant.contains(SQUARE_BRACKET_OPEN + "") || variant.contains("/")))
			return findAllVariants(newVariants);
		else
			return newVariants;
	}


	private boolean textWithoutSeparator(String text, int indexOfInnermostOpenBracket, int indexOfInnermostCloseBracket) {
		return !text.substring(indexOfInnermostOpenBracket, indexOfInnermostCloseBracket).contains("/");
	}


	private boolean bracketsNotAtBeginningAndEnd(String text, int indexOfInnermostOpenBracket,
			int indexOfInnermostCloseBracket) {
		// False only when the group spans the whole text, from index 0 to the last character.
		return indexOfInnermostOpenBracket != 0 || indexOfInnermostCloseBracket != text.length() - 1;
	}


	private int findInnermostOpenBracket(String text) {
		// Returns the index of the first '[' reaching the greatest nesting depth, or -1 without
		// '['; in "[a [b] [c]]" that is index 3, since the '[' at index 7 only equals that depth.
		int highest = 0;
		int counter = 0;
		int position = -1;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == SQUARE_BRACKET_OPEN) {
				counter++;
				if (counter > highest) {
					highest = counter;
					position = i;
				}
			} else if (text.charAt(i) == SQUARE_BRACKET_CLOSE)
				counter--;
		}
		return position;
	}


	private void addVariantText(List<String> newVariants, String text, int currentIndex, int indexOfInnermostOpenBracket,
			int indexOfInnermostCloseBracket, int indexOfNextSeparator) {
		// Takes the text between currentIndex and the given end as the chosen alternative and puts
		// it in place of the whole bracket group, brackets included.
		String variant = text.substring(currentIndex + 1, indexOfNextSeparator);
		String newText = (text.substring(0, indexOfInnermostOpenBracket) + variant + (text.length() > indexOfInnermostCloseBracket + 1 ? text.substring(indexOfInnermostCloseBracket + 1) : "")).replace("  ", " ").trim();
		addToVariants(newVariants, newText);
	}


	private void addToVariants(List<String> newVariants, String newText) {
		if (!newVariants.contains(newText))
			newVariants.add(newText);
	}
	

	public boolean testIgnoreWhitespace(String enteredChecked, String askChecked) {
		// An empty answer never passes, even against an empty expected text; only the space
		// character is removed, so tabs and other whitespace still count.
		if (enteredChecked.isEmpty())
			return false;
		if (stringWithoutSpaces(enteredChecked).equalsIgnoreCase(stringWithoutSpaces(askChecked)))
			return true;
		
		return false;
	}
	

	private String stringWithoutSpaces(String string) {
		StringBuilder builder = new StringBuilder(string);
		int index = 0;
		// Deletes the first remaining space on each round until indexOf finds none.
		while(index != -1){
			index = builder.indexOf(" ");
			if (index != -1)
				builder.delete(index, index + 1);
		}
		return builder.toString();
	}


	public boolean testIgnoreCurlyBraces(String entered, String asked,
			ErrorInfo errorInfo) {
		if (entered == null || entered.equals(""))
			return false;
		
		if (asked == null || asked.equals(""))
			return false;
		
		return excludeTextBetweenSpecialCharacters(entered, asked, CURLY_BRACE_OPEN, CURLY_BRACE_CLOSE, errorInfo);
	}


	private boolean excludeTextBetweenSpecialCharacters(String entered, String askedChecked, char openingChar, char endingChar, ErrorInfo errorInfo) {
		// Expected texts with alternatives are not handled here.
		if (askedChecked.indexOf(VARIANT_SEPARATOR) != -1)
			return false;
		
		if (askedChecked.trim().equalsIgnoreCase(entered.trim()))
			return true;
		
		int startIndex = 0;
		int endIndex = 0;
		List<List<Integer>> specialCharacters = new ArrayList<List<Integer>>();
		
		// Each group pairs an opening character with the next closing one after it, so nested
		// groups are not matched as nested; the loop condition holds after every recorded pair, so
		// it ends only through the breaks.
		do {
			startIndex = askedChecked.indexOf(openingChar, startIndex);
			if (startIndex == -1)
				break;
			endIndex = askedChecked.indexOf(endingChar, startIndex);
			if (endIndex == -1)
				break;
			List<Integer> pair = new ArrayList<>();
			pair.add(startIndex);
			pair.add(endIndex);
			specialCharacters.add(pair);
			startIndex = endIndex;
		} while (askedChecked.charAt(endIndex) == endingChar);
		
		// each combination lists the bracket pairs whose content is kept
		IntLists allCombinations = findAllCombinations(specialCharacters.size());
		
		for (IntList list : allCombinations) {
			String withSpecialCharacters = askedChecked;
			int subtractor = 0;
			int pairIndex = 0;
			
			// subtractor holds how many characters earlier edits removed, mapping the pair's
			// positions in the original text onto the shortened one.
			for (List<Integer> pair : specialCharacters) {
				boolean suppressSpace = false;
				if (pair.get(1) + 1 >= askedChecked.length())
					suppressSpace = false;
				else {
					// True only when the group has a space right before and right after it, so
					// dropping it with one space keeps single spacing: "to (be) happy" with the
					// group dropped becomes "to happy".
					suppressSpace = askedChecked.substring(0, pair.get(0)).endsWith(" ") && askedChecked.substring(pair.get(1) + 1).startsWith(" ");
				}
				if (list.isEmpty() || !list.contains(pairIndex)) {
					int adder = suppressSpace ? 2 : 1;
					// When the cut would reach the end, everything from the opening character on
					// is dropped, e.g. "go (away)" becomes "go ".
					if (pair.get(1) + adder >= askedChecked.length())
						adder = 0;
					withSpecialCharacters = withSpecialCharacters.substring(0,
							pair.get(0) - subtractor)
							+ (adder > 0 ? withSpecialCharacters
									.substring(pair.get(1) + adder - subtractor)
									: "");
					subtractor += pair.get(1) - pair.get(0) + adder;
				} else if (openingChar == PARENTHESIS_OPEN) {
					withSpecialCharacters = withSpecialCharacters.substring(
							0, pair.get(0) - subtractor)
							+ withSpecialCharacters.substring(
									(pair.get(0) - subtractor) + 1,
									pair.get(1) - subtractor)
							+ (pair.get(1) < askedChecked.length() - 1 ? withSpecialCharacters
									.substring(pair.get(1) + 1 - subtractor)
									: "");
					subtractor += 2;
				}
				pairIndex++;
			}
			// Case-sensitive, unlike the shortcut above; the callers in this class pass
			// lower-cased text. Each failing combination is then sent for typo details.
			if (entered.trim().equals(withSpecialCharacters.trim()))
				return true;
			if (errorInfo != null) {
				errorFinder.checkForTypos(entered.trim(), withSpecialCharacters.trim(), errorInfo);
			}
		}
		
		return false;
	}
	
	
	private String cleanStringOfTextBetweenSpecialCharacters(String text, char openingChar, char endingChar) {
		// Removes balanced groups with their content, starting at the first opening character and
		// ending where the openings and closings counted so far are equal, then recurses on the
		// rest: "a [b] c [d]" becomes "a c [d]" and then "a c". Text with no balanced group comes
		// back trimmed but otherwise unchanged.
		int openingChars = 0;
		int closingChars = 0;
		
		for (int i = 0; i < text.length(); i++) { 
			if (text.charAt(i) == openingChar)
				openingChars++;
			else if (text.charAt(i) == endingChar)
				closingChars++;
			
			if (openingChars > 0 && openingChars == closingChars) {
				// One following space is also cut when the group sits between two spaces.
				boolean suppressSpace = text.substring(0, text.indexOf(openingChar)).endsWith(" ") && i < text.length() - 1 && text.substring(i + 1).startsWith(" ");
				text = text.substring(0, text.indexOf(openingChar)) + (i == text.length() - 1 ? "" : text.substring(suppressSpace ? i + 2 : i + 1));
				if (text.indexOf(openingChar) != -1)
					text = cleanStringOfTextBetweenSpecialCharacters(text, openingChar, endingChar);
				break;
			}
		}
		
		return text.trim();
	}


	public IntLists findAllCombinations(int specialCharactersSize) {
		// Passes the indices 0 to n-1, one per bracket pair, to Powerset; for n = 0 the array is
		// empty.
		Integer[] ints = IntStream.rangeClosed(0, specialCharactersSize - 1).boxed().collect(Collectors.toList()).toArray(new Integer[0]);
		return Powerset.main(ints);
	}


	/**
	 * Empty or null input fails; a kept square-bracket group must be typed with its brackets.
	 */
	public boolean testIgnoreSquareBrackets(String entered, String asked, int faultTolerance, ErrorInfo errorInfo) {
		if (entered == null || entered.equals(""))
			return false;
		
		if (asked == null || asked.equals(""))
			return false;
		
		return excludeTextBetweenSpecialCharacters(entered, asked, SQUARE_BRACKET_OPEN, SQUARE_BRACKET_CLOSE, errorInfo);
	}


	public boolean testIgnoreArrowBrackets(String entered, String askedChecked,
			ErrorInfo errorInfo) {
		// A kept angle group keeps its brackets, so the answer matches either with the group typed
		// including them or with it left out.
		return excludeTextBetweenSpecialCharacters(entered, askedChecked, CURVED_BRACKET_OPEN, CURVED_BRACKET_CLOSE, errorInfo);
	}


	public boolean testIgnoreParentheses(String entered, String askedChecked, ErrorInfo errorInfo) {
		// Kept groups are compared without their parentheses.
		return excludeTextBetweenSpecialCharacters(entered, askedChecked, PARENTHESIS_OPEN, PARENTHESIS_CLOSE, errorInfo);
	}
	

	public boolean testTrailingPeriod(String entered, String asked, ErrorInfo errorInfo) {
		// Only an expected text ending in a period is tried: the period is cut and the answer
		// compared as given, then against the bracket-cleaned text with parenthesis groups
		// optional whatever the parenthesis setting, e.g. "i am (very) tired." accepts "i am
		// tired".
		if (asked.trim().endsWith(".")) {
			asked = asked.trim().substring(0, asked.trim().length() - 1);
			if (entered.equals(asked))
				return true;
			
			if (excludeTextBetweenSpecialCharacters(entered, cleanString(asked), PARENTHESIS_OPEN, PARENTHESIS_CLOSE, errorInfo))
				return true;
		}
		
		return false;
	}
	

	/**
	 * Each entered word consumes one equal expected word, so repeated words must be typed as often
	 * as expected. The result is true when every entered word was expected and no expected word is
	 * left.
	 */
	public boolean testIgnoreWordOrder(String enteredChecked, String askChecked) {
		// Splitting on single whitespace characters means a double space yields an empty token
		// that must be matched too.
		String[] splitEntered = enteredChecked.split(WHITESPACE);
		ArrayList<String> splitAsked = new ArrayList<String>(Arrays.asList(askChecked.split(WHITESPACE)));
		
		// allMatch stops at the first entered word missing from the remaining expected words;
		// "home go" against "go home" empties the list and passes, while "go go" fails on the
		// second "go".
		boolean allEnteredExpected = Arrays.stream(splitEntered).allMatch(splitAsked::remove);

		return allEnteredExpected && splitAsked.isEmpty();
	}
	

	public boolean testIgnoreOrderBeforeAndAfterSlash(String enteredChecked, String askChecked) {
		// Only expected texts with a slash are considered.
		if (!askChecked.contains("/"))
			return false;
		
		String enteredCheckedWithoutBlanksBeforeAndAfterSlash;
		// Spaces around the first slash are trimmed on both sides, then every slash becomes a
		// space, so "white / black" and "black/white" both give the words white and black.
		if (enteredChecked.contains("/"))
			enteredCheckedWithoutBlanksBeforeAndAfterSlash = enteredChecked.substring(0, enteredChecked.indexOf("/")).trim() + "/" + enteredChecked.substring(enteredChecked.indexOf("/") + 1).trim();
		else
			enteredCheckedWithoutBlanksBeforeAndAfterSlash = enteredChecked;
		
		String askCheckedWithoutBlanksBeforeAndAfterSlash = askChecked.substring(0, askChecked.indexOf("/")).trim() + "/" + askChecked.substring(askChecked.indexOf("/") + 1).trim();
		
		List<String> splitEntered = new ArrayList<>(
				Arrays.asList(enteredCheckedWithoutBlanksBeforeAndAfterSlash
						.replaceAll("/", " ").split(WHITESPACE)));
		List<String> splitAsked = new ArrayList<>(
				Arrays.asList(askCheckedWithoutBlanksBeforeAndAfterSlash
						.replaceAll("/", " ").split(WHITESPACE)));
		
		// Each entered word found among the expected words removes one copy from both lists.
		for (Iterator<String> iterator = splitEntered.iterator(); iterator.hasNext();) {
			String string = iterator.next();
			
			if (splitAsked.contains(string)) {
				splitAsked.remove(string);
				iterator.remove();
			}
		}
		
		// The result depends only on whether every expected word was matched.
		if (splitAsked.isEmpty())
			return true;
		
		if (splitEntered.isEmpty())
			return false;
		
		return false;
	}
	

	public boolean testIgnoreCommas(String entered, String asked, ErrorInfo errorInfo) {
		// Commas and all whitespace are removed from both sides before a case-insensitive
		// comparison, so "a, b" matches "a b" and also "ab".
		entered = entered.replaceAll(",", "");
		entered = entered.replaceAll(WHITESPACE, "");
		
		asked = asked.replaceAll(",", "");
		asked = asked.replaceAll(WHITESPACE, "");
		
		if (entered.trim().equalsIgnoreCase(asked.trim()))
			return true;
		return false;
	}
	

	public boolean testIgnoreQuestionMarks(String entered, String asked, ErrorInfo errorInfo) {
		// Same approach as testIgnoreCommas, removing question marks instead.
		entered = entered.replaceAll("\\?", "");
		entered = entered.replaceAll(WHITESPACE, "");
		
		asked = asked.replaceAll("\\?", "");
		asked = asked.replaceAll(WHITESPACE, "");
		
		if (entered.trim().equalsIgnoreCase(asked.trim()))
			return true;
		return false;
	}
	

	public boolean testIgnoreExclamationMarks(String entered, String asked, ErrorInfo errorInfo) {
		// Same approach as testIgnoreCommas, removing exclamation marks instead.
		entered = entered.replaceAll("!", "");
		entered = entered.replaceAll(WHITESPACE, "");
		
		asked = asked.replaceAll("!", "");
		asked = asked.replaceAll(WHITESPACE, "");
		
		if (entered.trim().equalsIgnoreCase(asked.trim()))
			return true;
		return false;
	}
	
	
	public boolean testIgnoreEllipsis(String entered, String askedChecked,
			ErrorInfo errorInfo) {
		// Every period is removed, not only runs of three, and then every space; the comparison is
		// case-sensitive, so "wait..." matches "wait" and "e.g." matches "eg".
		entered = entered.replaceAll("\\.", "");
		askedChecked = askedChecked.replaceAll("\\.", "");
		
		if (stringWithoutSpaces(entered).equals(stringWithoutSpaces(askedChecked)))
			return true;
		return false;
	}


	public boolean isSettingOfBracketsCorrect(String text) {
		// True only when each of the four bracket types is balanced on its own; crossings between
		// types such as "([)]" are not checked.
		if (isSettingOfBracketTypeCorrect(text, PARENTHESIS_OPEN, PARENTHESIS_CLOSE)
				&& isSettingOfBracketTypeCorrect(text, SQUARE_BRACKET_OPEN, SQUARE_BRACKET_CLOSE)
				&& isSettingOfBracketTypeCorrect(text, CURVED_BRACKET_OPEN, CURVED_BRACKET_CLOSE)
				&& isSettingOfBracketTypeCorrect(text, CURLY_BRACE_OPEN, CURLY_BRACE_CLOSE))
			return true;
		else
			return false;
	}


	private boolean isSettingOfBracketTypeCorrect(String text, char openingBracket, char closingBracket) {
		int countOpen = 0;
		int countClose = 0;
		for (int i = 0; i < text.length(); i++) {
			if (text.charAt(i) == closingBracket) {
				// Fails as soon as closings outnumber openings in any prefix, e.g. ")(" fails at
				// its first character; at the end both counts must be equal.
				if (countOpen < ++countClose)
					return false;
			} else if (text.charAt(i) == openingBracket)
				countOpen++;
		}
		if (countOpen != countClose)
			return false;
		return true;
	}


	public void setIgnoreEllipsis(boolean ignoreEllipsis) {
		// Replaces the injected value; later validations read the new flag.
		this.ignoreEllipsis = ignoreEllipsis;
	}
	
	
	public void setErrorFinder(ErrorFinder errorFinder) {
		// Replaces the error finder used by every typo check in this class.
		this.errorFinder = errorFinder;
	}

}
