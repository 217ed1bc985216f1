/*
 * Checks how ErrorInfo.markErrors paints an answer field. After ErrorFinder has recorded checks,
 * the text widget shows the entered text on the success color, with a one-character range in the
 * failure color at each error. Each test gets a new shell holding a single-line StyledText, and
 * the shell is disposed afterwards.
 */
package zalroVo.words.errors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyleRange;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.clientConstants.CC;

class ErrorInfoTest {

	private Shell shell;
	private ErrorFinder errorFinder;
	private ErrorInfo errorInfo;

	@BeforeEach
	void showTheAnswerField() throws Exception {
		errorFinder = ContextInjectionFactory.make(ErrorFinder.class, E4Runtime.context());
		shell = new Shell(Display.getDefault());
		errorInfo = new ErrorInfo();
		errorInfo.tolerance = 20;
		errorInfo.enteredTextWidget = new StyledText(shell, SWT.SINGLE);
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	/**
	 * Asserts the widget's text, its success background and, in order, one single-character
	 * failure range at each expected start.
	 */
	private void assertMarked(String text, int... errorStarts) {
		StyledText widget = errorInfo.enteredTextWidget;
		assertEquals(text, widget.getText());
		assertEquals(JFaceResources.getColorRegistry().get(CC.COLOR_SUCCESS_EXERCISE), widget.getBackground());
		StyleRange[] ranges = widget.getStyleRanges();
		assertEquals(errorStarts.length, ranges.length);
		for (int i = 0; i < ranges.length; i++) {
			assertEquals(errorStarts[i], ranges[i].start);
			assertEquals(1, ranges[i].length);
			assertEquals(JFaceResources.getColorRegistry().get(CC.COLOR_FAILURE_EXERCISE), ranges[i].background);
		}
	}

	@Test
	void marksTheErrorsOfTheBestCheck() {
		errorFinder.checkForTypos("the hxuzx", "the house", errorInfo);
		errorFinder.checkForTypos("the houze", "the house", errorInfo);
		errorInfo.markErrors();
		// Of the two checks, the one with fewer errors ("houze") is shown, with its only mark at
		// 7.
		assertMarked("the houze", 7);
	}

	@Test
	void shiftsTheMarkOfAWordFoundElsewhereInTheAsked() {
		errorFinder.checkForTypos("the a", "the cat", errorInfo);
		errorInfo.markErrors();
		// The answer lacks the word cat, and the single mark is expected at index 3, the space
		// before a.
		assertMarked("the a", 3);
	}

	@Test
	void marksNoCharacterOfAnEmptyAnswer() {
		errorFinder.checkForTypos("", "house", errorInfo);
		errorInfo.markErrors();
		// An empty answer still gets the success background, but no range.
		assertMarked("");
	}

	@Test
	void marksNothingWithoutChecks() {
		errorInfo.enteredTextWidget.setText("unchanged");
		// With no checks recorded, the text and the style ranges stay as they were.
		errorInfo.markErrors();
		assertEquals("unchanged", errorInfo.enteredTextWidget.getText());
		assertEquals(0, errorInfo.enteredTextWidget.getStyleRanges().length);
	}
}
