/*
 * Gathers the client's shared constants in one class: layout numbers for the card boxes, key
 * codes, resource file names, string keys for preferences, colors, fonts, commands and event
 * topics, regular expressions for square-bracket markup, and lookup tables for languages and
 * keyboards. Everything is a public static final field and there are no methods, so other code
 * reads the values directly and no call order applies. The four maps are filled once during class
 * initialization, in declaration order, through anonymous subclasses; final fixes only the
 * reference, so the map contents can still be changed. Several tables line up with each other:
 * every keyboard named in the two keyboard maps is a key of keyboardsGerman, and every language
 * key there is a key of languagesGerman.
 */
package zalroVo.clientConstants;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.swt.SWT;

/**
 * Holds no instance state, so nothing needs constructing. String and primitive fields set from
 * constant expressions are compile-time constants that Java inlines into the code reading them, so
 * changing one of those values requires recompiling that code, not just this class.
 */
public class CC {

    // Values
    public static final int CARD_BOXES_HORIZONTAL_START = 1;
    public static final int CARD_BOXES_VERTICAL_START = 20;
    /**
     * Height and width are both 40, so the boxes stay square only while the two values change
     * together.
     */
    public static final int CARD_BOXES_BOX_HEIGHT = 40;
    public static final int CARD_BOXES_BOX_WIDTH = 40;
    public static final int CARD_BOXES_BEVELLED_LINE = 16;
    public static final int CARD_BOXES_SHEET_WIDTH = 2;
    /**
     * Nine cards in total; the font size on the next line is also 9 but is an independent value,
     * so changing one leaves the other as it is.
     */
    public static final int CARD_BOXES_TOTAL_NUMBER_OF_CARDS = 9;
    public static final int CARD_BOXES_CARDS_NUMBER_FONT_SIZE = 9;
    /**
     * Holds only a file name, with no folder part.
     */
    public static final String AUDIO_BUTTON_ICON="ic_speech2.gif";
    /**
     * Starts with a space so it can be appended directly after the player's executable name and
     * still form separate command-line arguments; the three switches are separated by single
     * spaces.
     */
    public static final String MEDIA_PLAYER_CLASSIC_PARAMETERS = " /minimized /play /close";
    /**
     * Also starts with a space, so appended after the player command it becomes its own argument.
     * A full request is assembled as PART1, then a language code, then PART2, then the text,
     * because PART1 ends with the language parameter and PART2 opens the text parameter; with the
     * code "de" and the text "Haus" the tail reads lang=de&text=Haus.
     */
    public static final String DICT_CC_URL_PART1 = " http://www2.dict.cc/speak.audio.php?type=wav&lang=";
    public static final String DICT_CC_URL_PART2 = "&text=";
    /**
     * Holds an executable file name with no directory. FIELD_FILE_ID below has this constant's
     * name as its string value, not this file name, so the two constants hold different strings.
     */
    public static final String mediaPlayerClassicLocation = "mpc-hc64.exe";
    /**
     * 13 is the carriage-return character code, which SWT reports as the key code for Enter
     * (SWT.CR), so it can be compared directly with an event's key code.
     */
    public static final int KEY_CODE_ENTER_PRESSED = 13;
    public static final int KEY_CODE_CLEAR_INPUT_PRESSED = 100;
    // Alt key code
    public static final int STATE_MASK_ALT_LEFT = SWT.ALT;

    /**
     * The first column maps to foreignWord and the second to nativeWord, although the second is
     * declared first. These strings must match, character for character, the column or property
     * names they are used with.
     */
    public static final String WORDS_SECOND_COLUMN = "nativeWord";
    public static final String WORDS_FIRST_COLUMN = "foreignWord";
    public static final String TRANSCRIPT = "transcript";

    // IDs
    public static final String FIELD_TEXT_LANGUAGES_ID = "textLanguages";
    public static final String FIELD_FILE_ID = "mediaPlayerClassicLocation";
    /**
     * Two separate combo IDs, one for tests and one for exercise tests; each names its own widget.
     */
    public static final String FIELD_NUMBER_TESTS_COMBO_ID = "comboNumberTests";
    public static final String FIELD_NUMBER_TESTS_EXERCISES_COMBO_ID = "comboNumberTestsExercises";
    public static final String COMMAND_WORDS_ID = "commandWords";

    // Maximum number of test/exercise grades
    public static final int MAXIMUM_NUMBER_OF_GRADES = 10;

