/*
 * Two test scopes: the whole category, or only exercises that are due.
 */
package zalroVo.util;

public enum VocabularyCategoryTestMode {

	WHOLE_CATEGORY,
	ONLY_DUE_EXERCISES
}
