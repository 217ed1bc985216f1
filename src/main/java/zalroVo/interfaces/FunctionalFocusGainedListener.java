package zalroVo.interfaces;

import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;

/**
 * Funktionales Interface für einen Listener, welches einen "Focus Gained" Fall für eine Komponente nimmt.
 * 
 *
 */
public interface FunctionalFocusGainedListener extends FocusListener {

	/**
	 * This no-op default leaves focusGained as the one method a lambda implements.
	 */
	@Override public default void focusLost(FocusEvent evt) {}
	
	
}
