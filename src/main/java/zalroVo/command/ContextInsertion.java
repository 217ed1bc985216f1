package zalroVo.command;

/**
 * Data object for an object to be stored in the eclipse context, optionally removed after command execution.
 */
public class ContextInsertion {

	public final Object insertedObject;
	/**
	 * When false, the object stays in the context after the command finishes.
	 */
	public final boolean removeAfterExecution;

	public ContextInsertion(Object temporarilyInsertedObject, boolean removeAfterExecution) {
		this.insertedObject = temporarilyInsertedObject;
		this.removeAfterExecution = removeAfterExecution;
	}

}
