package zalroVo.util;

import java.util.List;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class TextUtil {

	private static final int STANDARD_ADD_VALUE=15;
	
	/**
	 * Text des Standard Fonts hat jeweils eine bestimmte Länge, wenn man das Text in eine
	 * GUI einfügt. Um diesen Wert finden zu können, wird ein Standard Text mit dem Standard Font
	 * eingefügt und dann festgestellt, wie lang dieser Text in Pixel wird.
	 */
	public static int getTextLength(Shell shell,String text) {
		
		// The temporary label carries the shell's default font into the GC, and both are disposed
		// before returning.
		Label aText = new Label(shell, SWT.NONE);
		GC gc = new GC(aText);
		int width = gc.stringExtent(text).x;
		gc.dispose();
		aText.dispose();
		return width+STANDARD_ADD_VALUE;
	}
	
	public static int getTextLength(Shell shell,String text,String font) {
		
		Label aText = new Label(shell, SWT.NONE);
		// The font is looked up by key in the JFace font registry.
		aText.setFont(JFaceResources.getFontRegistry().get(font));
		GC gc = new GC(aText);
		int width = gc.stringExtent(text).x;
		gc.dispose();
		aText.dispose();
		return width+STANDARD_ADD_VALUE;
	}
	
	public static int findMaxTextLength(Shell shell,String font,List<String> texts) {
		
		int maxTextLength = 0;
		
		for (String text : texts) {
			
			int textLength = getTextLength(shell, text,font);
			
			if(textLength > maxTextLength) {
				maxTextLength = textLength;
			}
		}
		
		// Padding is added once per text and again here, so one 100-pixel text yields 130 and an
		// empty list yields 15.
		return maxTextLength+STANDARD_ADD_VALUE;
	}
}