    // Maximum numbers of tests per exercise (all grades)
    public static final int MAXIMUM_NUMBER_OF_TESTS_VOCABULARY = 500;
    /**
     * Grammar exercises and vocabulary exercises share a ceiling of 100 tests, a fifth of the 500
     * allowed for plain vocabulary tests.
     */
    public static final int MAXIMUM_NUMBER_OF_TESTS_GRAMMAR_EXERCISES = 100;
    public static final int MAXIMUM_NUMBER_OF_TESTS_VOCABULARY_EXERCISES = 100;

    // Preference IDs - General
    public static final String PREFERENCE_VOCABULARY_NUMBER_GRADES = "vocabularyNumberGrades";
    /**
     * Values are stored and read under these exact strings, so changing a string leaves settings
     * saved under the old one unreachable.
     */
    public static final String PREFERENCE_GRAMMAR_EXERCISES_NUMBER_GRADES = "grammarExercisesNumberGrades";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_NUMBER_GRADES = "vocabularyExercisesNumberGrades";
    public static final String PREFERENCE_TIME_DELAY_FOR_TAB_ENTRIES = "delayTabs";
    /**
     * Fault tolerance is kept per test direction, with one key for foreign-to-native and one for
     * native-to-foreign.
     */
    public static final String PREFERENCE_VOCABULARY_FAULT_TOLERANCE_FOREIGN_NATIVE = "faultToleranceForeignNative";
    public static final String PREFERENCE_VOCABULARY_FAULT_TOLERANCE_NATIVE_FOREIGN = "faultToleranceNativeForeign";
    /**
     * Four audio keys cover both test directions and both moments, before and after the test; the
     * constant names use the mixed-case PlAY spelling, which code must reference exactly as
     * written.
     */
    public static final String PREFERENCE_PlAY_AUDIO_FILE_AT_TEST_FOREIGN_NATIVE_BEFORE = "playAudioFileBeforeTestForeignNative";
    public static final String PREFERENCE_PlAY_AUDIO_FILE_AT_TEST_NATIVE_FOREIGN_BEFORE = "playAudioFileBeforeTestNativeForeign";
    public static final String PREFERENCE_PlAY_AUDIO_FILE_AT_TEST_FOREIGN_NATIVE_AFTER = "playAudioFileAfterTestForeignNative";
    public static final String PREFERENCE_PlAY_AUDIO_FILE_AT_TEST_NATIVE_FOREIGN_AFTER = "playAudioFileAfterTestNativeForeign";
    public static final String PREFERENCE_TEST_DIRECTION = "testDirection";
    public static final String PREFERENCE_VOCABULARY_TEST_DETERMINATION = "vocabularyTestDetermination";
    public static final String PREFERENCE_VOCABULARY_TEST_RETEST_ERRORS_ONLY_IN_SESSION = "vocabularyTestRetestErrorsOnlyInSession";
    public static final String PREFERENCE_VOCABULARY_USE_TRANSCRIPT_LANGUAGE = "vocabularyTestUseTranscriptLanguage";
    public static final String PREFERENCE_VOCABULARY_ACCEPT_OTHER_MEANINGS = "acceptOtherMeanings";
    public static final String PREFERENCE_VOCABULARY_SHOW_TRANSCRIPT_NEXT_TO_FOREIGN_WORD = "vocabularyTestShowTranscriptNextToForeignWord";

