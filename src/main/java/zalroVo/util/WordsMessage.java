/*
 * Immutable value carrying a language and a foreign/native word pair.
 */
package zalroVo.util;

public record WordsMessage(String language, String foreignWord, String nativeWord) {
	  
}
