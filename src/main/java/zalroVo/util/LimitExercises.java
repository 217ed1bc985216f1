/*
 * Enumeration with two constants, LIMIT_EXERCISES and LIMIT_EXERCISE_EXAMPLES, and no other
 * members.
 */
package zalroVo.util;

public enum LimitExercises {	
	LIMIT_EXERCISES, LIMIT_EXERCISE_EXAMPLES

}
