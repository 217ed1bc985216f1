/*
 * Injected singleton that asks in a localized question dialog whether to leave despite unsaved
 * changes, returning true only for the leave button.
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
public class UnsavedChangesMessageBox {

	@Inject
	@Translation
	protected Messages messages;
	
	public boolean doYouReallyWantToLeave() {

		MessageDialog dialog = createMessageDialog();
		// open blocks until the dialog closes and returns the chosen button's index, so any code
		// other than 0, cancel included, yields false.
		int responseCode = dialog.open();
		
		// index 0 is the "leave" button
		if(responseCode == 0) {
			return true;
		} else {
			return false;
		}
	}
	
	private MessageDialog createMessageDialog() {
		
		// Display.getCurrent() is non-null only on the UI thread, so this must run there; the
		// final 1 makes cancel the default button.
		MessageDialog dialog = new MessageDialog(
				
	            Display.getCurrent().getActiveShell(), 
	            
	            messages.unsavedChangesMessageBox_dialogTitle, 
	            
	            null,
	            
	            messages.unsavedChangesMessageBox_text, 
	            
	            MessageDialog.QUESTION, 
	            
	            new String[] { 
	                    messages.dialog_button_leave, 
	                    messages.dialog_button_cancel }, 
	            
	            1);

	            // create() builds the shell now so it can be recolored before open(); only the
	            // shell's direct children get the background below.
	            dialog.create();
	            
	            dialog.getShell().setBackground(JFaceResources.getColorRegistry().get("standardBackground"));
	            
	            Stream.of(dialog.getShell().getChildren()).forEach(control -> control.setBackground(JFaceResources.getColorRegistry().get("standardBackground")));
	            
	            return dialog;
	}

}
