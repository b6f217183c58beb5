/*
 * Only the (Context, AttributeSet) constructor is present, which lets layouts inflate it from XML.
 */
package InternetRadio.all;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ProgressWebView extends WebView {
	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