    /**
     * Exercise areas pair a test-determination key with a limit key, in the same way for grammar
     * and for vocabulary exercises.
     */
    public static final String PREFERENCE_GRAMMAR_EXERCISES_TEST_DETERMINATION = "exerciseGrammarTestDetermination";
    public static final String PREFERENCE_GRAMMAR_TEST_EXERCISES_LIMIT = "testGrammarExercisesLimit";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_TEST_DETERMINATION = "exerciseVocabularyTestDetermination";
    public static final String PREFERENCE_VOCABULARY_TEST_EXERCISES_LIMIT = "testVocabularyExercisesLimit";
    // Exercise category test mode preferences
    public static final String PREFERENCE_GRAMMAR_EXERCISES_CATEGORY_TEST_MODE = "exerciseGrammarCategoryTestMode";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_CATEGORY_TEST_MODE = "exerciseVocabularyCategoryTestMode";
    /**
     * The IGNORE keys from here through the ellipsis key form a set of eleven options: word order,
     * whitespace, four bracket kinds, order around a slash, commas, question marks, exclamation
     * marks and ellipsis. The grammar-exercise and vocabulary-exercise blocks below repeat the
     * same eleven, so the three blocks stay aligned only if an option is added to all of them.
     */
    public static final String PREFERENCE_VOCABULARY_IGNORE_WORD_ORDER = "vocabularyTestIgnoreWordOrder";
    public static final String PREFERENCE_VOCABULARY_IGNORE_WHITESPACE = "vocabularyTestIgnoreSpaces";
    public static final String PREFERENCE_VOCABULARY_IGNORE_ARROW_BRACKETS = "vocabularyTestArrowBrackets";
    public static final String PREFERENCE_VOCABULARY_IGNORE_PARENTHESES = "vocabularyTestParentheses";
    public static final String PREFERENCE_VOCABULARY_IGNORE_CURLY_BRACES = "vocabularyTestCurlyBraces";
    public static final String PREFERENCE_VOCABULARY_IGNORE_SQUARE_BRACKETS = "vocabularyTestSquareBrackets";
    /**
     * The slash is the same character as VARIANT_SEPARATOR, which separates variants inside
     * foreignWord and nativeWord.
     */
    public static final String PREFERENCE_VOCABULARY_IGNORE_ORDER_BEFORE_AFTER_SLASH = "vocabularyTestIgnoreOrderBeforeAfterSlash";
    public static final String PREFERENCE_VOCABULARY_IGNORE_COMMAS = "vocabularyTestIgnoreCommas";
    public static final String PREFERENCE_VOCABULARY_IGNORE_QUESTION_MARKS = "vocabularyTestIgnoreQuestionMarks";
    public static final String PREFERENCE_VOCABULARY_IGNORE_EXCLAMATION_MARKS = "vocabularyTestIgnoreExclamationMarks";
    public static final String PREFERENCE_VOCABULARY_IGNORE_ELLIPSIS = "vocabularyTestIgnoreEllipsis";
    /**
     * Separate wait keys for a successful and a failed answer, so the two display times can
     * differ.
     */
    public static final String PREFERENCE_VOCABULARY_DISPLAY_WAIT_SUCCESSFUL = "vocabularyTestDisplayWaitSuccessful";
    public static final String PREFERENCE_VOCABULARY_DISPLAY_WAIT_FAILURE = "vocabularyTestDisplayWaitFailure";
    /**
     * The failure-reset setting is split by direction, like fault tolerance above.
     */
    public static final String PREFERENCE_VOCABULARY_FOREIGN_TEST_FAILURE_RESET = "vocabularyForeignTestFailureReset";
    public static final String PREFERENCE_VOCABULARY_NATIVE_TEST_FAILURE_RESET = "vocabularyNativeTestFailureReset";
    /**
     * One key per grade, Grade1 to Grade10, for the foreign direction. The count matches
     * NUMBER_OF_VOCABULARY_GRADES (10), so raising that number needs new keys both here and in the
     * native block.
     */
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE1 = "vocabularyForeignTestGrade1";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE2 = "vocabularyForeignTestGrade2";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE3 = "vocabularyForeignTestGrade3";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE4 = "vocabularyForeignTestGrade4";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE5 = "vocabularyForeignTestGrade5";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE6 = "vocabularyForeignTestGrade6";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE7 = "vocabularyForeignTestGrade7";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE8 = "vocabularyForeignTestGrade8";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE9 = "vocabularyForeignTestGrade9";
    public static final String PREFERENCE_VOCABULARY_FOREIGN_GRADE10 = "vocabularyForeignTestGrade10";
    /**
     * The native direction has its own ten grade keys, parallel to the foreign block.
     */
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE1 = "vocabularyNativeTestGrade1";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE2 = "vocabularyNativeTestGrade2";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE3 = "vocabularyNativeTestGrade3";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE4 = "vocabularyNativeTestGrade4";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE5 = "vocabularyNativeTestGrade5";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE6 = "vocabularyNativeTestGrade6";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE7 = "vocabularyNativeTestGrade7";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE8 = "vocabularyNativeTestGrade8";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE9 = "vocabularyNativeTestGrade9";
    public static final String PREFERENCE_VOCABULARY_NATIVE_GRADE10 = "vocabularyNativeTestGrade10";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_WORD_ORDER = "grammarExerciseTestIgnoreWordOrder";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_WHITESPACE = "grammarExerciseTestIgnoreSpaces";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_ARROW_BRACKETS = "grammarExerciseTestArrowBrackets";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_PARENTHESES = "grammarExerciseTestParentheses";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_CURLY_BRACES = "grammarExerciseTestCurlyBraces";
    /**
     * The stored string is spelled exactly as given, so readers must go through this constant
     * rather than retype the string; the vocabulary-exercise counterpart uses the same spelling.
     */
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_SQUARE_BRACKETS = "grammarExerciseTestSquarBrackets";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_ORDER_BEFORE_AFTER_SLASH = "grammarExerciseTestIgnoreOrderBeforeAfterSlash";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_COMMAS = "grammarExerciseTestIgnoreCommas";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_QUESTION_MARKS = "grammarExerciseTestIgnoreQuestionMarks";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_EXCLAMATION_MARKS = "grammarExerciseTestIgnoreExclamationMarks";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_IGNORE_ELLIPSIS = "grammarExerciseTestIgnoreEllipsis";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_WORD_ORDER = "vocabularyExerciseTestIgnoreWordOrder";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_WHITESPACE = "vocabularyExerciseTestIgnoreSpaces";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_ARROW_BRACKETS = "vocabularyExerciseTestArrowBrackets";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_PARENTHESES = "vocabularyExerciseTestParentheses";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_CURLY_BRACES = "vocabularyExerciseTestCurlyBraces";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_SQUARE_BRACKETS = "vocabularyExerciseTestSquarBrackets";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_ORDER_BEFORE_AFTER_SLASH = "vocabularyExerciseTestIgnoreOrderBeforeAfterSlash";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_COMMAS = "vocabularyExerciseTestIgnoreCommas";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_QUESTION_MARKS = "vocabularyExerciseTestIgnoreQuestionMarks";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_EXCLAMATION_MARKS = "vocabularyExerciseTestIgnoreExclamationMarks";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_IGNORE_ELLIPSIS = "vocabularyExerciseTestIgnoreEllipsis";
    /**
     * Grammar-exercise grade keys start with lowercase "grammarexercise", unlike the camel-cased
     * grammar keys above. The ten keys match NUMBER_OF_EXERCISE_GRADES (10).
     */
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE1 = "grammarexerciseTestGrade1";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE2 = "grammarexerciseTestGrade2";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE3 = "grammarexerciseTestGrade3";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE4 = "grammarexerciseTestGrade4";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE5 = "grammarexerciseTestGrade5";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE6 = "grammarexerciseTestGrade6";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE7 = "grammarexerciseTestGrade7";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE8 = "grammarexerciseTestGrade8";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE9 = "grammarexerciseTestGrade9";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_GRADE10 = "grammarexerciseTestGrade10";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_TEST_FAILURE_RESET = "grammarexercisesTestFailureReset";
    /**
     * Grammar exercises have three fault-tolerance keys, one per exercise kind: fill-in,
     * replacement and compound fill-in.
     */
    public static final String PREFERENCE_GRAMMAR_EXERCISES_FAULT_TOLERANCE_FILLIN = "grammarExercisesFaultToleranceFillIn";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_FAULT_TOLERANCE_REPLACEMENT = "grammarExercisesFaultToleranceReplacement";
    public static final String PREFERENCE_GRAMMAR_EXERCISES_FAULT_TOLERANCE_COMPOUND_FILLIN = "grammarExercisesFaultToleranceCompoundFillIn";
    /**
     * Vocabulary exercises have ten grade keys of their own, independent of the vocabulary test
     * grades above.
     */
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE1 = "vocabularyExerciseTestGrade1";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE2 = "vocabularyExerciseTestGrade2";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE3 = "vocabularyExerciseTestGrade3";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE4 = "vocabularyExerciseTestGrade4";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE5 = "vocabularyExerciseTestGrade5";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE6 = "vocabularyExerciseTestGrade6";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE7 = "vocabularyExerciseTestGrade7";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE8 = "vocabularyExerciseTestGrade8";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE9 = "vocabularyExerciseTestGrade9";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_GRADE10 = "vocabularyExerciseTestGrade10";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_TEST_FAILURE_RESET = "vocabularyExercisesTestFailureReset";
    /**
     * Vocabulary exercises use the same three fault-tolerance kinds as grammar exercises.
     */
    public static final String PREFERENCE_VOCABULARY_EXERCISES_FAULT_TOLERANCE_FILLIN = "vocabularyExercisesFaultToleranceFillIn";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_FAULT_TOLERANCE_REPLACEMENT = "vocabularyExercisesFaultToleranceReplacement";
    public static final String PREFERENCE_VOCABULARY_EXERCISES_FAULT_TOLERANCE_COMPOUND_FILLIN = "vocabularyExercisesFaultToleranceCompoundFillIn";
    /**
     * Three word-selection keys: no new words, prefer new words and prefer overdue words.
     */
    public static final String PREFERENCE_NO_NEW_WORDS = "noNewWords";
    public static final String PREFERENCE_PREFER_NEW_WORDS = "preferNewWords";
    public static final String PREFERENCE_OVERDUE_WORDS = "preferOverdueWords";
    /**
     * Language and keyboard choices are stored separately for each side, so the foreign and native
     * keyboards can differ from their languages.
     */
    public static final String PREFERENCE_FOREIGN_LANGUAGE = "foreignLanguage";
    public static final String PREFERENCE_TRANSCRIPT_LANGUAGE = "transcriptLanguage";
    public static final String PREFERENCE_NATIVE_LANGUAGE = "nativeLanguage";
    public static final String PREFERENCE_TEXT_LANGUAGE = "textLanguage";
    public static final String PREFERENCE_FOREIGN_KEYBOARD = "foreignKeyboard";
    public static final String PREFERENCE_NATIVE_KEYBOARD = "nativeKeyboard";
    /**
     * Test counts are kept per direction, matching the per-direction audio and tolerance keys
     * above.
     */
    public static final String PREFERENCE_NUMBER_TESTS_FOREIGN_NATIVE = "numberTestsForeignNative";
    public static final String PREFERENCE_NUMBER_TESTS_NATIVE_FOREIGN = "numberTestsNativeForeign";
    /**
     * One testing-strategy key for each of the three areas: vocabulary, vocabulary exercises and
     * grammar exercises.
     */
    public static final String PREFERENCE_TESTING_STRATEGY_VOCABULARY = "testingStrategyVocabulary";
    public static final String PREFERENCE_TESTING_STRATEGY_VOCABULARY_EXERCISES = "testingStrategyVocabularyExercises";
    public static final String PREFERENCE_TESTING_STRATEGY_GRAMMAR_EXERCISES = "testingStrategyGrammarExercises";
    public static final String PREFERENCE_NUMBER_TESTS_GRAMMAR_EXERCISES = "numberTestsGrammarExercises";
    /**
     * Each exercise area pairs a show-whole-exercise flag with a count of examples, for grammar
     * here and for vocabulary exercises below.
     */
    public static final String PREFERENCE_ALWAYS_SHOW_WHOLE_GRAMMAR_EXERCISE = "alwaysShowWholeGrammarExercise";
    public static final String PREFERENCE_NUMBER_GRAMMAR_EXERCISES_EXAMPLES = "numberGrammarExerciseTestsExamples";
    public static final String PREFERENCE_NUMBER_TESTS_VOCABULARY_EXERCISES = "numberTestsVocabularyExercises";
    public static final String PREFERENCE_ALWAYS_SHOW_WHOLE_VOCABULARY_EXERCISE = "alwaysShowWholeVocabularyExercise";
    public static final String PREFERENCE_NUMBER_VOCABULARY_EXERCISES_EXAMPLES = "numberVocabularyExerciseTestsExamples";

