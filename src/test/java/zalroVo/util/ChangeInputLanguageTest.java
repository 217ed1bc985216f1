/*
 * Checks that ChangeInputLanguage sends a keyboard switch only on Mac OS and only when the
 * keyboard changes, naming the keyboard in the text language.
 */
package zalroVo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.clientConstants.CC;
import zalroVo.util.ChangeInputLanguage.InputKeyboard;

class ChangeInputLanguageTest {

	private final String osName = System.getProperty("os.name");

	@AfterEach
	void restore() {
		System.setProperty("os.name", osName);
		E4Runtime.setPreference(CC.PREFERENCE_TEXT_LANGUAGE, null);
		E4Runtime.setPreference(CC.PREFERENCE_FOREIGN_KEYBOARD, null);
	}

	@Test
	void switchesTheKeyboardOnMacOs() throws Exception {
		E4Runtime.setPreference(CC.PREFERENCE_TEXT_LANGUAGE, CC.TEXT_LANGUAGE_GERMAN);
		E4Runtime.setPreference(CC.PREFERENCE_FOREIGN_KEYBOARD, "Pinyin - Simplified");
		ChangeInputLanguage changeInputLanguage = ContextInjectionFactory.make(ChangeInputLanguage.class, E4Runtime.context());
		// Each call returns the commands recorded since the previous call and clears them; this
		// first call drops anything recorded earlier.
		PlayAudioTest.stubCalls();

		changeInputLanguage.changeKeyboard(InputKeyboard.INPUT_KEYBOARD_FOREIGN_LANGUAGE);
		assertEquals(List.of(), PlayAudioTest.stubCalls());

		System.setProperty("os.name", "Mac OS X");
		changeInputLanguage.changeKeyboard(InputKeyboard.INPUT_KEYBOARD_FOREIGN_LANGUAGE);
		assertEquals(List.of("osascript Pinyin - Vereinfacht"), PlayAudioTest.stubCalls());
		changeInputLanguage.changeKeyboard(InputKeyboard.INPUT_KEYBOARD_FOREIGN_LANGUAGE);
		// Asking again for the keyboard already chosen sends nothing.
		assertEquals(List.of(), PlayAudioTest.stubCalls());
		changeInputLanguage.changeKeyboard(InputKeyboard.INPUT_KEYBOARD_NATIVE_LANGUAGE);
		// The native keyboard goes by the native language, named in German.
		assertEquals(List.of("osascript Deutsch"), PlayAudioTest.stubCalls());
	}
}
