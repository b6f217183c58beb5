/*
 * Publishes the Application as a static Context that CommUtils and ThirdPartyCommen read; it is
 * null until onCreate runs.
 */
package InternetRadio.all;

import android.app.Application;
import android.content.Context;

public class RadioApplication extends Application {
	public static Context mContext;

	@Override
	public void onCreate() {
		super.onCreate();
		mContext = this;
	}
}
