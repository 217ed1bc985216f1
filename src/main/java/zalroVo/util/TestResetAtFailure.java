/*
 * Enumeration with two constants, RESET_TO_GRADE_ZERO and DECREMENT_GRADE_BY_ONE, and nothing
 * else.
 */
package zalroVo.util;

public enum TestResetAtFailure {
	RESET_TO_GRADE_ZERO,
	DECREMENT_GRADE_BY_ONE
}
