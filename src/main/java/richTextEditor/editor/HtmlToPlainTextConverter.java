/*
 * Parses HTML with jsoup and returns only its whitespace-normalised text, with the tags removed.
 */
package richTextEditor.editor;

import org.eclipse.e4.core.di.annotations.Creatable;
import org.jsoup.Jsoup;

@Creatable
public class HtmlToPlainTextConverter {

	public String getPlainText(String html) {
		return Jsoup.parse(html).text();
	}
}
