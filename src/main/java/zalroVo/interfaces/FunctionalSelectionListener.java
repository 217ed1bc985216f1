package zalroVo.interfaces;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Funktionales Interface für einen Listener, welches einen Button "Selection" nimmt
 * 
 *
 */
@FunctionalInterface
public interface FunctionalSelectionListener extends SelectionListener {

	/**
	 * This no-op default leaves widgetSelected as the one method a lambda implements.
	 */
	@Override
	public default void widgetDefaultSelected(SelectionEvent evt) {
	}
}
