/*
 * Shows Word objects in a three-column table sorted by TableComparator, then clicks column headers
 * and checks the order each click produces. The comparator keeps its column and direction across
 * setInput calls, so successive clicks within one test build on the same column.
 */
package zalroVo.compare;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Arrays;
import java.util.List;

import org.eclipse.e4.core.contexts.ContextInjectionFactory;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TableColumn;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import zalroVo.E4Runtime;
import zalroVo.Word;

class TableComparatorTest {

	private Shell shell;
	private TableViewer viewer;
	private TableComparator comparator;
	private TableColumn[] columns;

	@BeforeEach
	void showTheTable() throws Exception {
		shell = new Shell(Display.getDefault());
		viewer = new TableViewer(shell);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		comparator = new TableComparator(viewer, false);
		// inject fills an object that already exists, since this one is built with a viewer
		// argument.
		ContextInjectionFactory.inject(comparator, E4Runtime.context());
		List<String> fields = List.of("foreignWord", "grade", "score");
		// The index given to getSelectionAdapter picks the entry of this list that the column
		// sorts by.
		comparator.setFieldsToBeDisplayed(fields);
		columns = new TableColumn[fields.size()];
		for (int i = 0; i < columns.length; i++) {
			columns[i] = new TableColumn(viewer.getTable(), SWT.NONE);
			columns[i].addSelectionListener(comparator.getSelectionAdapter(columns[i], i));
		}
		viewer.setComparator(comparator);
	}

	@AfterEach
	void dispose() {
		shell.dispose();
	}

	private List<Object> clickAndRead(int column, String field) {
		columns[column].notifyListeners(SWT.Selection, new Event());
		assertSame(columns[column], viewer.getTable().getSortColumn());
		// getElements must list the elements in the order the table shows them.
		assertSame(comparator.getElements()[0], viewer.getTable().getItem(0).getData());
		return Arrays.stream(comparator.getElements()).map(word -> zalroVo.query.QueryUtil.getPathValue(field, word)).toList();
	}

	@Test
	void sortsByTheClickedColumn() {
		viewer.setInput(List.of(new Word("b", 9, 2.5), new Word("<html><b>c</b></html>", 10, null), new Word("A", 2, 10.0)));
		// A first click on a column sorts downwards: grades 9, 10, 2 become 10, 9, 2.
		assertEquals(List.of(10, 9, 2), clickAndRead(1, "grade"));
		assertEquals(SWT.DOWN, viewer.getTable().getSortDirection());
		assertEquals(List.of(2, 9, 10), clickAndRead(1, "grade"));
		assertEquals(SWT.UP, viewer.getTable().getSortDirection());
		// A new column starts downwards again. A missing score ranks above every number, so it
		// comes first going down and last going up.
		assertEquals(Arrays.asList(null, 10.0, 2.5), clickAndRead(2, "score"));
		assertEquals(Arrays.asList(2.5, 10.0, null), clickAndRead(2, "score"));
		// The HTML value sorts as its text "c"; compared raw, its leading "<" precedes the letters
		// and it would come last here.
		assertEquals(List.of("<html><b>c</b></html>", "b", "A"), clickAndRead(0, "foreignWord"));
		assertEquals(List.of("A", "b", "<html><b>c</b></html>"), clickAndRead(0, "foreignWord"));
	}

	@Test
	void sortsNumberStringsAsNumbers() {
		viewer.setInput(List.of(new Word("10", 1, null), new Word("9", 1, null), new Word("100", 1, null)));
		// Compared as numbers, 100 > 10 > 9; compared as strings, going down would give "9",
		// "100", "10".
		assertEquals(List.of("100", "10", "9"), clickAndRead(0, "foreignWord"));
		viewer.setInput(List.of(new Word("10.5", 1, null), new Word("9.5", 1, null)));
		assertEquals(List.of("9.5", "10.5"), clickAndRead(0, "foreignWord"));
		viewer.setInput(List.of(new Word("abc", 1, null), new Word("10", 1, null)));
		// On the third click, going down, a text that is not a number ranks above a number; the
		// fourth click, going up, puts it after the number.
		assertEquals(List.of("abc", "10"), clickAndRead(0, "foreignWord"));
		viewer.setInput(List.of(new Word("abc", 1, null), new Word("9.5", 1, null)));
		assertEquals(List.of("9.5", "abc"), clickAndRead(0, "foreignWord"));
	}
}
