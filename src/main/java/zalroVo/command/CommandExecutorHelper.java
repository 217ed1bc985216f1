/*
 * Holds the command id and context insertions attached to one toolbar item, plus the two steps
 * CommandExecutor runs before and after executing that command.
 */
package zalroVo.command;

import java.util.Map;

import org.eclipse.e4.core.contexts.IEclipseContext;

public class CommandExecutorHelper {

	public final String commandId;
	public final Map<String, ContextInsertion> contextInsertions;

	public CommandExecutorHelper(String commandId, Map<String, ContextInsertion> contextInsertions) {
		this.commandId = commandId;
		this.contextInsertions = contextInsertions;
	}

	/**
	 * Sets each key to its inserted object; a null map means nothing is inserted.
	 */
	void setIntoContext(IEclipseContext eclipseContext) {
		if (contextInsertions == null) {
			return;
		}
		for (Map.Entry<String, ContextInsertion> insertionEntry : contextInsertions.entrySet()) {
			eclipseContext.set(insertionEntry.getKey(), insertionEntry.getValue().insertedObject);
		}
	}

	/**
	 * Removes only keys flagged removeAfterExecution; other inserted values remain in the context.
	 */
	void removeFromContext(IEclipseContext eclipseContext) {
		if (contextInsertions == null) {
			return;
		}
		for (Map.Entry<String, ContextInsertion> insertionEntry : contextInsertions.entrySet()) {
			if(insertionEntry.getValue().removeAfterExecution) {
				eclipseContext.remove(insertionEntry.getKey());
			}
		}
	}

}
