package zalroVo.interfaces;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Funktionales Interface für einen Listener, welches einen Button "DefaultSelection" nimmt
 * 
 *
 */
@FunctionalInterface
public interface FunctionalDefaultSelectionListener extends SelectionListener {

	/**
	 * This no-op default leaves widgetDefaultSelected as the one method a lambda implements.
	 */
	@Override
	public default void widgetSelected(SelectionEvent evt) {

	}

}
