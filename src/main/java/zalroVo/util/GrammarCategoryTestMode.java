/*
 * Enumeration with two constants, WHOLE_CATEGORY and ONLY_DUE_EXERCISES, and nothing else.
 */
package zalroVo.util;

public enum GrammarCategoryTestMode {
	WHOLE_CATEGORY,
	ONLY_DUE_EXERCISES
}
