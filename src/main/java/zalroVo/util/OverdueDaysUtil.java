/*
 * Computes how many days a tested item is past its waiting period. The waiting period is looked up
 * per grade in one of four arrays that are loaded from preferences when the object starts.
 * Vocabulary results count either calendar days or the position of the last test date in a list of
 * test days set through setTestDates; exercise results always count calendar days. init must run
 * after preferenceProvider is injected. The test-day mode also needs setTestDates to have been
 * called, unless the last test was today.
 */
package zalroVo.util;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.PostConstruct;
import javax.inject.Inject;
import javax.inject.Singleton;

import org.eclipse.e4.core.contexts.IEclipseContext;
import org.eclipse.e4.core.di.annotations.Creatable;

import zalroVo.clientConstants.CC;

@Creatable
@Singleton
public class OverdueDaysUtil {

	@Inject
	PreferenceProvider preferenceProvider;

	/**
	 * Waiting days per grade, indexed 0 to 10. Preferences fill only indices 1 to 10, so grade 0
	 * waits 0 days unless a setter replaces the array.
	 */
	int[] gradesForeignNative = new int[11];
	int[] gradesNativeForeign = new int[11];
	int[] gradesVocabularyExercises = new int[11];
	int[] gradesGrammarExercises = new int[11];
	private List<LocalDate> testDays;
	
	@PostConstruct
	void init(IEclipseContext eclipseContext) {
		eclipseContext.set(getClass().getSimpleName(), this);
		getPreferences();
	}
	
	void getPreferences() {
		// Each preference prefix is the grade-1 key without its last character; grades 1 to 10 are
		// then read as that prefix plus the number.
		String preferencesName = CC.PREFERENCE_VOCABULARY_FOREIGN_GRADE1.substring(0, CC.PREFERENCE_VOCABULARY_FOREIGN_GRADE1.length() - 1);
		getGradesPreference(preferencesName, gradesForeignNative);
		
		preferencesName = CC.PREFERENCE_VOCABULARY_NATIVE_GRADE1.substring(0, CC.PREFERENCE_VOCABULARY_NATIVE_GRADE1.length() - 1);
		getGradesPreference(preferencesName, gradesNativeForeign);
		
		preferencesName = CC.PREFERENCE_VOCABULARY_EXERCISES_GRADE1.substring(0, CC.PREFERENCE_VOCABULARY_EXERCISES_GRADE1.length() - 1);
		getGradesPreference(preferencesName, gradesVocabularyExercises);
		
		preferencesName = CC.PREFERENCE_GRAMMAR_EXERCISES_GRADE1.substring(0, CC.PREFERENCE_GRAMMAR_EXERCISES_GRADE1.length() - 1);
		getGradesPreference(preferencesName, gradesGrammarExercises);
	}

	
	private void getGradesPreference(String preferencesName, int[] gradesArray) {
		for (int i = 0; i < gradesArray.length - 1; i++) {
			// A missing preference gives null, and parseInt then throws NumberFormatException, so
			// init fails.
			gradesArray[i + 1] = Integer.parseInt(preferenceProvider.getPreference(preferencesName + (i + 1)));
		}
	}


	public int getOverdueDays(LocalDateTime lastTestDate, int grade, TestDetermination testDetermination, TestDirection testDirection)  {
		Objects.requireNonNull(testDirection, "Test direction is null");

		Objects.requireNonNull(testDetermination, "Test determination is null");
		
		if (lastTestDate == null)
			return 0;
		
		return testDetermination == TestDetermination.CONSIDER_ALL_CALENDAR_DAYS ? 
				computeOverdueDaysByCalendarDays(lastTestDate.toLocalDate(), testDirection, grade) :
				computeOverdueDaysByTestDays(lastTestDate.toLocalDate(), testDirection, grade, testDays); 
	}


	private int computeOverdueDaysByTestDays(LocalDate latestTestDate, TestDirection testDirection, int grade, List<LocalDate> testDays) {
		Integer latestTestIndex = findDateIndex(testDays, latestTestDate).orElseThrow(() -> new IllegalStateException(String.format("No test date found for a foreignNative tested on %tF", latestTestDate)));
		// Every direction other than FOREIGN_LANGUAGE_FIRST, MIXED included, uses the native-first
		// grades. A grade outside 0 to 10 throws ArrayIndexOutOfBoundsException.
		int[] grades = testDirection == TestDirection.FOREIGN_LANGUAGE_FIRST ? gradesForeignNative : gradesNativeForeign;
		int waitingDays = grades[grade];
		if (latestTestIndex - waitingDays == 0 && grade == 0)
			// grade 0 tested on the latest test day is not overdue
			return 0;
		// The index counts test days, not calendar days, so the result depends on the order of
		// testDays. An index of 5 with 2 waiting days gives 2; an index of 2 gives -1.
		return (latestTestIndex - waitingDays - 1);
	}

	private int computeOverdueDaysByCalendarDays(LocalDate latestTestDate, TestDirection testDirection, int grade) {
		if (latestTestDate == null) {
			return 0;
		}
		int[] grades = testDirection == TestDirection.FOREIGN_LANGUAGE_FIRST ? gradesForeignNative : gradesNativeForeign;
		int waitingDays = grades[grade];
		// Example: a last test 10 days ago with 4 waiting days gives 10-4-1 = 5, and one 3 days
		// ago gives -2. Results stay negative while diff is at most waitingDays.
		long diff = ChronoUnit.DAYS.between(latestTestDate, LocalDate.now());
		// Grade 0 tested today would otherwise give -1, because grade 0 normally waits 0 days.
		if (diff == 0 && grade == 0)
			return 0;
		return (int) diff - waitingDays - 1;
	}

	public int computeOverdueDaysExample(LocalDate latestTestDate, int grade, boolean exerciseTopicGrammar) {
		if (latestTestDate == null)
			return 0;
		int[] grades = exerciseTopicGrammar ? gradesGrammarExercises : gradesVocabularyExercises;
		int waitingDays = grades[grade];
		long diff = ChronoUnit.DAYS.between(latestTestDate, LocalDate.now());
		if (diff == 0 && grade == 0)
			// grade 0 tested today is not overdue
			return 0;

		return (int) diff - waitingDays - 1;


	}
	private Optional<Integer> findDateIndex(List<LocalDate> testDays, LocalDate latestTestDate) {
		// A date equal to today maps to index 0 without looking at testDays, so an empty or null
		// list is accepted in that case.
		if (latestTestDate == null || latestTestDate.equals(LocalDate.now()))
			return Optional.of(0);

		if (testDays == null || testDays.isEmpty()) {
			throw new IllegalStateException(String.format("No test days but foreignNative with latest test date %tF found", latestTestDate));
		}
		// Yields the first index of an equal date, or empty, which the caller turns into an
		// IllegalStateException.
		return testDays.stream().filter(latestTestDate::equals).map(testDays::indexOf).findFirst();

	}

	public void setPreferenceProvider(PreferenceProvider preferenceProvider) {
		this.preferenceProvider = preferenceProvider;
	}

	public void setGradesForeignNative(int[] gradesForeignNative) {
		this.gradesForeignNative = gradesForeignNative;
	}

	public int[] getGradesForeignNative() {
		return gradesForeignNative;
	}

	public void setGradesNativeForeign(int[] gradesNativeForeign) {
		this.gradesNativeForeign = gradesNativeForeign;
	}

	public void setTestDates(List<LocalDate> testDates) {
		this.testDays = testDates;
	}


}