    /**
     * Unlike the camel-case keys above, this key and the one two lines down are readable phrases
     * that contain spaces; they are used exactly as written.
     */
    public static final String PREFERENCE_UPDATESITE_URL = "URL update site";
    /**
     * Holds a complete URL used as a value rather than a key, despite the PREFERENCE_ prefix.
     */
    public static final String PREFERENCE_DEFAULT_UPDATE_SITE_URL = "http://update-server.example:9080/com.example.client.product-1.0.0-SNAPSHOT";
    public static final String PREFERENCE_UPDATESITE_UPDATE_AUTOMATICALLY = "Update plug-ins automatically";

    // Runtime options
    public static final String RUNTIME_OPTION_REPOSITORY_CLIENT = "Repository.Client";

    // Preference node
    public static final String LANGUAGETRAINER_PREFERENCES = "LanguageTrainerPreferences";

    // Values
    // Text Languages
    public static final String TEXT_LANGUAGE_GERMAN = "German";
    public static final String TEXT_LANGUAGE_ENGLISH = "English";
    /**
     * German names of the two text languages. They equal languagesGerman's values for German and
     * English, so either constant can be compared against that map.
     */
    public static final String TEXT_LANGUAGE_DEUTSCH = "Deutsch";
    public static final String TEXT_LANGUAGE_ENGLISCH = "Englisch";
    /**
     * Resolves to a code only as a key of supportedTextLanguages: looking up English there gives
     * "en".
     */
    public static final String TEXT_DEFAULT_LANGUAGE = TEXT_LANGUAGE_ENGLISH; // valid values: "German", "English"
    /**
     * German is a key of both keyboard maps below, so the default keyboard resolves in each.
     */
    public static final String TEXT_DEFAULT_KEYBOARD = TEXT_LANGUAGE_GERMAN;

