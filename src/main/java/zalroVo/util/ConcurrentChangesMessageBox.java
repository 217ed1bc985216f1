/*
 * Shows a modal information dialog with a translated title, a translated text and a single OK
 * button, parented to the active shell of the current display. Display.getCurrent() is null off
 * the UI thread, so changesOccurred must be called on that thread.
 */
package zalroVo.util;

import client.messages.Messages;

import java.util.stream.Stream;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;
import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Display;

@Creatable
@Singleton
public class ConcurrentChangesMessageBox {

	@Inject
	@Translation
	protected Messages messages;
	
	public void changesOccurred() {
		createMessageDialog();
	}

	private void createMessageDialog() {
		MessageDialog dialog = new MessageDialog(Display.getCurrent().getActiveShell(),
				messages.concurrentChangesMessageBox_dialogTitle, null, messages.concurrentChangesMessageBoxText_text,
				MessageDialog.INFORMATION, new String[] { messages.dialog_button_ok },
				0); // meaning: ok is highlighted

		// create() builds the shell before open(), so the backgrounds can be set first; only the
		// shell and its direct children are repainted, not deeper descendants.
		dialog.create();
		dialog.getShell().setBackground(JFaceResources.getColorRegistry().get("standardBackground"));

		Stream.of(dialog.getShell().getChildren())
				.forEach(control -> control.setBackground(JFaceResources.getColorRegistry().get("standardBackground")));
		
		dialog.open();
	}
}
