/*
 * Checks that LanguagesUtil names languages in the language chosen for texts, and that it maps
 * those names back to the English ones the preferences hold.
 */
package zalroVo.clientConstants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;

class LanguagesUtilTest {

	/**
	 * All three settings are cleared because the runtime, and with it the instance scope, is
	 * shared by every test.
	 */
	@AfterEach
	void restore() {
		E4Runtime.setPreference(CC.PREFERENCE_TEXT_LANGUAGE, null);
		E4Runtime.setPreference(CC.PREFERENCE_FOREIGN_LANGUAGE, null);
		E4Runtime.setPreference(CC.PREFERENCE_NATIVE_LANGUAGE, null);
	}

	@Test
	void showsLanguagesInTheTextLanguage() throws Exception {
		E4Runtime.setPreference(CC.PREFERENCE_FOREIGN_LANGUAGE, "Chinese");
		E4Runtime.setPreference(CC.PREFERENCE_NATIVE_LANGUAGE, "German");
		LanguagesUtil languagesUtil = ContextInjectionFactory.make(LanguagesUtil.class, E4Runtime.context());
		assertEquals("Chinese", languagesUtil.getForeignLanguage());
		assertEquals("Chinese", languagesUtil.getSupportedLanguage("Chinese"));

		E4Runtime.setPreference(CC.PREFERENCE_TEXT_LANGUAGE, CC.TEXT_LANGUAGE_GERMAN);
		// The same instance, made before the change, now answers in German, so the setting is read
		// at each call rather than when the object is created.
		assertEquals("Chinesisch", languagesUtil.getForeignLanguage());
		assertEquals("Deutsch", languagesUtil.getNativeLanguage());
		assertEquals("Chinese", languagesUtil.getUntranslatedForeignLanguage());
		assertEquals("Italienisch", languagesUtil.getTextLanguageTranslation("Italian"));
		// Names without a translation come back unchanged, in either direction.
		assertEquals("Klingon", languagesUtil.getTextLanguageTranslation("Klingon"));
		assertEquals("Pinyin - Vereinfacht", languagesUtil.getKeyboardTranslation("Pinyin - Simplified"));
		assertEquals("French", languagesUtil.getSupportedLanguage("Französisch"));
		assertEquals("Klingonisch", languagesUtil.getSupportedLanguage("Klingonisch"));
	}
}
