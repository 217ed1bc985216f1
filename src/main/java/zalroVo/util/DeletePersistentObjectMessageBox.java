/*
 * Asks the user to confirm deleting the selected persistent objects. The title and the question
 * come from the first selected object: its getObjectName() result names a public field of the
 * translated messages, and that field's value becomes the shown object name. A list of more than
 * one object picks the plural wording.
 */
package zalroVo.util;

import client.messages.Messages;

import java.text.MessageFormat;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;
import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;

@Creatable
@Singleton
public class DeletePersistentObjectMessageBox {
	
	@Inject
	@Translation
	protected Messages messages;

	/**
	 * Returns true only for button index 0, the okay button; Cancel or any other return code gives
	 * false.
	 */
	public boolean doYouReally(List<? super PersistentObject> selectedObjects) {
		MessageDialog dialog = createMessageDialog(selectedObjects);
		int doDelete = 0;
		int returnCode = dialog.open();
		if (returnCode == doDelete) 
			return true;
	
		return false;
	}

	private MessageDialog createMessageDialog(List<? super PersistentObject> selectedObjects) {
		// An empty list throws here. A name with no matching public field in messages is rethrown
		// as a RuntimeException.
		PersistentObject object = (PersistentObject) selectedObjects.get(0);
		String objectName = null;
		try {
			objectName = (String) messages.getClass().getField(object.getObjectName()).get(messages);
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		
		String objectNamePart = selectedObjects.size() > 1 ? messages.deletePersistentObjectAction_these : messages.deletePersistentObjectAction_this;
		
		MessageDialog dialog = new MessageDialog(Display.getCurrent().getActiveShell(),
				MessageFormat.format(messages.deletePersistentObjectAction_dialogTitle, objectName), null,
				MessageFormat.format(messages.deletePersistentObjectAction_doYouReallyWantToDelete,
						objectNamePart, objectName, " ?"),
				MessageDialog.QUESTION, new String[] { messages.dialog_button_okay, messages.dialog_button_cancel },
				1); // meaning: Cancel is highlighted

		dialog.create();
		dialog.getShell().setBackground(JFaceResources.getColorRegistry().get("standardBackground"));
		// Only the direct children of the shell get the standard background.
		for (Control control : dialog.getShell().getChildren()) {
			control.setBackground(JFaceResources.getColorRegistry().get("standardBackground"));
		}

		return dialog;
	}
}
