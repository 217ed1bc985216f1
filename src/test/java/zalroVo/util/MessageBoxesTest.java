/*
 * Drives three confirmation dialogs end to end. Before each blocking dialog call, a test schedules
 * pressWhenOpen, which polls the display, records what the dialog shows and clicks a button by its
 * label. The dialog call then returns the answer tied to that button, and the test compares both
 * that answer and the recorded title and texts. The recording list is filled on the UI thread
 * while the dialog runs, so it should only be read after the dialog call returns.
 */
package zalroVo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.Word;

class MessageBoxesTest {

	/**
	 * Once a dialog is open, records its title and texts and presses its button of that label, as
	 * a person would.
	 */
	private static List<String> pressWhenOpen(String buttonLabel) {
		// Handed back empty and filled later by the timer. Once filled, it holds the shell title
		// first, then every non-empty label text in child order.
		List<String> shown = new ArrayList<>();
		// getCurrent returns null off a UI thread, so this must run on the thread that owns the
		// display, which is also the one spinning the dialog's event loop.
		Display display = Display.getCurrent();
		display.timerExec(50, new Runnable() {
			@Override
			public void run() {
				for (Shell shell : display.getShells()) {
					List<Control> controls = new ArrayList<>();
					collect(shell, controls);
					for (Control control : controls) {
						// A match needs a visible shell, so a shell that exists but is not open
						// yet is skipped until a later tick.
						if (shell.isVisible() && control instanceof Button && ((Button) control).getText().equals(buttonLabel)) {
							shown.add(shell.getText());
							controls.stream().filter(Label.class::isInstance).map(label -> ((Label) label).getText())
									.filter(text -> !text.isEmpty()).forEach(shown::add);
							// Sending Selection directly runs the button's listeners, just as a
							// click would, and these decide what the dialog call returns.
							control.notifyListeners(SWT.Selection, new Event());
							return;
						}
					}
				}
				// No matching button yet, so poll again in 50 ms; polling goes on until such a
				// button appears.
				display.timerExec(50, this);
			}
		});
		return shown;
	}

	/**
	 * Depth-first, each parent before its children, so nested labels are found in the order they
	 * sit in the tree.
	 */
	private static void collect(Composite composite, List<Control> controls) {
		for (Control control : composite.getChildren()) {
			controls.add(control);
			if (control instanceof Composite) {
				collect((Composite) control, controls);
			}
		}
	}

	@Test
	void asksBeforeDeleting() throws Exception {
		DeletePersistentObjectMessageBox messageBox = ContextInjectionFactory.make(DeletePersistentObjectMessageBox.class, E4Runtime.context());
		// Scheduled before the call, because doYouReally blocks until a button is pressed.
		List<String> shown = pressWhenOpen("OK");
		assertTrue(messageBox.doYouReally(List.of(new Word("maison", 1, null))));
		assertEquals(List.of("Delete vocabulary", "Do you really want to delete this vocabulary ?"), shown);

		shown = pressWhenOpen("Cancel");
		// Two words switch the message from "this" to "these", and Cancel makes the call return
		// false.
		assertFalse(messageBox.doYouReally(List.of(new Word("maison", 1, null), new Word("chat", 1, null))));
		assertEquals(List.of("Delete vocabulary", "Do you really want to delete these vocabulary ?"), shown);
	}

	@Test
	void asksBeforeLeavingUnsavedChanges() throws Exception {
		UnsavedChangesMessageBox messageBox = ContextInjectionFactory.make(UnsavedChangesMessageBox.class, E4Runtime.context());
		List<String> shown = pressWhenOpen("Leave");
		assertTrue(messageBox.doYouReallyWantToLeave());
		assertEquals(List.of("Unsaved changes", "There are unsaved changes. Do you really want to leave?"), shown);
		pressWhenOpen("Cancel");
		assertFalse(messageBox.doYouReallyWantToLeave());
	}

	@Test
	void tellsOfConcurrentChanges() throws Exception {
		ConcurrentChangesMessageBox messageBox = ContextInjectionFactory.make(ConcurrentChangesMessageBox.class, E4Runtime.context());
		List<String> shown = pressWhenOpen("OK");
		messageBox.changesOccurred();
		assertEquals(List.of("Concurrent changes", "The data has been changed by someone else in the meantime."), shown);
	}
}
