/*
 * Orders values for sorting. Nulls come first. Strings and enum constants go through a string
 * comparison that orders embedded numbers by value. Other Comparables use their own compareTo, and
 * anything else is ordered by collated toString(). For strings, isNumericComparisonFeasible
 * decides between comparing a leading number with a text tie-break, comparing a trailing number
 * after equal prefixes, or plain collation. As an injected singleton, its translateStrings flag is
 * shared by every user.
 */
package zalroVo.words;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;
import java.util.OptionalInt;

import javax.inject.Singleton;

import org.eclipse.e4.core.di.annotations.Creatable;

@Creatable
@Singleton
public class VocabularyComparator<T> implements Comparator<T>{

	/**
	 * Locale-sensitive ordering for every text fallback, fixed to the default locale when the
	 * comparator is constructed.
	 */
	private Collator collator = Collator.getInstance(Locale.getDefault());
	
	private boolean translateStrings = false;
	
	/**
	 * This flag affects every caller of the singleton, but only String pairs consult it.
	 */
	public void setTranslateStrings(boolean translateStrings) {
		this.translateStrings = translateStrings;
	}
	
	@Override
	public int compare(T o1, T o2) {
		// Nulls sort before any value, and two nulls are equal.
		if (o1 == null) {
			if (o2 == null)
				return 0;
			return -1;
		}
		if (o2 == null) {
			return 1;
		}

		// strings can be translated if they are translation keys
		if (o1 instanceof String && o2 instanceof String) {
			if (translateStrings) {
				
				var translation1 = getTranslation((String) o1);
				var translation2 = getTranslation((String) o2);
			
				return doStringComparison(translation1, translation2);
			}
		    return doStringComparison((String) o1, (String) o2);
		} else if (o1 instanceof Enum && o2 instanceof Enum) {
			
			// Enum constants are compared through their constant names, looked up with the simple
			// class name, not by declaration order.
			var translation1 = getTranslation(o1.getClass().getSimpleName(), ((Enum<?>) o1).name());
			
			var translation2 = getTranslation(o2.getClass().getSimpleName(), ((Enum<?>) o2).name());
			
			return doStringComparison(translation1, translation2);
		} else if (o1 instanceof Comparable && o2 instanceof Comparable) {
			return ((Comparable) o1).compareTo(o2);
		}

		// if there is no compareTo method, use string comparison
		return collator.getCollationKey(o1.toString()).compareTo(collator.getCollationKey(o2.toString()));
	}
	
	private int doStringComparison(String string1, String string2) {
		
		// Numeric handling applies only when the feasibility check holds; a leading digit then
		// selects compareNumericStart, and otherwise the strings are equal prefixes followed only
		// by digits.
		if (isNumericComparisonFeasible(string1, string2)) {
			
		    if (Character.isDigit(string1.charAt(0))) {
		        return compareNumericStart(string1, string2);
		    } else {
		        return compareNumericEnd(string1, string2);
		    }
		} else {
		    return collator.getCollationKey(string1).compareTo(collator.getCollationKey(string2));
		}
	}
	
	/**
	 * String begins with digit
	 * 1a, 12 , 7ho10, 18a, 10, 5g
	 */
	int compareNumericStart(String string1, String string2) {
		
		// This is the index of the first non-digit, or -1 when the string is all digits; in that
		// case the whole string is parsed below.
		int firstCharacterIndexFirstString = findFirstNonDigitIndex(string1);
		int firstCharacterIndexSecondString = findFirstNonDigitIndex(string2);
		
		Long firstNumber;
		Long secondNumber;
		
		// Each leading digit run is parsed as a long, so "7ho10" vs "12" compares 7 with 12 and is
		// negative; a run too long for a long throws NumberFormatException.
		if(firstCharacterIndexFirstString != -1 && firstCharacterIndexSecondString != -1) {
			firstNumber = Long.parseLong(string1.substring(0, firstCharacterIndexFirstString));
			secondNumber = Long.parseLong(string2.substring(0, firstCharacterIndexSecondString));
		} else if(firstCharacterIndexFirstString != -1) {
			firstNumber = Long.parseLong(string1.substring(0, firstCharacterIndexFirstString));
			secondNumber = Long.parseLong(string2);
		} else if(firstCharacterIndexSecondString != -1) {
			firstNumber = Long.parseLong(string1);
			secondNumber = Long.parseLong(string2.substring(0, firstCharacterIndexSecondString));
		} else {
			firstNumber = Long.parseLong(string1);
			secondNumber = Long.parseLong(string2);
		}
		
		int result = firstNumber.compareTo(secondNumber);
		
		// Equal leading numbers, as in "18a" vs "18b", pass to compareStringEnd to order the
		// remainders.
		if(result == 0) {
			return compareStringEnd(string1, string2, firstCharacterIndexFirstString, firstCharacterIndexSecondString);
		}

		return result;
	}
	