    // Supported text languages
    public static final Map<String, String> supportedTextLanguages = new LinkedHashMap<>() {{
        // Built by double-brace initialization: an anonymous LinkedHashMap subclass whose instance
        // block runs these puts, so iteration always yields German and then English. Values are
        // two-letter language codes.
        put("German", "de");
        put("English", "en");
    }};

    // Supported keyboards for languages
    // Map<ForeignKeyboard, Alternative keyboards that can be used instead>
    public static final Map<String, List<String>> supportedForeignKeyboards = new LinkedHashMap<>() {{
        // Each value is a List.of list, which cannot be modified and rejects nulls. English,
        // Italian and Spanish all accept the German keyboard, and Chinese accepts two Pinyin
        // variants. Every keyboard name in these lists is a key of keyboardsGerman, which supplies
        // its German label.
        put("German", List.of("German"));
        put("Chinese", List.of("Pinyin - Simplified", "Pinyin - Traditionell"));
        put("French", List.of("Französisch"));
        put("English", List.of("German"));
        put("Italian", List.of("German"));
        put("Spanish", List.of("German"));
    }};

    // <NativeKeyboard, Alternative keyboards that can be used instead>
    public static final Map<String, List<String>> supportedNativeKeyboards = new LinkedHashMap<>() {{
        // Holds the same six entries as supportedForeignKeyboards but is a separate map, so
        // editing one leaves the other unchanged.
        put("German", List.of("German"));
        put("Chinese", List.of("Pinyin - Simplified", "Pinyin - Traditionell"));
        put("French", List.of("Französisch"));
        put("English", List.of("German"));
        put("Italian", List.of("German"));
        put("Spanish", List.of("German"));
    }};

