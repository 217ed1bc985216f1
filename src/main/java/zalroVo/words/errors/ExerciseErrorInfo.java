/*
 * Pairs a list of difference indexes with a solutions text.
 */
package zalroVo.words.errors;

import java.util.List;

public class ExerciseErrorInfo {
    public List<Integer> differences;
    public String solutions;
}