	/**
	 * String ends with digit: Go2friends, Go3friends, 7ho5s1, 7s8123951
	 */
	int compareNumericEnd(String string1, String string2) {
		
		// findFirstDigit yields the digit character, not its position; indexOf then gives the
		// position, because no earlier character can equal the first digit.
		OptionalInt firstDigitFirstString = findFirstDigit(string1);
		OptionalInt firstDigitSecondString = findFirstDigit(string2);
		
		if(firstDigitFirstString.isPresent() && firstDigitSecondString.isPresent()) {
			
			// For example, "Go2" vs "Go10" compares 2 with 10 and is negative.
			Long firstNumber = Long.parseLong(string1.substring(string1.indexOf(firstDigitFirstString.getAsInt())));
			Long secondNumber = Long.parseLong(string2.substring(string2.indexOf(firstDigitSecondString.getAsInt())));
			
			return firstNumber.compareTo(secondNumber);
		}
			
		// This is thrown when either string has no digit; doStringComparison checks feasibility
		// first, which guarantees a digit in both.
		throw new RuntimeException("Unexpected non-numeric string");
	}
	
	private int compareStringEnd(String string1, String string2, int firstCharacterIndexFirstString, int firstCharacterIndexSecondString) {
		
		// This is the start of the trailing digit run: 0 when the string is all digits, and -1
		// when its last character is not a digit.
		int indexOfFirstDigitAtEndFirstString = findIndexOfFirstDigitAtEnd(string1);
		
		if(indexOfFirstDigitAtEndFirstString != -1) {
			
			int indexOfFirstDigitAtEndSecondString = findIndexOfFirstDigitAtEnd(string2);	
			
			// Trailing numbers decide only when both text parts start at the same index and the
			// text between the leading and trailing digits matches: "7ho5s20" vs "7ho5s15"
			// compares 20 with 15.
			if(indexesAreEqual(firstCharacterIndexFirstString,firstCharacterIndexSecondString) &&
			   digitalStringsAreAtEnd(string1, string2, firstCharacterIndexFirstString, firstCharacterIndexSecondString, indexOfFirstDigitAtEndFirstString, indexOfFirstDigitAtEndSecondString) && 
			   isNonDigitalPartEqual(string1, string2, firstCharacterIndexFirstString, firstCharacterIndexSecondString, indexOfFirstDigitAtEndFirstString, indexOfFirstDigitAtEndSecondString)) {
			  
				// example: 7ho5s20, 7ho5s15
					
				Long firstNumber = Long.parseLong(string1.substring(indexOfFirstDigitAtEndFirstString));
				Long secondNumber = Long.parseLong(string2.substring(indexOfFirstDigitAtEndSecondString));
				
				return firstNumber.compareTo(secondNumber);
			}
		}
		
		// example: ho20, , ho
		string1 = firstCharacterIndexFirstString != -1 ? string1.substring(firstCharacterIndexFirstString) : "";
		// Otherwise collation from the first non-digit onward decides, and an all-digit string
		// becomes empty: "18a" vs "18b" compares "a" with "b", and "18" sorts before "18a".
		string2 = firstCharacterIndexSecondString != -1 ? string2.substring(firstCharacterIndexSecondString) : "";
		
		return collator.getCollationKey(string1).compareTo(collator.getCollationKey(string2));
	}
	
	private boolean indexesAreEqual(int firstCharacterIndexFirstString, int firstCharacterIndexSecondString) {
		
		if(firstCharacterIndexFirstString == firstCharacterIndexSecondString) {
			
			return true;
		}
		
		return false;
	}
	
	private boolean isNonDigitalPartEqual(String string1, 
										  String string2, 
										  int firstCharacterIndexFirstString, 
										  int firstCharacterIndexSecondString, 
										  int indexOfFirstDigitAtEndFirstString, 
										  int indexOfFirstDigitAtEndSecondString) {
		
		// Compares the text between each string's leading digit run and its trailing digit run,
		// such as "ho5s" in "7ho5s20".
		return string1.substring(firstCharacterIndexFirstString, indexOfFirstDigitAtEndFirstString)
				.equals(string2.substring(firstCharacterIndexSecondString, indexOfFirstDigitAtEndSecondString));
	}
	