    /**
     * A HashMap, so unlike the maps above it has no defined iteration order and serves lookups by
     * English language name. It covers every key of both keyboard maps, plus Portugese and Arabic,
     * which have no keyboard entry; the keys are spelled exactly as written.
     */
    public static final Map<String, String> languagesGerman = new HashMap<>() {{
        put("German", "Deutsch");
        put("English", "Englisch");
        put("Italian", "Italienisch");
        put("Spanish", "Spanisch");
        put("Portugese", "Portugiesisch");
        put("French", "Französisch");
        put("Arabic", "Arabisch");
        put("Chinese", "Chinesisch");
    }};

    /**
     * Maps keyboard names to German labels; Pinyin - Traditionell and Französisch map to
     * themselves.
     */
    public static final Map<String, String> keyboardsGerman = new HashMap<>() {{
        put("Pinyin - Simplified", "Pinyin - Vereinfacht");
        put("Pinyin - Traditionell", "Pinyin - Traditionell");
        put("German", "Deutsch");
        put("English", "Deutsch"); // English keyboard is shown as the German one
        put("Französisch", "Französisch");
    }};

    // Paths
    public static final String ICONS_FOLDER_PATH = "/icons/";

    // Colors
    public static final String COLOR_DARK_GRAY = "colorDarkGray";
    /**
     * These are keys that name registered colors, not color values; COLOR_BLUE's key is
     * colorLightBlue.
     */
    public static final String COLOR_BLACK = "colorBlack";
    public static final String COLOR_WHITE = "colorWhite";
    public static final String COLOR_FAILURE = "colorFailure";
    public static final String COLOR_FAILURE_EXERCISE = "colorFailureExercise";
    public static final String COLOR_SUCCESS_EXERCISE = "colorSuccessExercise";
    public static final String COLOR_SUCCESS = "colorSuccess";
    public static final String COLOR_YELLOW = "colorYellow";
    public static final String COLOR_BLUE = "colorLightBlue";

