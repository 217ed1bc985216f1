package client.messages;

/**
 * Texts filled by e4's @Translation from Messages.properties beside this class.
 */
public class Messages {

	public String CommandExecutor_error_noCommandExecutor;
	public String concurrentChangesMessageBox_dialogTitle;
	public String concurrentChangesMessageBoxText_text;
	public String dialog_button_ok;
	public String dialog_button_okay;
	public String dialog_button_cancel;
	public String dialog_button_leave;
	public String deletePersistentObjectAction_dialogTitle;
	public String deletePersistentObjectAction_doYouReallyWantToDelete;
	public String deletePersistentObjectAction_this;
	public String deletePersistentObjectAction_these;
	public String unsavedChangesMessageBox_dialogTitle;
	public String unsavedChangesMessageBox_text;

	// Object names, one for each kind of material in zalroVo.util.Artefact
	public String vocabulary;
	public String grammarExercise;
	public String vocabularyExercise;
}