	private boolean digitalStringsAreAtEnd(String string1,
									       String string2, 
			                               int firstCharacterIndexFirstString, 
			                               int firstCharacterIndexSecondString, 
			                               int indexOfFirstDigitAtEndFirstString, 
			                               int indexOfFirstDigitAtEndSecondString) {
		
		// Among its conditions, both trailing digit runs must start at the same index and both
		// strings must contain a non-digit.
		if(indexOfFirstDigitAtEndFirstString == indexOfFirstDigitAtEndSecondString &&
		   firstCharacterIndexFirstString != -1 &&
		   indexOfFirstDigitAtEndFirstString > string1.indexOf(firstCharacterIndexFirstString) && 
		   
		   firstCharacterIndexSecondString != -1 &&
		   indexOfFirstDigitAtEndSecondString > string2.indexOf(firstCharacterIndexSecondString)) {
			
			return true;
		}
		
		return false;
		
	}
	/**
	 * Numeric comparison needs a digit in both strings at the same first position; if that
	 * position is not 0, the prefixes before it must match and everything after it must be digits.
	 */
	boolean isNumericComparisonFeasible(String string1, String string2) {
	
		OptionalInt firstDigitFirstString = findFirstDigit(string1);
		
		if(firstDigitFirstString.isEmpty()) {
			
			// e.g. passiv or rückgrat
			return false;
		}
		
		OptionalInt firstDigitSecondString = findFirstDigit(string2);
		
		if(firstDigitSecondString.isEmpty()) {
			
			return false;
		}
			
		if(string1.indexOf(firstDigitFirstString.getAsInt()) != string2.indexOf(firstDigitSecondString.getAsInt())) {
			
			// e.g. 18abz vs 20abz
			return false;
		}
			
		// A first digit at position 0 in both strings is accepted at once, and compareNumericStart
		// then handles any text after it.
		if(string1.indexOf(firstDigitFirstString.getAsInt()) != 0) {
			
			if(!string1.substring(0, string1.indexOf(firstDigitFirstString.getAsInt()))
					.equals(string2.substring(0, string2.indexOf(firstDigitSecondString.getAsInt())))) {
				
				return false;
			}	
			
			if(!string1.substring(string1.indexOf(firstDigitFirstString.getAsInt())).chars().allMatch(Character::isDigit)) {
				
				// e.g. mm01 or 7ho12aa
				return false;
			}
			
			
			// string1's index is reused for string2 because the check above made both first-digit
			// positions equal.
			if(!string2.substring(string1.indexOf(firstDigitFirstString.getAsInt())).chars().allMatch(Character::isDigit)) {
			
				return false;
			}
		}
		
		return true;
	}
	
	private int findIndexOfFirstDigitAtEnd(String string) {
		
	    for (int i = string.length() - 1; i >= 0; i--) {
	    	
	        if (!Character.isDigit(string.charAt(i))) {
	        	
	        	if(i == string.length() - 1) {
	        		
	        		return -1;
	        	}
	        	
	            return i+1;
	        }
	    }
	    
	    // This is reached when every character is a digit: 0 for a non-empty string, -1 for an
	    // empty one.
	    if(string.length() > 0) {
	    	
	    	return 0;
	    }
	    
	    return -1;
	}
	
	private OptionalInt findFirstDigit(String string) {
		
		return string.chars()
			  	     .filter(Character::isDigit)
			  	     .findFirst();
	}

	/**
	 * This uses the same char-to-position step as findFirstDigit: the first occurrence of the
	 * first non-digit character is its own position.
	 */
	private int findFirstNonDigitIndex(String string) {
		
		var firstNonDigitAsInt = string.chars().filter(character -> !Character.isDigit(character)).findFirst();
    	
    	if(firstNonDigitAsInt.isPresent()) {
			return string.indexOf(firstNonDigitAsInt.getAsInt());
		}
    	
    	return -1;
	}
	
	
	/**
	 * Both lookups return the key unchanged, so translated comparisons order by the raw strings or
	 * constant names.
	 */
	private String getTranslation(String typeName, String key) {
		
		return key;
	}
	
	private String getTranslation(String key) {
		
		return key;
	}

}
