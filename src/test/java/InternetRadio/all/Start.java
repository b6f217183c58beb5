/*
 * Opens AnyRadio_Action under Robolectric with the page and title given as system properties, then
 * prints the title bar text and the URL the WebView was told to load, so a page address can be
 * checked without a device.
 */
package InternetRadio.all;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The start: mvn -q test -Dtest=Start -Dpage=URL -Dtitle=T
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		// A missing -Dpage or -Dtitle leaves that extra null.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnyRadio_Action.class)
				.putExtra("internetradio.all.action_page", System.getProperty("page"))
				.putExtra("internetradio.all.action_title", System.getProperty("title"));
		AnyRadio_Action activity = Robolectric.buildActivity(AnyRadio_Action.class, intent).setup().get();
		System.out.println("title: " + ((TextView) activity.findViewById(R.id.title_text)).getText());
		// The shadow WebView only records loadUrl calls and fetches nothing, so this prints the
		// page URL with the common parameters added.
		System.out.println("url: " + shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
	}
}
