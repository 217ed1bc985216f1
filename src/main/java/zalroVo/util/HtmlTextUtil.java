/*
 * Extracts the underlined spans from HTML-style text. Each result pairs a span's inner text with
 * its offset in the text once all underline tags are stripped.
 */
package zalroVo.util;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;

public class HtmlTextUtil {

	public static List<AbstractMap.SimpleEntry<Integer,String>> findUnderlinedParts(String text) {
		// Only the text after the first '[' is searched; without one, indexOf gives -1 and the
		// whole text is used.
		String solutionsText = text.substring(text.indexOf('[') + 1);
		
		List<AbstractMap.SimpleEntry<Integer,String>> underlinedTexts = new ArrayList<>();
		
		int findIndex = 0;
		int fromIndex = 0;
		do {
        	findIndex = solutionsText.indexOf("<span style=\"text-decoration: underline;\">", fromIndex);
			if (findIndex != -1) {
				int startIndex = findIndex + "<span style=\"text-decoration: underline;\">".length();
				// A missing closing tag gives -1 here, and substring then throws.
				int endIndex = solutionsText.indexOf("</span>", startIndex);
				String underlinedText = solutionsText.substring(startIndex, endIndex);
				
				// position in the text without the preceding underline tags
				int position = startIndex - (("<span style=\"text-decoration: underline;\">".length() * (underlinedTexts.size() + 1)) + ("</span>".length() * underlinedTexts.size()));

				underlinedTexts.add(new AbstractMap.SimpleEntry<Integer,String>(position, underlinedText));
				fromIndex = endIndex + "</span>".length();
			}
		} while (findIndex != -1);

		return underlinedTexts;
	}
}
