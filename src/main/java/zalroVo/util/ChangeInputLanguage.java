/*
 * Switches the macOS input keyboard by writing an AppleScript to a temporary file and running it
 * with osascript. The keyboard name comes from one of two injected preferences, chosen by the
 * requested InputKeyboard and translated through LanguagesUtil. init must run after injection so
 * that the foreign preference is repaired before use. As a singleton it remembers the last
 * requested keyboard, so a repeated request for the same one does nothing, and on any system other
 * than macOS every call returns at once.
 */
package zalroVo.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;
import org.eclipse.e4.core.di.extensions.Preference;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import zalroVo.clientConstants.LanguagesUtil;

@Creatable
@Singleton
public class ChangeInputLanguage {
	
	public enum InputKeyboard {
		INPUT_KEYBOARD_FOREIGN_LANGUAGE,
		INPUT_KEYBOARD_NATIVE_LANGUAGE
	}
	private final Logger logger = LoggerFactory.getLogger(getClass());

	@Inject
	@Preference(nodePath = "LanguageTrainerPreferences", value = "foreignKeyboard")
	String foreignKeyboard;

	@Inject
	@Preference(nodePath = "LanguageTrainerPreferences", value = "nativeKeyboard")
	String nativeKeyboard;

	@Inject
    LanguagesUtil languagesUtil;

	/**
	 * Last requested keyboard; it stays null until the first call on macOS, so the first request
	 * always runs the script.
	 */
	private InputKeyboard currentKeyboard;

	/**
	 * The script opens the input menu, kills and relaunches System Events, and then clicks the
	 * menu item whose name replaces the token tastatur.
	 */
	private String script = "ignoring application responses\n"
			+ "tell application \"System Events\"\n"
			+ "    with timeout of 2 seconds\n"
			+ "\t   click menu bar item 1 of menu bar 2 of application process \"TextInputMenuAgent\" of application \"System Events\"\n"
			+ "\tend timeout\n" + "end tell\n" + "end ignoring\n\n"

			+ "delay 0.1\n" + "do shell script \"killall 'System Events'\"\n" + "delay 0.1\n\n"

			+ "tell application \"System Events\"\n" + "    with timeout of 2 seconds\n" + "\t\tlaunch\n"
			+ "\t\tclick menu item tastatur of menu 1 of menu bar item 1 of menu bar 2 of application process \"TextInputMenuAgent\" of application \"System Events\"\n"
			+ "\tend timeout\n" + "end tell";

	@PostConstruct
	private void init() {
		/*
		 * Repairs a wrongly decoded umlaut in the preference value
		 */
		foreignKeyboard = foreignKeyboard.replace("Ã¶", "ö");
	}

	public void changeKeyboard(InputKeyboard currentKeyboard) {
		String osName = System.getProperty("os.name");
		if (!osName.startsWith("Mac"))
			return;
		
		logger.info("Keyboard change start: " + System.currentTimeMillis());
		
		// The keyboard is recorded before the script runs, so the next call with the same value
		// returns here even if this run fails.
		if (this.currentKeyboard != null && this.currentKeyboard.equals(currentKeyboard))
			return;
		
		this.currentKeyboard = currentKeyboard;

		String keyboardName = languagesUtil.getKeyboardTranslation(currentKeyboard == InputKeyboard.INPUT_KEYBOARD_FOREIGN_LANGUAGE ? foreignKeyboard : nativeKeyboard);

		String scriptWithRightKeyboard = script.replace("tastatur", "\"" + keyboardName + "\"");

		// A new temporary file that only this user can write, deleted after the run. A failed
		// write is printed and nothing is run.
		File file;

		try {
			file = Files.createTempFile("keyboard", ".app").toFile();
			try (BufferedWriter writer = new BufferedWriter(new FileWriter(file))) {
				writer.write(scriptWithRightKeyboard);
			}
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		Runtime runtime = Runtime.getRuntime();
		String arg[] = { "osascript", file.getPath() };
		Process process;
		try {
			process = runtime.exec(arg);
			String line;
			// Reading the error stream to its end blocks until osascript closes it, so the file is
			// deleted only after that. Each line is logged as an error.
			while ((line = process.errorReader().readLine()) != null) {
				logger.error(line);
			}
		} catch (IOException e) {
			throw new RuntimeException(e);
		} finally {
			file.delete();
		}

		logger.info("Keyboard change end: " + System.currentTimeMillis());
	}
}
