/*
 * e4 command handler receiving the context value named persistentObject; canExecute always returns
 * true.
 */
package zalroVo.command;

import javax.inject.Named;

import org.eclipse.e4.core.di.annotations.CanExecute;
import org.eclipse.e4.core.di.annotations.Execute;

public class NewPersistentObjectHandler {

	@Execute
	public void execute(@Named("persistentObject") String persistentObject) {
		System.out.println();
	}

	@CanExecute
	public boolean canExecute() {
		return true;
	}

}
