/*
 * Maps each query connective, with its opening or closing parentheses, to the text shown and
 * matched for it. getTexts lists those texts in declaration order, and getAssociation turns a text
 * back into its constant.
 */
package zalroVo.query;

/**
 * All query associations.
 *
 */
public enum Association {
	
	OR("or"),
	AND("and"),
	OR_PARENTHESIS("or ("),
	AND_PARENTESIS("and ("),
	PARENTHESIS_OR(") or"), 
	PARENTHESIS_AND(") and"),
	END_PARENTHESIS(")"),
	NOT("not"),
	AND_NOT("and not"),
	AND_NOT_PARENTHESIS("and not ("),
	PARENTHESIS_AND_NOT(") and not"),
	PARENTHESIS_AND_NOT_PARENTHESIS(") and not ("),
	PARENTHESIS_OR_PARENTHESIS(") or ("),
	PARENTHESIS_AND_PARENTHESIS(") and ("),
	;

	private String text;

	private Association(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public static String[] getTexts() {
		String[] texts = new String[values().length];
		int i = 0;
		for (Association association : values()) {
			texts[i++] = association.getText();
		}
		return texts;
	}
		
	/**
	 * Matches on the text, such as ") and (", not on the constant name; it returns null when
	 * nothing matches, including for null input.
	 */
	public static Association getAssociation(String name) {
		for (Association association : values()) {
			if(association.getText().equals(name)) {
				return association;
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		return getText();
	}
}
