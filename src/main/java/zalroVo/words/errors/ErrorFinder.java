package zalroVo.words.errors;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;

@Creatable
@Singleton
/**
 * Provides support to find differences between the truth string which was asked and the possible guessed user input.
 * Everything will be checked with lower case letters.
 */
public class ErrorFinder {
    /**
     * Default matcher; setSubstringMatcher swaps in another ISubstringMatcher.
     */
    ISubstringMatcher matcher = new SimpleSubstringMatcher();

    public ErrorFinder() {
    }

    /**
     * Returns indexes of wrong characters and, past the early exits, records a check in
     * errorInfo.checks. valid is only ever raised here and never cleared once true, so an earlier
     * correct attempt on the same ErrorInfo keeps counting.
     */
    public List<Integer> checkForTypos(String enteredChecked, String askedChecked, ErrorInfo errorInfo) {
        if (errorInfo == null) {
            // Without an ErrorInfo there is nowhere to record a result, so nothing is checked and
            // the strings are not null-checked.
            return List.of();
        }

        Objects.requireNonNull(enteredChecked);
        Objects.requireNonNull(askedChecked);

        // Two empty strings count as a correct answer; no check is recorded.
        if (enteredChecked.length() == 0 && askedChecked.length() == 0) {
            errorInfo.valid = true;
            return List.of();
        }

        // Zero tolerance on a not yet valid answer skips matching entirely: no check is recorded,
        // an empty list is returned and valid is set only if the answer equals the asked text.
        if (!errorInfo.valid && errorInfo.tolerance == 0) {
            errorInfo.valid = enteredChecked.equalsIgnoreCase(askedChecked);
            return List.of();
        }

        // Tolerance is a percentage of the asked length, truncated: 12 chars at 20 allow 2 errors
        // (2.4), 4 chars at 20 allow none (0.8).
        int acceptableErrors = (int) (((double) askedChecked.length() / 100) * errorInfo.tolerance);
        Collection<String> matchingSubstrings = matcher.findMatchingSubstrings(enteredChecked.toLowerCase(), askedChecked.toLowerCase(), errorInfo);
        List<Integer> errors = markErrorPositions(enteredChecked.toLowerCase(), askedChecked.toLowerCase(), matchingSubstrings);

        ErrorInfo.ErrorCheck check = errorInfo.new ErrorCheck();
        check.entered = enteredChecked;
        check.asked = askedChecked;
        check.errors = errors;
        errorInfo.checks.add(check);

        if (!errorInfo.valid) {
            // Also fails if any error index falls inside an underlined text.
            errorInfo.valid = errors.size() <= acceptableErrors && noErrorsInUnderlinedTexts(errors, errorInfo.underlinedTexts);
        }
        return errors;
    }

    /**
     * Entries are (start index, text); indexes start to start+length-1 must hold no error. A null
     * or empty list passes.
     */
    private boolean noErrorsInUnderlinedTexts(List<Integer> errors, List<AbstractMap.SimpleEntry<Integer, String>> underlinedTexts) {
        if (underlinedTexts != null && !underlinedTexts.isEmpty()) {
            for (AbstractMap.SimpleEntry<Integer, String> underlinedText : underlinedTexts) {
                for (int i = underlinedText.getKey(); i < underlinedText.getKey() + underlinedText.getValue().length(); i++) {
                    if (errors.contains(i)) {
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Marks indexes of entered that no matching substring covers. Each substring is placed at its
     * first occurrence after the previous one (else at its first occurrence in entered), so
     * substrings must arrive in the order they occur in entered.
     */
    List<Integer> markErrorPositions(String entered, String asked, Collection<String> matchingSubstrings) {
        Objects.requireNonNull(entered);

        if (matchingSubstrings == null) {
            matchingSubstrings = new ArrayList<>();
        }

        List<Integer> errors = new ArrayList<>();
        List<Map.Entry<Integer, Integer>> matchingSubstringsPositions = new ArrayList<>();
            // The end index is inclusive: "ous" in "house" gives (1, 3).
            int[] from = {0};
            matchingSubstrings.stream().forEach(matchingSubstring -> {
                int afterPrevious = entered.indexOf(matchingSubstring, from[0]);
                int start = afterPrevious != -1 ? afterPrevious : entered.indexOf(matchingSubstring);
                from[0] = start + matchingSubstring.length();
                matchingSubstringsPositions.add(new AbstractMap.SimpleEntry<>(start, from[0] - 1));
            });

        int i = 0;
        for (Map.Entry<Integer, Integer> entry : matchingSubstringsPositions) {
            // add all characters between the last matching substrings and the current matching substring
            for (; i < entry.getKey(); i++) {
                errors.add(i);
            }
            i = entry.getValue() + 1;
        }

        // add all characters after the last matching substring
        // if there are no matching substrings at all the entered text is wrong at every position
        while (i < entered.length()) {
            errors.add(i++);
        }

        // if there are no errors AND the entered string is empty every position of the asked string is marked as wrong
        if (errors.isEmpty() && entered.length() == 0) {
            // Here the indexes refer to asked, not entered.
            for (int x = 0; x < asked.length(); x++) {
                errors.add(x);
            }
        }

        // if there are not matching substrings AND the entered string is shorter than the asked string every entered letter which differs
        // from the corresponding (same index) asked letter can be considered as a wrong entered letter
        if (errors.isEmpty() && asked.length() > entered.length()) {
            i = 0;
            int j = 0;
            while (i < entered.length() && j < asked.length()) {
                // A problem with this approach is that it only checks if every entered letter is the same as the corresponding asked letter.
                // If there is an entered letter and then there are letters missing this logic will mark the entered letter as wrong that way
                // the following letters will also be see as wrong.
                if (asked.charAt(j) != entered.charAt(i)) {
                    errors.add(i);
                    // The extra step assumes one asked letter is missing: asked "abcd" and entered
                    // "acd" mark only index 1, then compare 'd' with 'd'.
                    j++;
                }
                i++;
                j++;
            }
            return errors;
        }
        return errors;
    }

    public void setSubstringMatcher(ISubstringMatcher matcher) {
        this.matcher = matcher;
    }
}
