package zalroVo;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.junit.jupiter.api.Test;

import zalroVo.words.ValidateText;

class SmokeTest {

	@Test
	void validateTextMadeByTheInjectorAcceptsAnOptionalPart() throws Exception {
		ValidateText validateText = ContextInjectionFactory.make(ValidateText.class, E4Runtime.context());
		assertTrue(validateText.isTestTextValid("house", "(the) house", null));
	}
}
