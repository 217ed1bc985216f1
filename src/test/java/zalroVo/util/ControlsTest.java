/*
 * Checks small SWT helpers on widgets in a fresh shell for each test: the standard background,
 * scroll bars that follow the text size, text measuring, a string converter for data binding, and
 * single-method listener interfaces. The runtime is started first because it creates the display
 * and registers the colours.
 */
package zalroVo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.clientConstants.CC;
import zalroVo.interfaces.FunctionalButtonSelectionListener;
import zalroVo.interfaces.FunctionalDefaultSelectionListener;
import zalroVo.interfaces.FunctionalFocusGainedListener;
import zalroVo.interfaces.FunctionalSelectionListener;
import zalroVo.interfaces.FunctionalTextSelectionListener;

class ControlsTest {

	private Shell shell;

	@BeforeEach
	void open() throws Exception {
		E4Runtime.context();
		shell = new Shell(Display.getDefault());
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	@Test
	void setsTheStandardBackgroundOnCompositesOnly() {
		Color standard = JFaceResources.getColorRegistry().get(CC.STANDARD_BACKGROUND);
		Composite composite = new Composite(shell, SWT.NONE);
		Label label = new Label(composite, SWT.NONE);
		Text text = new Text(composite, SWT.BORDER);
		Combo combo = new Combo(composite, SWT.NONE);
		Table table = new Table(composite, SWT.NONE);
		Button inTable = new Button(table, SWT.PUSH);
		// Called on the shell, the setter reaches nested widgets. The composite and the label take
		// the standard colour, while the Text, the Combo, the Table and the button inside the
		// table keep their own.
		ColorSetter.setBackgroundColor(shell);
		assertEquals(standard, composite.getBackground());
		assertEquals(standard, label.getBackground());
		assertNotEquals(standard, text.getBackground());
		assertNotEquals(standard, combo.getBackground());
		assertNotEquals(standard, table.getBackground());
		assertNotEquals(standard, inTable.getBackground());
	}

	@Test
	void showsTheScrollBarsOnlyWhenTheContentOutgrowsTheText() {
		Text text = new Text(shell, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		text.setSize(200, 100);
		shell.open();
		TextScrollBarListener.setListener(text);
		text.setText("short");
		assertFalse(text.getVerticalBar().getVisible());
		assertFalse(text.getHorizontalBar().getVisible());
		// Thirty lines plus a 360-character line outgrow the 200 by 100 text, so both bars appear.
		text.setText("line\n".repeat(30) + "a long line ".repeat(30));
		assertTrue(text.getVerticalBar().getVisible());
		assertTrue(text.getHorizontalBar().getVisible());
		text.setSize(3000, 2000);
		// Enlarging the text hides the vertical bar again, so resizing is watched as well as text
		// changes.
		assertFalse(text.getVerticalBar().getVisible());
	}

	@Test
	void measuresTexts() {
		int shortLength = TextUtil.getTextLength(shell, "ab", JFaceResources.DEFAULT_FONT);
		int longLength = TextUtil.getTextLength(shell, "a much longer text", JFaceResources.DEFAULT_FONT);
		assertTrue(longLength > shortLength);
		// Without a font argument, the empty text measures 15.
		assertEquals(15, TextUtil.getTextLength(shell, ""));
		// findMaxTextLength adds 15 to the widest text measured in the given font, and an empty
		// list yields just the 15.
		assertEquals(longLength + 15, TextUtil.findMaxTextLength(shell, JFaceResources.DEFAULT_FONT, List.of("ab", "a much longer text")));
		assertEquals(15, TextUtil.findMaxTextLength(shell, JFaceResources.DEFAULT_FONT, List.of()));
	}

	@Test
	void convertsStringsForDataBinding() {
		UpdateValueStrategy<String, String> strategy = new UpdateValueStrategy<>();
		strategy.setConverter(ConverterUtil.createStringConverter(String::trim));
		// The converter applies the given function, here trim, to each value.
		assertEquals("house", strategy.convert("  house "));
	}

	@Test
	void lambdaListenersReceiveTheirEvents() {
		List<String> received = new ArrayList<>();
		Button button = new Button(shell, SWT.PUSH);
		button.addSelectionListener((FunctionalSelectionListener) event -> received.add("selection"));
		button.addSelectionListener((FunctionalButtonSelectionListener) event -> received.add("button"));
		button.addSelectionListener((FunctionalDefaultSelectionListener) event -> received.add("default"));
		button.addSelectionListener((FunctionalTextSelectionListener) event -> received.add("text"));
		button.addFocusListener((FunctionalFocusGainedListener) event -> received.add("focus"));
		button.notifyListeners(SWT.Selection, new Event());
		// Selection reaches only the plain and the button selection listeners.
		assertEquals(List.of("selection", "button"), received);
		received.clear();
		button.notifyListeners(SWT.DefaultSelection, new Event());
		button.notifyListeners(SWT.FocusOut, new Event());
		button.notifyListeners(SWT.FocusIn, new Event());
		// DefaultSelection reaches the default and the text listeners, FocusOut reaches none, and
		// FocusIn reaches the focus-gained one.
		assertEquals(List.of("default", "text", "focus"), received);
	}
}
