/*
 * Paints a control with the registry colour standardBackground and, for composites, recurses into
 * their children. Table, Text, Combo, Tree and Spinner keep their own background, and because the
 * recursion stops at them, nothing inside them is repainted either.
 */
package zalroVo.util;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.swt.widgets.Tree;

public class ColorSetter {

	public static void setBackgroundColor(Control control) {
		if (!(control instanceof Table) && !(control instanceof Text) && !(control instanceof Combo)
				&& !(control instanceof Tree) && !(control instanceof Spinner)) {
			control.setBackground(JFaceResources.getColorRegistry().get("standardBackground"));
			if (control instanceof Composite && ((Composite) control).getChildren() != null) {
				setBackgroundColor(((Composite) control).getChildren());
			}

		}
	}

	public static void setBackgroundColor(Control[] controls) {
		for (Control control : controls) {
			setBackgroundColor(control);
		}
	}
}
