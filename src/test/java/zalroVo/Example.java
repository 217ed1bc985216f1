/*
 * Runs a few library services in the shared e4 runtime and prints each answer: text validation,
 * overdue days for a graded item, a language name under German as the text language, and a tool
 * bar of three commands whose Save item is clicked. Everything runs on the main thread, which
 * E4Runtime makes the UI thread.
 */
package zalroVo;

import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.ToolBar;

import zalroVo.clientConstants.CC;
import zalroVo.clientConstants.LanguagesUtil;
import zalroVo.command.CommandExecutor;
import zalroVo.command.ContextInsertion;
import zalroVo.util.OverdueDaysUtil;
import zalroVo.util.TestDetermination;
import zalroVo.util.TestDirection;
import zalroVo.words.ValidateText;
import zalroVo.words.errors.ErrorInfo;

/**
 * Uses the library as the client does, in the e4 runtime, and prints each result.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		IEclipseContext context = E4Runtime.context();

		ValidateText validateText = ContextInjectionFactory.make(ValidateText.class, context);
		System.out.println("\"house\" for \"(the) house\": " + validateText.isTestTextValid("house", "(the) house", null));
		ErrorInfo errorInfo = new ErrorInfo();
		// The tolerance is set before the call; valid and the check with the fewest errors are
		// read only after it.
		errorInfo.tolerance = 20;
		boolean exact = validateText.isTestTextValid("the houze", "the house", errorInfo);
		System.out.println("\"the houze\" for \"the house\": exact " + exact + ", within the tolerance " + errorInfo.valid
				+ ", errors at " + errorInfo.getCheckWithMinimalErrors().errors);

		OverdueDaysUtil overdueDaysUtil = ContextInjectionFactory.make(OverdueDaysUtil.class, context);
		System.out.println("Grade 3, tested 10 days ago, overdue days: " + overdueDaysUtil.getOverdueDays(
				LocalDateTime.now().minusDays(10), 3, TestDetermination.CONSIDER_ALL_CALENDAR_DAYS, TestDirection.FOREIGN_LANGUAGE_FIRST));

		E4Runtime.setPreference(CC.PREFERENCE_FOREIGN_LANGUAGE, "Chinese");
		// LanguagesUtilTest expects "Chinesisch" from getForeignLanguage with these two settings.
		E4Runtime.setPreference(CC.PREFERENCE_TEXT_LANGUAGE, CC.TEXT_LANGUAGE_GERMAN);
		LanguagesUtil languagesUtil = ContextInjectionFactory.make(LanguagesUtil.class, context);
		System.out.println("Foreign language in German: " + languagesUtil.getForeignLanguage());

		Shell shell = new Shell(Display.getDefault());
		ToolBar toolBar = new ToolBar(shell, SWT.FLAT);
		CommandExecutor commandExecutor = ContextInjectionFactory.make(CommandExecutor.class, context);
		IEclipseContext partContext = context.createChild("part");
		Map<String, ContextInsertion> insertions = new HashMap<>();
		// With the flag true, CommandExecutorTest expects the key to be gone from the part context
		// once the command has run, which the last print shows as false.
		insertions.put("persistentObject", new ContextInsertion("house", true));
		commandExecutor.addToolItemCommand(toolBar, CC.IMAGE_CREATE, "New", CC.COMMAND_NEW_PERSISTENT_OBJECT, partContext, insertions);
		commandExecutor.addToolItemCommand(toolBar, CC.IMAGE_DELETE, "Delete", CC.COMMAND_DELETE_PERSISTENT_OBJECT, partContext, insertions);
		commandExecutor.addToolItemCommand(toolBar, CC.IMAGE_SAVE, "Save", CC.COMMAND_SAVE_PERSISTENT_OBJECT, partContext, insertions);
		System.out.println("Tool items: " + toolBar.getItemCount());
		// Sending a Selection event to the item runs its listeners at once, as a user's click
		// would.
		commandExecutor.getToolItemForCommand(toolBar, CC.COMMAND_SAVE_PERSISTENT_OBJECT).notifyListeners(SWT.Selection, new Event());
		System.out.println("Save command run; \"persistentObject\" left in the context: " + partContext.containsKey("persistentObject"));
		shell.dispose();
		// System.exit ends the process, although the OSGi framework that E4Runtime started is
		// never stopped.
		System.exit(0);
	}
}
