/*
 * Turns SWT toolbar buttons into triggers for e4 commands and runs those commands against a given
 * eclipse context. Each ToolItem made by addToolItemCommand carries a CommandExecutorHelper as its
 * data, holding the command id and the objects to insert into the context. On selection the
 * listener reads that helper, copies its insertions into the context, runs the command by id, and
 * then removes the insertions flagged for removal. The enable, query and insertion-editing methods
 * find items by the command id stored in that same helper.
 */
package zalroVo.command;

import client.messages.Messages;

import imageService.ImageService;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.NotEnabledException;
import org.eclipse.core.commands.NotHandledException;
import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.e4.core.commands.ECommandService;
import org.eclipse.e4.core.commands.EHandlerService;
import org.eclipse.e4.core.commands.internal.HandlerServiceImpl;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Creatable;
import org.eclipse.e4.core.di.annotations.Optional;
import org.eclipse.e4.core.services.nls.Translation;
import org.eclipse.e4.ui.model.application.MApplication;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Creatable
@Singleton
public class CommandExecutor {

	private final Logger logger = LoggerFactory.getLogger(this.getClass());

	@Inject
	@Optional
	private ECommandService commandService;

	@Inject @Optional
	EHandlerService handlerService;

	@Inject
	@Translation
	protected Messages messages;

	@Inject
	MApplication application;

	@Inject
	protected ImageService imageService;
	
	/**
	 * Runs the command with the given id as an e4 command, with eclipseContext pushed so that
	 * handler lookup and injection use it during execution; a disabled command is skipped without
	 * error.
	 */
	public void executeCommand(String commandString, IEclipseContext eclipseContext) {
		Command command = commandService.getCommand(commandString);
		try {
			// The matching pop in the finally block keeps the handler context stack balanced even
			// when execution throws.
			HandlerServiceImpl.push(eclipseContext, null);
			if (command.isEnabled()) {
				// The event carries an empty parameter map and no trigger or application context,
				// so handlers get their inputs only from the context.
				command.executeWithChecks(new ExecutionEvent(command, new HashMap<String, Object>(), null, null));
			}
		} catch (ExecutionException | NotDefinedException | NotEnabledException | NotHandledException e) {
			// The checked command exceptions are wrapped unchecked, so a failing or unhandled
			// command reaches the caller as a RuntimeException.
			throw new RuntimeException(e);
		} finally {
			HandlerServiceImpl.pop();
		}
	}

	/**
	 * The item's data must be a CommandExecutorHelper; otherwise the error is logged and an
	 * InvalidParameterException is thrown before anything is inserted.
	 */
	public void executeCommandWithInsertions(ToolItem item, IEclipseContext eclipseContext) {
		if (!(item.getData() instanceof CommandExecutorHelper)) {
			logger.error(messages.CommandExecutor_error_noCommandExecutor);
			throw new InvalidParameterException(messages.CommandExecutor_error_noCommandExecutor);
		}
		CommandExecutorHelper commandExecutorHelper = (CommandExecutorHelper) item.getData();
		// Insertions must be in the context before execution so the handler can receive them by
		// name.
		commandExecutorHelper.setIntoContext(eclipseContext);
		try {
			executeCommand(commandExecutorHelper.commandId, eclipseContext);
		} finally {
			// Runs even if the command throws, so flagged insertions never linger; entries with
			// removeAfterExecution false stay in the context.
			commandExecutorHelper.removeFromContext(eclipseContext);
		}

	}

	public SelectionListener getToolItemSelectionListener(IEclipseContext eclipseContext) {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent eventData) {
				// Only ToolItem sources are accepted, because the command id is read from the
				// item's data.
				if (!(eventData.getSource() instanceof ToolItem)) {
					throw new InvalidParameterException("");
				}
				ToolItem item = (ToolItem) eventData.getSource();
				executeCommandWithInsertions(item, eclipseContext);
			}
		};
	}

	public boolean isToolItemCommandEnabled(ToolBar toolbar, String commandId) {
		ToolItem item = getToolItemForCommand(toolbar, commandId);
		// Returns false when no item on the toolbar has the given command id.
		return item != null ? item.isEnabled() : false;
	}

	/**
	 * Appends a flat button at the end of the toolbar; the contextInsertions map is kept by
	 * reference, so later put and remove calls change what the next click inserts.
	 */
	public void addToolItemCommand(ToolBar toolbar, String imageName, String tooltip, String commandId, 
			IEclipseContext eclipseContext, Map<String, ContextInsertion> contextInsertions) {
		ToolItem item = new ToolItem(toolbar, SWT.FLAT);
		item.setImage(imageService.getImage(imageName));
		item.setToolTipText(tooltip);
		item.addSelectionListener(getToolItemSelectionListener(eclipseContext));
		item.setData(new CommandExecutorHelper(commandId, contextInsertions));
	}

	public void enableDisableToolItemCommand(ToolBar toolbar, String commandId, boolean enable) {
		ToolItem item = getToolItemForCommand(toolbar, commandId);
		if (item != null) {
			item.setEnabled(enable);
		}
	}

	/**
	 * Linear scan returning the first item whose helper has an equal command id, or null; every
	 * item on the toolbar is expected to carry a CommandExecutorHelper.
	 */
	public ToolItem getToolItemForCommand(ToolBar toolbar, String commandId) {
		for (ToolItem item : toolbar.getItems()) {
			CommandExecutorHelper commandExecutorHelper = (CommandExecutorHelper) item.getData();
			if (commandExecutorHelper.commandId.equals(commandId)) {
				return item;
			}
		}
		return null;
	}

	public void putContextInsertion(ToolItem item, String key, ContextInsertion object) {
		CommandExecutorHelper commandExecutorHelper = (CommandExecutorHelper) item.getData();
		commandExecutorHelper.contextInsertions.put(key, object);
	}
	
	public void removeContextInsertion(ToolItem item, String key) {
		CommandExecutorHelper commandExecutorHelper = (CommandExecutorHelper) item.getData();
		commandExecutorHelper.contextInsertions.remove(key);
	}

}
