/*
 * Finds common substrings with a table of common-suffix lengths, where each cell gives the length
 * of the run of equal characters ending at that entered and asked position. getMatchingSubstrings
 * starts at every cell holding 1, follows the diagonal while the value grows, and reads the whole
 * run from entered. It keeps the run unless it nests with a stored run in entered rows or asked
 * columns. A nesting run replaces the stored ones only when it is longer than each of them.
 */
package zalroVo.words.errors;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class StackoverflowSubstringMatcher implements ISubstringMatcher {

  @Override
  public Collection<String> findMatchingSubstrings(String enteredChecked, String askedChecked, ErrorInfo errorInfo) {
    // Rows follow enteredChecked, so getMatchingSubstrings must get it as entered.
    int[][] substringsTable = buildSubstringsTable(enteredChecked, askedChecked);
    Collection<String> matchingSubstrings = getMatchingSubstrings(substringsTable, enteredChecked, askedChecked);
    if (!errorInfo.valid && matchingSubstrings.isEmpty()) {
      errorInfo.valid = false;
    }
    return matchingSubstrings;
  }

  /**
   * Rows index entered and columns index asked. Entered "abab" and asked "ab" give runs "ab" at
   * rows 0 to 1 and rows 2 to 3, both over columns 0 to 1. The second nests in the first's columns
   * without being longer, so only one "ab" is returned.
   */
  public Collection<String> getMatchingSubstrings(int[][] table, String entered, String asked) {
    List<String> result = new ArrayList<String>();
    // Keyed by start column and by start row, these hold the kept runs that new runs are checked
    // against.
    Map<Integer,String> columnMap = new HashMap<>();
    Map<Integer,String> rowMap = new HashMap<>();
    int j;
      for (int i = 0; i < table.length; i++) {
      for (j = 0; i < table.length && j < table[i].length; j++) {
        // check if we found a 1 to start with substring

        if (table[i][j] == 1) {
          int count = 1;

          // find the longest possible substring, but also watch the boundary
          StringBuilder builder = new StringBuilder();
          builder.append(entered.charAt(i));
          int k = i + 1;
          int l = j + 1;
          while ((k < table.length) && (l < table[k].length) && (table[k][l] == count + 1)) {
            builder.append(entered.charAt(k));
            count++;
            k++;
            l++;
          }
          // The last column and last row of the run, and with its length they give the range from
          // end minus length plus one through end.
          int horizontalPosition = l - 1;
          int verticalPosition = k - 1;
          // an already stored string overlaps if it contains the new one or is contained in it
          Optional<Map.Entry<Integer, String>> alreadyStoredStringAtColumn = columnMap.entrySet().stream().filter(e -> horizontalPosition - builder.length() + 1 >= e.getKey() && horizontalPosition <= e.getKey() + e.getValue().length() - 1
                  || e.getKey() >= horizontalPosition - builder.length() + 1 && e.getKey() + e.getValue().length() - 1 <= horizontalPosition).findFirst();
          Optional<Map.Entry<Integer, String>> alreadyStoredStringAtRow = rowMap.entrySet().stream().filter(e -> verticalPosition - builder.length() + 1 >= e.getKey() && verticalPosition <= e.getKey() + e.getValue().length() - 1
                  || e.getKey() >= verticalPosition - builder.length() + 1 && e.getKey() + e.getValue().length() - 1 <= verticalPosition).findFirst();
          // A nesting run replaces only if it is longer than every stored run it nests with, and
          // otherwise it is dropped. A run that merely overlaps one partly is treated as free.
          if ((alreadyStoredStringAtColumn.isPresent() || alreadyStoredStringAtRow.isPresent()) &&
                  (alreadyStoredStringAtColumn.isEmpty() || builder.length() > alreadyStoredStringAtColumn.get().getValue().length()) &&
                  (alreadyStoredStringAtRow.isEmpty() || builder.length() > alreadyStoredStringAtRow.get().getValue().length())) {
              boolean added = false;
            if (alreadyStoredStringAtColumn.isPresent()) {
              String removedString = columnMap.remove(alreadyStoredStringAtColumn.get().getKey());
              result.remove(removedString);
              // l minus the run length is the run's first column, which is the key the overlap
              // checks read.
              columnMap.put(l-builder.length(), builder.toString());
              result.add(builder.toString());
              added = true;
            }
            if (alreadyStoredStringAtRow.isPresent()) {
              String removedString = rowMap.remove(alreadyStoredStringAtRow.get().getKey());
              rowMap.put(k-builder.length(), builder.toString());
              if (!added) {
                result.add(builder.toString());
              }
              // A stored run overlapped in both rows and columns was already removed from the result above.
              if (!added || !removedString.equals(alreadyStoredStringAtColumn.get().getValue())) {
                result.remove(removedString);
              }
            }
          } else if (alreadyStoredStringAtColumn.isEmpty() && alreadyStoredStringAtRow.isEmpty()) {
            result.add(builder.toString());
            columnMap.put(l-builder.length(), builder.toString());
            rowMap.put(k-builder.length(), builder.toString());
          }
        }
      }
    }

    return result;
  }

  /**
   * Cell [i][j] is 0 when entered[i] differs from asked[j], and otherwise 1 in the first row or
   * column, else one more than the cell up and to the left. Entered "ab" and asked "ab" give 1 at
   * [0][0] and 2 at [1][1].
   */
  public int[][] buildSubstringsTable(String entered, String asked) {
    int[][] matchingTable = new int[entered.length()][asked.length()];
    for (int i = 0; i < entered.length(); i++) {
      for (int j = 0; j < asked.length(); j++) {
        if (entered.charAt(i) == asked.charAt(j)) {
          if (i == 0 || j == 0) {
            matchingTable[i][j] = 1;
          } else {
            // we know its a <a,b> match because its already initialised to 0
            if (matchingTable[i][j] == 0) {
              matchingTable[i][j] = 1 + matchingTable[i - 1][j - 1];
            }
          }
        }
      }
    }
    return matchingTable;
  }

}
