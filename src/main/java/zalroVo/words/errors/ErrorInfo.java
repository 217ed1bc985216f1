/*
 * Holds the state of checking one answer: the entered and asked text, a percentage tolerance,
 * underlined spans, the valid flag and the ErrorCheck records that ErrorFinder.checkForTypos
 * appends. markErrors shows the check with the fewest errors in the widget and paints each error
 * index inside its entered text with a one-character failure-coloured range over a
 * success-coloured background. getWord finds the word around an error, so the range can be shifted
 * by the offset between that word's indexes in entered and asked.
 */
package zalroVo.words.errors;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.graphics.Color;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ErrorInfo {

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    public String entered;

    public String asked;

    public boolean valid;

    public Color green, red;

    /**
     * Percentage of the asked length that may be wrong, and ErrorFinder truncates the product: 10
     * on a 25-character answer allows 2 errors. 0 on a not yet valid answer demands a
     * case-insensitive exact match.
     */
    public int tolerance;

    public boolean showErrors;

    /**
     * Each entry is a start index and a text, and no error may fall on an index from the start
     * through start plus text length minus one, or the answer is not valid.
     */
    public List<AbstractMap.SimpleEntry<Integer, String>> underlinedTexts;

    /**
     * Gets one entry per checkForTypos call that passes its early returns, and adaptToChangedAsked
     * prunes it.
     */
    public List<ErrorCheck> checks = new ArrayList<>();

    public StyledText enteredTextWidget;

    public class ErrorCheck {
        public String entered;
        public String asked;
        public List<Integer> errors;
    }

    /**
     * Returns null when no check exists, otherwise the check whose error list is shortest.
     */
    public ErrorCheck getCheckWithMinimalErrors() {
        return checks.stream().min(Comparator.comparing(c -> c.errors.size())).orElse(null);
    }

    public void markErrors() {
        if (checks.isEmpty()) {
            return;
        }

        ErrorCheck errorCheck = getCheckWithMinimalErrors();
        StyleRange greenRange = new StyleRange();
        greenRange.background = JFaceResources.getColorRegistry().get("colorSuccessExercise");
        // Clears earlier ranges and paints the whole widget in the success colour, and the error
        // ranges are laid over it below.
        enteredTextWidget.setStyleRanges(new StyleRange[]{});
        enteredTextWidget.setBackground(greenRange.background);
        boolean rangesValid = Arrays.stream(enteredTextWidget.getStyleRanges()).noneMatch(ra -> ra.start < 0 || ra.start > entered.length() - 1);
        if (!rangesValid) {
            StringBuilder b = new StringBuilder();
            Arrays.stream(enteredTextWidget.getStyleRanges())
                    .forEach(r -> b.append(String.valueOf(r.start) + " " + r.length + "\n"));
            throw new IllegalStateException("Entered: " + entered + " Asked: " + asked + "\n" + b.toString());
        }
        enteredTextWidget.setText(errorCheck.entered);

        // The errors of an empty answer index the asked text, so they have no character to mark.
        errorCheck.errors.stream().filter(errorPosition -> errorPosition < errorCheck.entered.length()).forEach(errorPosition -> {
            final StyleRange redRange = new StyleRange();
            redRange.background = JFaceResources.getColorRegistry().get("colorFailureExercise");
            // An empty word means the error sits on a space, so the range stays at the error
            // position.
            String errorWord = getWord(errorCheck.entered, errorPosition);
            int wordIndexInAsked;
            if (errorWord.isEmpty()) {
                redRange.start = errorPosition;
                wordIndexInAsked = -1;
            } else {
                wordIndexInAsked = errorCheck.asked.indexOf(errorWord);
            }
            if (wordIndexInAsked == -1) {
                redRange.start = errorPosition;
            } else {
                int wordIndexInEntered = errorCheck.entered.indexOf(errorWord);
                if (wordIndexInEntered == -1) {
                    redRange.start = errorPosition;
                } else {
                    if (wordIndexInAsked == wordIndexInEntered) {
                        redRange.start = errorPosition;
                    } else {
                        // The range shifts by the distance between the word's index in entered and
                        // in asked: a word at 4 in entered and 2 in asked with error 5 gives start
                        // 7.
                        if (wordIndexInAsked < wordIndexInEntered) {
                            redRange.start = errorPosition + (wordIndexInEntered - wordIndexInAsked);
                        } else {
                            redRange.start = errorPosition - (wordIndexInAsked - wordIndexInEntered);
                        }
                    }
                }
            }
            redRange.length = 1;
            // If the widget rejects the range, the positions and texts involved are logged before
            // the exception is rethrown.
            try {
                enteredTextWidget.setStyleRange(redRange);
            } catch (Exception e) {
                logger.error("RedRange start: " + redRange.start);
                logger.error("WordIndexInAsked: " + errorCheck.asked.indexOf(errorWord));
                logger.error("ErrorWord: " + errorWord);
                logger.error("Asked: " + errorCheck.asked);
                logger.error("Entered: " + errorCheck.entered);
                logger.error("TextContentLength: " + enteredTextWidget.getContent().getCharCount());
                logger.error("TextLength: " + enteredTextWidget.getText().length());
                logger.error("Text: " + enteredTextWidget.getText());
                throw e;
            }
        });
    }

    /**
     * Returns the space-delimited word that contains errorPosition, or an empty string when that
     * position holds a space: in "big cat", position 5 gives "cat" and position 3 gives "". Null
     * text, empty text or an out-of-range position throws.
     */
    String getWord(String entered, Integer errorPosition) {
        if (entered == null || entered.isEmpty() || errorPosition < 0 || errorPosition > entered.length() - 1) {
            throw new RuntimeException(String.format("Entered: %s, ErrorPosition: %d", entered, errorPosition));
        }
        int i = errorPosition;
        while (i < entered.length() && entered.charAt(i) != ' ') {
            i++;
        }

        int stopRight;
        if (i == errorPosition) {
            stopRight = errorPosition;
        } else {
            stopRight = i - 1;
        }

        i = errorPosition;
        while (i >= 0 && entered.charAt(i) != ' ') {
            i--;
        }

        int stopLeft;
        if (i == errorPosition) {
            stopLeft = errorPosition;
        } else {
            stopLeft = i + 1;
        }

        if (stopLeft == stopRight && entered.charAt(stopLeft) == ' ') {
            return "";
        } else {
            return entered.substring(stopLeft, stopRight + 1);
        }
    }

    /**
     * Keeps only checks whose asked text equals newAsked, so a later markErrors skips checks made
     * against an earlier asked text.
     */
    public void adaptToChangedAsked(String newAsked) {
        Iterator<ErrorCheck> iterator = checks.iterator();
        while (iterator.hasNext()) {
            ErrorCheck check = iterator.next();
            if (!check.asked.equals(newAsked)) {
                iterator.remove();
            }
        }
        asked = newAsked;
    }
}
