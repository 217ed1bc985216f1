package zalroVo.clientConstants;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;
import org.eclipse.e4.core.di.extensions.Preference;

/**
 * Preference fields are injected from the LanguageTrainerPreferences node. textLanguage must be
 * non-null, since every translating getter calls equals on it.
 */
@Creatable
@Singleton
public class LanguagesUtil {
	
	@Inject
	@Preference(value = "textLanguage", nodePath = "LanguageTrainerPreferences")
	private String textLanguage;

	@Inject
	@Preference(value = "foreignLanguage", nodePath = "LanguageTrainerPreferences")
	private String foreignLanguage;

	@Inject
	@Preference(value = "transcriptLanguage", nodePath = "LanguageTrainerPreferences")
	private String transcriptLanguage;

	@Inject
	@Preference(value = "nativeLanguage", nodePath = "LanguageTrainerPreferences")
	private String nativeLanguage;

	/**
	 * 
	 * @return the native language in the text language selected by the user
	 */
	public String getNativeLanguage() {
		String nativeLanguageCaption = nativeLanguage;
		// Both the English and the German spelling of the text language select German captions. A
		// language with no entry in languagesGerman keeps its untranslated name.
		if ((textLanguage.equals("German") || textLanguage.equals("Deutsch"))
				&& CC.languagesGerman.get(nativeLanguage) != null) {
			nativeLanguageCaption = CC.languagesGerman.get(nativeLanguage);
		}
		return nativeLanguageCaption;
	}
	
	/**
	 * 
	 * @return the foreign language in the text language selected by the user
	 */
	public String getForeignLanguage() {
		String foreignLanguageCaption = foreignLanguage;
		if ((textLanguage.equals("German") || textLanguage.equals("Deutsch"))
				&& CC.languagesGerman.get(foreignLanguage) != null) {
			foreignLanguageCaption = CC.languagesGerman.get(foreignLanguage);
		}
		return foreignLanguageCaption;
	}
	
	/**
	 * 
	 * @return the untranslated internal foreign language variable
	 */
	public String getUntranslatedForeignLanguage() {
		return foreignLanguage;
	}

	/**
	 * 
	 * @return the untranslated internal native language variable
	 */
	public String getUntranslatedNativeLanguage() {
		return nativeLanguage;
	}
	
	/**
	 * 
	 * @param supportedLanguage a language parameter that is supported by the application
	 * @return a language parameter translated to the text language specified by the user
	 */
	public String getTextLanguageTranslation(String supportedLanguage) {
		String supportedLanguageTranslation = supportedLanguage;
		if ((textLanguage.equals("German") || textLanguage.equals("Deutsch"))
				&& CC.languagesGerman.get(supportedLanguage) != null) {
			supportedLanguageTranslation = CC.languagesGerman.get(supportedLanguage);
		}
		return supportedLanguageTranslation;
	}
	
	/**
	 * 
	 * @param textLanguageTranslation a language parameter that is translated to the text language specified by the user
	 * @return the language parameter that is supported by the application, corresponding to textLanguageTranslation
	 */
	public String getSupportedLanguage(String textLanguageTranslation) {
		// This is the reverse of getTextLanguageTranslation. It returns the input unchanged when
		// the text language is not German or when no caption matches.
		if (!(textLanguage.equals("German") || textLanguage.equals("Deutsch"))) {
			return textLanguageTranslation;
		}
		// The first key whose caption matches wins. If two keys shared a caption, map iteration
		// order would decide which one is returned.
		for (Map.Entry<String,String> language : CC.languagesGerman.entrySet()) {
			if (language.getValue().equals(textLanguageTranslation)) {
				return language.getKey();
			}
		}
		return textLanguageTranslation;
	}
	
	/**
	 * 
	 * @param untranslatedKeyboard a keyboard parameter that is supported by the application
	 * @return a keyboard parameter translated to the text language specified by the user
	 */
	public String getKeyboardTranslation(String untranslatedKeyboard) {
		String supportedKeyboardTranslation = untranslatedKeyboard;
		// Keyboards use their own map, keyboardsGerman, with the same fallback to the untranslated
		// name.
		if ((textLanguage.equals("German") || textLanguage.equals("Deutsch"))
				&& CC.keyboardsGerman.get(untranslatedKeyboard) != null) {
			supportedKeyboardTranslation = CC.keyboardsGerman.get(untranslatedKeyboard);
		}
		return supportedKeyboardTranslation;
	}

	/**
	 * 
	 * @return the untranslated transcription language preference
	 */
	public String getTranscriptLanguage() {
		return transcriptLanguage;
	}

}
