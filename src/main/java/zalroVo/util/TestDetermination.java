/*
 * Enumeration with two constants, CONSIDER_ONLY_TEST_DAYS and CONSIDER_ALL_CALENDAR_DAYS.
 */
package zalroVo.util;

public enum TestDetermination {
	CONSIDER_ONLY_TEST_DAYS, 
	CONSIDER_ALL_CALENDAR_DAYS;
}
