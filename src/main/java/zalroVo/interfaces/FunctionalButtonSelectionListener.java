package zalroVo.interfaces;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;

/**
 * Funktionales Interface für einen Listener, welches einen Button "onSelection" nimmt
 * 
 *
 */
public interface FunctionalButtonSelectionListener extends SelectionListener {

	/**
	 * This no-op default leaves widgetSelected as the single abstract method, so a lambda fits.
	 */
	@Override
	public default void widgetDefaultSelected(SelectionEvent evt) {

	}

}
