/*
 * Builds a tool bar whose three items run the New, Delete and Save commands through
 * CommandExecutor, with values inserted into a child part context. The tests check running,
 * enabling, lookup and the error for an item that has no executor. Each test gets a new shell,
 * tool bar, executor and part context from @BeforeEach, and the shell is disposed afterwards.
 */
package zalroVo.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.commands.Command;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.e4.core.commands.ECommandService;
import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;
import org.eclipse.swt.widgets.ToolItem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.clientConstants.CC;

class CommandExecutorTest {

	private Shell shell;
	private ToolBar toolBar;
	private CommandExecutor commandExecutor;
	private IEclipseContext partContext;
	/**
	 * JUnit makes a new test instance for each test, so the map starts empty every time.
	 */
	private final Map<String, ContextInsertion> insertions = new HashMap<>();

	@BeforeEach
	void addTheCommands() throws Exception {
		IEclipseContext context = E4Runtime.context();
		shell = new Shell(Display.getDefault());
		toolBar = new ToolBar(shell, SWT.FLAT);
		commandExecutor = ContextInjectionFactory.make(CommandExecutor.class, context);
		partContext = context.createChild("part");
		// As runsACommandFromAToolItem shows, a true flag removes the key from the part context
		// after the command runs, while "selection", with false, stays.
		insertions.put("persistentObject", new ContextInsertion("house", true));
		insertions.put("selection", new ContextInsertion("kept", false));
		commandExecutor.addToolItemCommand(toolBar, CC.IMAGE_CREATE, "New", CC.COMMAND_NEW_PERSISTENT_OBJECT, partContext, insertions);
		commandExecutor.addToolItemCommand(toolBar, CC.IMAGE_DELETE, "Delete", CC.COMMAND_DELETE_PERSISTENT_OBJECT, partContext, insertions);
		// Items sit in the order they were added, so later tests reach Delete as item 1.
		commandExecutor.addToolItemCommand(toolBar, CC.IMAGE_SAVE, "Save", CC.COMMAND_SAVE_PERSISTENT_OBJECT, partContext, insertions);
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	private void click(String commandId) {
		// getToolItemForCommand returns null for an unknown id, so this helper is only used with
		// the three registered ids.
		commandExecutor.getToolItemForCommand(toolBar, commandId).notifyListeners(SWT.Selection, new Event());
	}

	@Test
	void runsACommandFromAToolItem() {
		assertEquals(3, toolBar.getItemCount());
		for (ToolItem item : toolBar.getItems()) {
			assertNotNull(item.getImage());
		}
		click(CC.COMMAND_SAVE_PERSISTENT_OBJECT);
		assertFalse(partContext.containsKey("persistentObject"));
		assertEquals("kept", partContext.get("selection"));
	}

	@Test
	void theHandlerNeedsTheInsertedObject() throws Exception {
		// Only the Delete item loses its insertion, and its handler then fails with a
		// RuntimeException.
		commandExecutor.removeContextInsertion(toolBar.getItem(1), "persistentObject");
		assertThrows(RuntimeException.class, () -> click(CC.COMMAND_DELETE_PERSISTENT_OBJECT));
		// Put back with a false flag, the object stays in the part context after the run.
		commandExecutor.putContextInsertion(toolBar.getItem(1), "persistentObject", new ContextInsertion("house", false));
		click(CC.COMMAND_DELETE_PERSISTENT_OBJECT);
		assertEquals("house", partContext.get("persistentObject"));
		// Once the command has run, its context no longer serves commands run from elsewhere.
		Command delete = E4Runtime.context().get(ECommandService.class).getCommand(CC.COMMAND_DELETE_PERSISTENT_OBJECT);
		// The event carries an empty parameter map and no trigger or application context.
		assertThrows(ExecutionException.class, () -> delete.executeWithChecks(new ExecutionEvent(delete, new HashMap<>(), null, null)));
	}

	@Test
	void enablesAndFindsToolItems() {
		assertSame(toolBar.getItem(0), commandExecutor.getToolItemForCommand(toolBar, CC.COMMAND_NEW_PERSISTENT_OBJECT));
		assertNull(commandExecutor.getToolItemForCommand(toolBar, "unknown"));
		assertTrue(commandExecutor.isToolItemCommandEnabled(toolBar, CC.COMMAND_SAVE_PERSISTENT_OBJECT));
		commandExecutor.enableDisableToolItemCommand(toolBar, CC.COMMAND_SAVE_PERSISTENT_OBJECT, false);
		assertFalse(commandExecutor.isToolItemCommandEnabled(toolBar, CC.COMMAND_SAVE_PERSISTENT_OBJECT));
		// An unknown id reports false rather than throwing.
		assertFalse(commandExecutor.isToolItemCommandEnabled(toolBar, "unknown"));
	}

	@Test
	void refusesAnItemWithoutCommand() {
		// The item sits on its own tool bar and was never passed to addToolItemCommand, so nothing
		// is attached to it.
		ToolItem item = new ToolItem(new ToolBar(shell, SWT.FLAT), SWT.PUSH);
		InvalidParameterException exception = assertThrows(InvalidParameterException.class,
				() -> commandExecutor.executeCommandWithInsertions(item, partContext));
		assertEquals("The tool item has no command executor.", exception.getMessage());
	}
}
