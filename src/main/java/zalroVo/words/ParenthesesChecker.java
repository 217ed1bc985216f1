/*
 * Expands each text into every variant in which each parenthesized part is either kept without its
 * brackets or dropped. One scan locates the bracket pairs, findPossibleCombinations enumerates all
 * keep/drop flag lists, and each list rebuilds one variant. A text lacking either bracket passes
 * through unchanged.
 */
package zalroVo.words;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.IntStream;

public class ParenthesesChecker {

	record ParenthesesPair(int start, int end) {}
	
	public static List<String> getParenthesesVariants(List<String> texts) {
		
		List<String> parenthesesVariants = new ArrayList<>();
		
		texts.forEach(text -> parenthesesVariants.addAll(findParenthesesVariants(text)));
		
		return parenthesesVariants;
	}
	
	private static List<String> findParenthesesVariants(String text) {
		
		if(!text.contains("(") || !text.contains(")")) {
			return List.of(text);
		}
	
			System.out.println(text);
			
			List<ParenthesesPair> parenthesesPairs = new ArrayList<>();
			
			int start = 0;
			int end = 0;
			
			// Each ')' pairs with the most recent '(' position, which is 0 if none has been seen
			// yet, so n closing brackets give n pairs.
			for(int i = 0; i < text.length(); i++) {
				
				if(text.charAt(i) == '(') {
					
					start = i;
				} else if(text.charAt(i) == ')') {
					
					end = i;
					parenthesesPairs.add(new ParenthesesPair(start, end));
				}
			}
			
			List<List<Boolean>> combinations = new ArrayList<>();
			
			combinations.add(List.of());
			
			combinations = findPossibleCombinations(combinations, parenthesesPairs.size());
			
			List<String> textVariants = new ArrayList<>();
					
			combinations.forEach(variant -> {
				
				// get all variants describing text parts without brackets.
				
				StringBuilder variantText = new StringBuilder();
				
				IntStream.range(0, variant.size()).forEach(index -> {
					
					// This is the text between the previous pair's ')' (or the start of the text)
					// and this pair's '('.
					String textBeforePair = text.substring(index == 0 ? 0 : parenthesesPairs.get(index-1).end + 1, parenthesesPairs.get(index).start);
					
					// A leading space is skipped when the built text already ends in one, so a
					// dropped part leaves a single space: "to (be) able" yields "to be able" and
					// "to able".
					variantText.append(variantText.toString().endsWith(" ") && textBeforePair.startsWith(" ") ? textBeforePair.substring(1) : textBeforePair);
					
					Boolean value = variant.get(index);
					
					ParenthesesPair parenthesesPair = parenthesesPairs.get(index);
					
					String textToAppend = value ? text.substring(parenthesesPair.start + 1, parenthesesPair.end ) : "";
					variantText.append(textToAppend);
				});
				
				String textAfterLastPair = text.substring(parenthesesPairs.get(parenthesesPairs.size() - 1).end + 1);
				variantText.append(variantText.toString().endsWith(" ") && textAfterLastPair.startsWith(" ") ? textAfterLastPair.substring(1) : textAfterLastPair);
				
				textVariants.add(variantText.toString().trim());
			});
			
			return textVariants;
	}
	
	/**
	 * Each round appends true and then false to every flag list until there are 2^n lists, so the
	 * first variant keeps every part; the caller seeds one empty list, and n is at least 1 because
	 * the text contains ')'.
	 */
	private static List<List<Boolean>> findPossibleCombinations(List<List<Boolean>> list, int occurrences) {
		
		List<List<Boolean>> newList = new ArrayList<>();
		
		list.forEach(element -> 
			
			List.of(Boolean.TRUE, Boolean.FALSE).forEach(wert -> {
				
				List<Boolean> anotherList = new ArrayList<>(element);
				anotherList.add(wert);
				newList.add(anotherList);
			}));
		
		if(Math.pow(2, occurrences) == newList.size()) {
			
			return newList;
		}
		
		return findPossibleCombinations(newList, occurrences);
	}
}
