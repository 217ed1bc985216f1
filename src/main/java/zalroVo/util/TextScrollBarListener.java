/*
 * Registers one listener for resize and modify events that shows or hides the widget's scroll bars
 * to suit its content; for Text widgets a modify also re-lays out the parent and scrolls the
 * selection into view.
 */
package zalroVo.util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Scrollable;
import org.eclipse.swt.widgets.Text;

public class TextScrollBarListener {

	public static void setListener(Scrollable text) {
		
		Listener scrollBarListener = new Listener(){
			  public void handleEvent(Event event){
			     Scrollable text = (Scrollable)event.widget;
			     Rectangle r1 = text.getClientArea();
			     // r2 is the widget's full size around its current client area; a bar shows when
			     // the preferred size p is at least that large in its direction, equality
			     // included.
			     Rectangle r2 = text.computeTrim(r1.x,r1.y,r1.width,r1.height);
			     Point p = text.computeSize(SWT.DEFAULT,SWT.DEFAULT,true);
			     if(text.getHorizontalBar() != null) text.getHorizontalBar().setVisible(r2.width <= p.x);
			     if(text.getVerticalBar() != null) text.getVerticalBar().setVisible(r2.height <= p.y);
			     if(event.type == SWT.Modify && text instanceof Text) {
			     text.getParent().layout(true);
			     ((Text)text).showSelection();
			     }
			  }
		};
		
		text.addListener(SWT.Resize, scrollBarListener);
		text.addListener(SWT.Modify, scrollBarListener);
	}
}
