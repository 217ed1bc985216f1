/*
 * Lists the query comparison operators, each with a display name such as "equals()", and evaluates
 * some of them on two string values. getOperatorType and getNames convert between constants and
 * names, and isBooleanType marks TRUE and FALSE. apply dispatches on the constant and sends the
 * ordering operators through compare, which picks string or numeric comparison from the given
 * type.
 */
package zalroVo.query;

import java.util.EnumSet;
import java.util.List;

/**
 * All operator types for queries.
 * 
 *
 */
public enum OperatorType {

	
	CONTAINS("contains()"),
	STARTS_WITH("startsWith()"),
	ENDS_WITH("endsWith()"),
	LIKE("isLike()"),
	EQ("equals()"),
	NE("unequals()"),
	LT("isLessThan()"),
	LE("isLessThanOrEquals()"),
	GE("isGreaterThanOrEquals()"),
	GT("isGreaterThan()"),
	TRUE("isTrue()"),
	FALSE("isFalse()"), 
	ON("isOn()"), 
	NOT_ON("isNotOn()"), 
	BEFORE("isBefore()"), 
	AFTER("isAfter()"),
	IS_NULL("isNull()"),
	IS_NOT_NULL("isNotNull()"),
	IS_EMPTY("isEmpty()"),
	IS_NOT_EMPTY("isNotEmpty()"),
	REFERENCES("references()"), 
	;
	public static final EnumSet<OperatorType> BOOLEAN_TYPE = EnumSet.of(TRUE, FALSE);

	String name;

	private OperatorType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/**
	 * Looks up by display name, so "equals()" gives EQ while "EQ" gives null.
	 */
	public static OperatorType getOperatorType(String name) {
		for (OperatorType operatorType : values()) {
			if(operatorType.getName().equals(name)) {
				return operatorType;
			}
		}
		return null;
	}

	@Override
	public String toString() {
		return name;
	}

	public boolean isBooleanType() {
		return BOOLEAN_TYPE.contains(this);
	}

	public static String[] getNames() {
		return getOperatorTypeNames(values());
	}

	public static Object getNames(List<OperatorType> operatorTypes) {
		return getOperatorTypeNames(operatorTypes.toArray(new OperatorType[0]));
	}

	private static String[] getOperatorTypeNames(OperatorType... operatorTypes) {
		String[] names = new String[operatorTypes.length];
		int i = 0;
		for (OperatorType operatorType : operatorTypes) {
			names[i++] = operatorType.getName();
		}
		return names;
	}

	/**
	 * value1 and value2 must be non-null because they are dereferenced. Operators with no case
	 * here, such as LIKE, TRUE or BEFORE, return false.
	 */
	public boolean apply(String value1, String value2, Class<?> type) {
		switch (this) {
			case CONTAINS:
				return value1.contains(value2);
			case STARTS_WITH:
				return value1.startsWith(value2);
			case ENDS_WITH:
				return value1.endsWith(value2);
			case EQ:
				return value1.equals(value2);			
			case NE:
				return !value1.equals(value2);
			case LT:
				return compare(value1, value2, type);
			case LE:
				return compare(value1, value2, type);
			case GE:
				return compare(value1, value2, type);		
			case GT:
				return compare(value1, value2, type);	
			// True only when both values are empty strings.
			case IS_NULL:
				if(value1.equals("") && value2.equals("")) {
					return true;
				} else {
					return false;					
				}
			default:
				break;
		}
		return false;
	}
	
	private boolean compare(String value1, String value2, Class<?> type) {
		if(type == String.class) {
			return compareString(value1, value2);			
		} else {
			return compareNumbers(value1, value2, type);
		}
	}

	/**
	 * Integer and Double values are parsed, throwing NumberFormatException on text that does not
	 * parse. For any other type, result stays 0, so LE and GE give true while LT and GT give
	 * false. For example, Integer "9" against "10" gives -1, so LT is true.
	 */
	private boolean compareNumbers(String value1, String value2, Class<?> type) {
		int result = 0;
		if(type == Integer.class) {
			result = Integer.valueOf(value1).compareTo(Integer.valueOf(value2));
		}
		if(type == Double.class) {
			result = Double.valueOf(value1).compareTo(Double.valueOf(value2));
		}
		switch (this) {
			case LT:
				if(result < 0) {
					return true;
				} else {
					return false;
				}
			case LE:
				if(result <= 0) {
					return true;
				} else {
					return false;
				}
			case GE:
				if(result >= 0) {
					return true;
				} else {
					return false;
				}		
			case GT:
				if(result > 0) {
					return true;
				} else {
					return false;
				}
			default:
				break;
		}
		return false;
	}
	
	/**
	 * Compares by character code and case, so "9" is greater than "10" and "B" is less than "a";
	 * LT on "9" and "10" is therefore false.
	 */
	private boolean compareString(String value1, String value2) {
		switch (this) {
			case LT:
				if(value1.compareTo(value2) < 0) {
					return true;
				} else {
					return false;
				}
			case LE:
				if(value1.compareTo(value2) <= 0) {
					return true;
				} else {
					return false;
				}
			case GE:
				if(value1.compareTo(value2) >= 0) {
					return true;
				} else {
					return false;
				}		
			case GT:
				if(value1.compareTo(value2) > 0) {
					return true;
				} else {
					return false;
				}
			default:
				break;
		}
		return false;
	}
}
