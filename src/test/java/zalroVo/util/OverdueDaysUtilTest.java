/*
 * Checks how many days overdue a vocabulary item is, counting either every calendar day or only
 * recorded test days, for each test direction, and checks the grade waits read from the
 * preferences. One OverdueDaysUtil is shared by all tests, and its test dates stay set between
 * calls, so each test that counts test days sets its own list first. A preference changed by a
 * test is reset to null in a finally block, which brings back its default value.
 */
package zalroVo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.stream.IntStream;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.clientConstants.CC;

class OverdueDaysUtilTest {

	/**
	 * Shared across tests, so a call to setTestDates on it affects every later call in any test.
	 */
	private static OverdueDaysUtil overdueDaysUtil;

	@BeforeAll
	static void make() throws Exception {
		overdueDaysUtil = ContextInjectionFactory.make(OverdueDaysUtil.class, E4Runtime.context());
	}

	@Test
	void readsTheGradeWaitsFromTheSettings() throws Exception {
		// Read before any preference is changed, so this reflects the default settings.
		assertEquals(4, overdueDaysUtil.getGradesForeignNative()[3]);
		PreferenceProvider preferenceProvider = ContextInjectionFactory.make(PreferenceProvider.class, E4Runtime.context());
		E4Runtime.setPreference(CC.PREFERENCE_VOCABULARY_NATIVE_GRADE2, "9");
		try {
			assertEquals("9", preferenceProvider.getPreference(CC.PREFERENCE_VOCABULARY_NATIVE_GRADE2));
		} finally {
			// null removes the override, which the next assertion confirms by expecting the
			// default "3" again.
			E4Runtime.setPreference(CC.PREFERENCE_VOCABULARY_NATIVE_GRADE2, null);
		}
		assertEquals("3", preferenceProvider.getPreference(CC.PREFERENCE_VOCABULARY_NATIVE_GRADE2));
		// An unknown key yields null rather than an exception.
		assertNull(preferenceProvider.getPreference("noSuchSetting"));
	}

	@Test
	void countsCalendarDays() {
		LocalDateTime tenDaysAgo = LocalDateTime.now().minusDays(10);
		// The same date and grade give 5 when the foreign language comes first and 3 when the
		// native one does, so the direction chooses which grade waits apply.
		assertEquals(5, overdueDaysUtil.getOverdueDays(tenDaysAgo, 3, TestDetermination.CONSIDER_ALL_CALENDAR_DAYS, TestDirection.FOREIGN_LANGUAGE_FIRST));
		assertEquals(3, overdueDaysUtil.getOverdueDays(tenDaysAgo, 3, TestDetermination.CONSIDER_ALL_CALENDAR_DAYS, TestDirection.NATIVE_LANGUAGE_FIRST));
		// Tested just now with grade 0 gives no overdue days, and a missing test date also gives
		// 0.
		assertEquals(0, overdueDaysUtil.getOverdueDays(LocalDateTime.now(), 0, TestDetermination.CONSIDER_ALL_CALENDAR_DAYS, TestDirection.FOREIGN_LANGUAGE_FIRST));
		assertEquals(0, overdueDaysUtil.getOverdueDays(null, 3, TestDetermination.CONSIDER_ALL_CALENDAR_DAYS, TestDirection.FOREIGN_LANGUAGE_FIRST));
	}

	@Test
	void countsTestDays() {
		LocalDate today = LocalDate.now();
		// Today and the nine days before it, ten test dates in all, so every day from the tested
		// day up to today counts.
		overdueDaysUtil.setTestDates(IntStream.range(0, 10).mapToObj(today::minusDays).toList());
		LocalDateTime testedSevenTestDaysAgo = today.minusDays(7).atStartOfDay();
		assertEquals(4, overdueDaysUtil.getOverdueDays(testedSevenTestDaysAgo, 2, TestDetermination.CONSIDER_ONLY_TEST_DAYS, TestDirection.FOREIGN_LANGUAGE_FIRST));
		assertEquals(3, overdueDaysUtil.getOverdueDays(testedSevenTestDaysAgo, 2, TestDetermination.CONSIDER_ONLY_TEST_DAYS, TestDirection.NATIVE_LANGUAGE_FIRST));
		assertEquals(0, overdueDaysUtil.getOverdueDays(LocalDateTime.now(), 0, TestDetermination.CONSIDER_ONLY_TEST_DAYS, TestDirection.FOREIGN_LANGUAGE_FIRST));
	}

	@Test
	void countsExerciseDaysByTopic() {
		LocalDate twentyDaysAgo = LocalDate.now().minusDays(20);
		// Only the boolean flag differs, and it moves the result from 12 to 14 for the same date
		// and grade.
		assertEquals(12, overdueDaysUtil.computeOverdueDaysExample(twentyDaysAgo, 3, true));
		assertEquals(14, overdueDaysUtil.computeOverdueDaysExample(twentyDaysAgo, 3, false));
		assertEquals(0, overdueDaysUtil.computeOverdueDaysExample(null, 3, true));
	}

	@Test
	void refusesMissingTestDaysAndDirections() {
		LocalDateTime yesterday = LocalDateTime.now().minusDays(1);
		// With no test dates, or with only a date older than the tested day, counting test days is
		// refused with IllegalStateException.
		overdueDaysUtil.setTestDates(List.of());
		assertThrows(IllegalStateException.class, () -> overdueDaysUtil.getOverdueDays(yesterday, 1, TestDetermination.CONSIDER_ONLY_TEST_DAYS, TestDirection.FOREIGN_LANGUAGE_FIRST));
		overdueDaysUtil.setTestDates(List.of(LocalDate.now().minusDays(3)));
		assertThrows(IllegalStateException.class, () -> overdueDaysUtil.getOverdueDays(yesterday, 1, TestDetermination.CONSIDER_ONLY_TEST_DAYS, TestDirection.FOREIGN_LANGUAGE_FIRST));
		// A null direction fails with NullPointerException even when calendar days are counted.
		assertThrows(NullPointerException.class, () -> overdueDaysUtil.getOverdueDays(yesterday, 1, TestDetermination.CONSIDER_ALL_CALENDAR_DAYS, null));
	}
}
