/*
 * Strategy returning substrings shared by entered and asked text, for ErrorFinder.
 */
package zalroVo.words.errors;

import java.util.Collection;

public interface ISubstringMatcher {

    Collection<String> findMatchingSubstrings(String entered, String asked, ErrorInfo errorInfo);
}
