/*
 * Enumeration with three constants, VOCABULARY, GRAMMAR_EXERCISES and VOCABULARY_EXERCISES.
 */
package zalroVo.util;

public enum Artefact {
	VOCABULARY,
	GRAMMAR_EXERCISES,
	VOCABULARY_EXERCISES
}