    // Backgrounds and fonts
    public static final String STANDARD_BACKGROUND = "standardBackground";
    /**
     * These are lookup keys for backgrounds and fonts, not font specifications.
     */
    public static final String STANDARD_TOOLBAR_BACKGROUND = "standardToolbarBackground";
    public static final String TOOLBAR_X = "toolbarX";
    public static final String CARD_BOXES_FONT = "cardBoxesFont";
    public static final String FINISHED_FONT = "finishedFont";
    public static final String MAXIMIZE_FONT = "maximizeFont";
    public static final String DESCRIPTION_FONT = "descriptionFont";
    public static final String LABEL_FONT26 = "labelFont26";
    public static final String LABEL_FONT13 = "labelFont13";
    public static final String SEGOE_FONT9 = "segoeFont9";
    public static final String SEGOE_FONT9_ITALIC = "segoeFont9Italic";
    public static final String SEGOE_FONT10 = "segoeFont10";
    /**
     * The two bold label fonts use the keys arial12bold and arial14bold, which do not follow the
     * constant names.
     */
    public static final String LABEL_FONT12_BOLD = "arial12bold";
    public static final String LABEL_FONT14_BOLD = "arial14bold";
    public static final String SEGOE_FONT11 = "segoeFont11";
    public static final String SEGOE_FONT12 = "segoeFont12";
    public static final String SEGOE_FONT14 = "segoeFont14";
    public static final String LABEL_FONT14 = "labelFont14";
    public static final String LABEL_FONT12 = "labelFont12";
    public static final String LABEL_FONT16 = "labelFont16";
    public static final String LABEL_FONT9_BOLD = "labelFont9Bold";
    public static final String LABEL_FONT9 = "labelFont9";
    public static final String LABEL_FONT10 = "labelFont10";
    public static final String LABEL_FONT = "labelFont";
    public static final String TEST_FIELD_FONT18 = "testFieldFont18";
    public static final String TEST_FIELD_FONT = "testFieldFont";

    // Identifiers
    public static final String VOCABULARYCLIENT_TOOLITEM_TEST = "vocabularyclient.toolitem.test";

    // Images
    public static final String IMAGE_CREATE = "new_con.gif";
    /**
     * The file name contains a space and parentheses, so it must be used unchanged, with no
     * trimming or escaping step altering it.
     */
    public static final String IMAGE_DELETE = "delete (1).png";
    public static final String IMAGE_UPLOAD = "Extras-Up-icon16.png";
    public static final String IMAGE_DOWNLOAD = "Extras-Down-icon16.png";
    public static final String IMAGE_SAVE = "save_edit.gif";
    public static final String IMAGE_DISCARD = "discard.png";
    public static final String IMAGE_BACKWARD = "arrow_left_double.png";
    public static final String IMAGE_FORWARD = "arrow_right_double22.png";
    public static final String IMAGE_BACKWARD_HISTORY = "nav_backward.gif";
    public static final String IMAGE_FORWARD_HISTORY = "nav_forward.gif";
    public static final String IMAGE_HELP = "question24.png";
    public static final String IMAGE_ARROW_RIGHT = "arrow_next24.png";
    public static final String IMAGE_SHOW_SOLUTIONS = "lightbulb24.png";
    public static final String IMAGE_IMPORT = "Extras-Backward-icon16.png";

    // Commands
    public static final String COMMAND_NEW_PERSISTENT_OBJECT = "vocabularyclient.command.newPersistentObject";
    /**
     * The three command IDs share the vocabularyclient.command. prefix, alongside the
     * vocabularyclient.toolitem. prefix used for the test tool item.
     */
    public static final String COMMAND_DELETE_PERSISTENT_OBJECT = "vocabularyclient.command.deletePersistentObject";
    public static final String COMMAND_SAVE_PERSISTENT_OBJECT = "vocabularyclient.command.savePersistentObject";

    // Brackets
    public static final String TWO_SQUARE_BRACKETS_CLOSE = "]]";
    /**
     * Doubled brackets as literal text. The regular expressions below escape the same characters,
     * because [ and ] are special in patterns.
     */
    public static final String TWO_SQUARE_BRACKETS_OPEN = "[[";

