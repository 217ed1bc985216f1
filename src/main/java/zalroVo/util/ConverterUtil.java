/*
 * Adapts a String-to-String function into a data-binding IConverter whose source and target types
 * are both String; convert only delegates to the function.
 */
package zalroVo.util;

import java.util.function.Function;

import org.eclipse.core.databinding.conversion.IConverter;

public class ConverterUtil {

	public static IConverter<String, String> createStringConverter(Function<String, String> function) {
		return new IConverter<String, String>() {
			@Override
			public Object getFromType() {
				return String.class;
			}

			@Override
			public Object getToType() {
				return String.class;
			}

			@Override
			public String convert(String fromObject) {
				return function.apply(fromObject);
			}
		};
	}
}
