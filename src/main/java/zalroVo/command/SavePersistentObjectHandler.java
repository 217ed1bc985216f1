/*
 * e4 command handler that receives the context value named persistentObject on execution; it has
 * the active part, an optional selection service and translated messages injected, and canExecute
 * returns true, so it never disables its command.
 */
package zalroVo.command;

import client.messages.Messages;

import javax.inject.Inject;
import javax.inject.Named;

import org.eclipse.e4.core.contexts.Active;
import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.e4.ui.model.application.ui.basic.MPart;
import org.eclipse.e4.ui.workbench.modeling.ESelectionService;

public class SavePersistentObjectHandler {

	@Inject @Optional @Active
	private MPart part;

	@Inject
	private @Optional ESelectionService selectionService;

	@Inject @Translation
	protected Messages messages;

	@Execute
	public void execute(@Named("persistentObject") String persistentObject) {
		System.out.println();
	}
	
	@CanExecute
	public boolean canExecute() {
		return true;
	}

}