    /**
     * A one-character class holding an escaped ], so it matches a single closing bracket; "a]]b"
     * gives two separate matches.
     */
    public static final String SQUARE_BRACKET_CLOSE_REGEX = "[\\]]";
    /**
     * The opening counterpart: a class holding one escaped [, matching a single opening bracket.
     */
    public static final String SQUARE_BRACKET_OPEN_REGEX = "[\\[]";
    /**
     * Matches one bracket of either kind; "[x]" gives two matches, at its first and last
     * characters.
     */
    public static final String SQUARE_BRACKET_OPEN_OR_CLOSE_REGEX = "[\\[\\]]";
    /**
     * Matches three characters: a non-[ character, then [, then a non-[ character. A lone [ at the
     * very start or end of the text is therefore not matched, and neither is [[. Matches also
     * consume their neighbours: in "a[b[c" the first match is "a[b", and the second [ is not
     * matched because the b before it is already used.
     */
    public static final String ONE_SQUARE_BRACKET_OPEN_BUT_NOT_TWO_REGEX = "[^\\[]\\[[^\\[]";
    /**
     * Matches the literal two-character sequence [[ and nothing shorter.
     */
    public static final String TWO_SQUARE_BRACKETS_OPEN_REGEX = "\\[\\[";
    /**
     * As written this is one character class, so it matches a single character that is [, | or ^.
     * The text "[[" gives two separate one-character matches.
     */
    public static final String ONE_OR_TWO_SQUARE_BRACKETS_REGEX = "[\\[\\[|^\\[\\[^\\[]";

    /**
     * Char forms for character comparisons such as charAt checks; the String forms below serve
     * string methods.
     */
    public static final char BRACKET_CLOSE_CHAR = ']';
    public static final char BRACKET_OPEN_CHAR = '[';

    public static final String BRACKET_OPEN_STRING = "[";
    public static final String BRACKET_CLOSE_STRING = "]";

    // Toolbars
    public static final String TOOLBAR_RIGHT = "toolBarRight";
    /**
     * Lowercase identifiers for toolbar items, set apart from the image file names above.
     */
    public static final String DELETE = "delete";
    public static final String UPLOAD = "upload";
    public static final String DOWNLOAD = "download";
    public static final String DISCARD = "discard";
    public static final String SAVE = "save";
    public static final String CREATE = "create";

    // Parts
    public static final String PARENT_COMPOSITE = "parentComposite";

    // StyledText "object replacement character" (offset char)
    public static final char STYLED_TEXT_OFFSET_CHAR = '\ufffc';

    // New line character
    public static final String NEWLINE = "\n";

    // Events
    public static final String STATUS_BAR_TOPIC = "statusBarTopic";
    /**
     * Two event topic names, one for status-bar messages and one for unsaved-change notices;
     * senders and receivers must use the same string.
     */
    public static final String UNSAVED_CHANGES_TOPIC = "unsavedChangesTopic";

    // String separator for variants in foreignWord / nativeWord
    public static final String VARIANT_SEPARATOR = "/";

    // String separator for compound keys
    public static final String COMPOUND_KEY_SEPARATOR = "|";

    // Vocabulary grades
    public static final int NUMBER_OF_VOCABULARY_GRADES = 10;

    // Exercises grades
    public static final int NUMBER_OF_EXERCISE_GRADES = 10;

    // Maximum number of records in cache
    public static final int MAX_RECORDS_IN_CACHE = 20000;

    // String
    public static final String DOT = ".";

    // HTML tags
    public static final String HTML_START_TAG = "<html>";
    /**
     * A paragraph is built as HTML_PARAGRAPH_OPEN, the text, then HTML_PARAGRAPH_CLOSE, all placed
     * between the start and end tags.
     */
    public static final String HTML_END_TAG = "</html>";
    public static final String HTML_PARAGRAPH_OPEN = "<p>";
    public static final String HTML_PARAGRAPH_CLOSE = "</p>";

    /**
     * A second update-site key whose string differs from PREFERENCE_UPDATESITE_URL. The two are
     * stored separately, so a value written under one is not seen under the other.
     */
    public static final String UPDATE_SITE_URL = "updateSiteUrl";
    /**
     * Key for the database-use setting, in camel case like most preference keys.
     */
    public static final String PREFERENCE_DATABASE_USE = "databaseUse";

}
