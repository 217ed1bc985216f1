/*
 * Sorts the rows of a JFace table by one column, reading each row's value for that column through
 * its public getter. A column header's selection adapter calls setColumn, updates the table's sort
 * indicator and refreshes the viewer, which makes the viewer call sort and then compare for pairs
 * of rows. The column index picks a field name from the collection given to
 * setFieldsToBeDisplayed, so that collection must be set, in column order, before the first sort
 * of non-string rows. The last sorted array is kept and returned by getElements.
 */
package zalroVo.compare;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;

import javax.inject.Inject;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.TableColumn;

import richTextEditor.editor.HtmlToPlainTextConverter;

import zalroVo.util.PersistentObject;

public class TableComparator extends ViewerComparator {
	private int propertyIndex;
	private static final int DESCENDING = 1;
	/**
	 * 0 means ascending and DESCENDING (1) means descending; setColumn switches between the two
	 * with 1 - direction.
	 */
	private int direction = 0;
	private final TableViewer tableViewer;
	private Object[] elements;
	private Collection<String> fieldsToBeDisplayed;
	/**
	 * Filled by injection, not by the constructor; it is used only for values whose text starts
	 * with "<html>".
	 */
	@Inject
	private HtmlToPlainTextConverter htmlToPlainTextConverter;

	public TableComparator(TableViewer tableViewer, boolean fugroListZebraStyle) {
		this.tableViewer = tableViewer;
		propertyIndex = 0;
	}

	public int getDirection() {
		return direction == DESCENDING ? SWT.DOWN : SWT.UP;
	}

	/**
	 * The starting state is column 0 ascending, so a first click on column 0 toggles to
	 * descending, the same as a first click on any other column; a second click on column 2 after
	 * sorting by column 2 gives 1 - 1 = 0, ascending, reported as SWT.UP.
	 */
	public void setColumn(int column) {
		if (column == this.propertyIndex) {
			// Same column as last sort; toggle the direction
			direction = 1 - direction;
		} else {
			// New column; start with a descending sort
			this.propertyIndex = column;
			direction = DESCENDING;
		}
	}

	@Override
	public int compare(Viewer viewer, Object object1, Object object2) {
		String fieldName = null;
		if(!(object1 instanceof String)) {
			// Field names are taken by position in the collection's iteration order, so column 1
			// reads the second name; an index at or beyond its size throws
			// ArrayIndexOutOfBoundsException.
			fieldName = (String) fieldsToBeDisplayed.toArray()[propertyIndex];
		}
		Object objectValue1 = null;
		Object objectValue2 = null;
		// Both rows are read through the first row's getter; for example, field "name" calls
		// getName(). Rows that are not PersistentObject keep null values and compare as equal. Any
		// reflection failure is rethrown unchecked.
		if(object1 instanceof PersistentObject) {
			try {
				Method method = object1.getClass().getMethod("get" + Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1));
				objectValue1 = method.invoke(object1);
				objectValue2 = method.invoke(object2);
			} catch (NoSuchMethodException | SecurityException | IllegalAccessException | IllegalArgumentException
					| InvocationTargetException e) {
				throw new RuntimeException(e);
			}
		}
		int rc;
		// In ascending order, nulls sort after all other values; the sign flip below moves them to
		// the front when descending.
		if(objectValue1 == null && objectValue2 == null) {
			rc = 0;
		} else if(objectValue1 == null) {
			rc = 1;
		} else if(objectValue2 == null) {
			rc = -1;
		} else {
			objectValue1 = convertIfHtml(objectValue1);
			objectValue2 = convertIfHtml(objectValue2);
			// The first value's type decides the comparison and the second value is cast the same
			// way; strings are compared as numbers only when both parse.
			if(objectValue1 instanceof Integer) {
				rc = ((Integer) objectValue1).compareTo((Integer) objectValue2);
			} else if(isConvertableToInteger(objectValue1) && isConvertableToInteger(objectValue2)) {
				rc = Integer.compare(Integer.parseInt((String) objectValue1), Integer.parseInt((String) objectValue2));
			} else if(objectValue1 instanceof Double) {
				rc = ((Double) objectValue1).compareTo((Double) objectValue2);
			} else if(isConvertableToDouble(objectValue1) && isConvertableToDouble(objectValue2)) {
				rc = Double.compare(Double.parseDouble((String) objectValue1), Double.parseDouble((String) objectValue2));
			} else {
				rc = objectValue1.toString().compareToIgnoreCase(objectValue2.toString());
			}
		}
		// If descending order, flip the direction
		if(direction == DESCENDING) {
			rc = -rc;
		}
		return rc;
	}

	/**
	 * Expects a non-null value, which compare ensures, so HTML text is ordered by its plain text
	 * rather than by its markup.
	 */
	private Object convertIfHtml(Object objectValue) {
		if(objectValue.toString().startsWith("<html>")) {
			return htmlToPlainTextConverter.getPlainText(objectValue.toString());
		}
		return objectValue;
	}

	/**
	 * setColumn runs first so getDirection already reports the new order; refresh then re-sorts
	 * the rows through this comparator.
	 */
	public SelectionAdapter getSelectionAdapter(final TableColumn column, final int index) {
		return new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				setColumn(index);				
				column.getParent().setSortDirection(getDirection());
				column.getParent().setSortColumn(column);
				tableViewer.refresh();				
			}
		};
	}

	@Override
	public void sort(Viewer viewer, Object[] elements) {
		// super.sort orders the array in place, so the stored reference holds the rows in their
		// displayed order.
		super.sort(viewer, elements);
		this.elements = elements;
	}

	public Object[] getElements() {
		return elements;
	}

	public void setFieldsToBeDisplayed(Collection<String> fieldsToBeDisplayed) {
		this.fieldsToBeDisplayed = fieldsToBeDisplayed;
	}	
	
	private boolean isConvertableToInteger(Object value) {
		if(!(value instanceof String)) {
			return false;
		}
		try {
			Integer.parseInt((String) value);
			return true;
		} catch(NumberFormatException e) {
			return false;
		}
	}

	private boolean isConvertableToDouble(Object value) {
		if(!(value instanceof String)) {
			return false;
		}
		try {
			Double.parseDouble((String) value);
			return true;
		} catch(NumberFormatException e) {
			return false;
		}
	}	
}
