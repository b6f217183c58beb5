/*
 * Singleton that sends a share as one ACTION_SEND text/plain intent aimed at a client package
 * chosen from the ShareMode. The two shorter overloads both lead to the Object-logo one: the first
 * uses the application Context, and the second drops appName. When nothing in that package accepts
 * the intent, SINA and the com.tencent.mm modes post a code to the given Handler to report. QQ and
 * QQZONE fall back to the system chooser.
 */
package cn.anyradio.thirdparty;

import InternetRadio.all.RadioApplication;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;

import cn.anyradio.utils.ActivityUtils;

public class ThirdPartyCommen {
	private static ThirdPartyCommen mInstance = new ThirdPartyCommen();

	public static ThirdPartyCommen getInstance() {
		return mInstance;
	}

	public void share(ShareMode mode, Handler handler, String title,
			String url, String subtitle, Bitmap logo) {
		// This overload takes url before subtitle and passes them on in the other order.
		share(mode, handler, RadioApplication.mContext, title, subtitle, url, logo);
	}

	public void share(ShareMode mode, Handler handler, Context context,
			String title, String subtitle, String url, String logo, String appName) {
		share(mode, handler, context, title, subtitle, url, logo);
	}

	// logo is the share's picture, a Bitmap or its address; the clients get plain text
	public void share(ShareMode mode, Handler handler, Context context,
			String title, String subtitle, String url, Object logo) {
		String text = title + "\n" + subtitle + "\n" + url;
		String pkg = mode == ShareMode.SINA ? "com.sina.weibo"
				: mode == ShareMode.QQ || mode == ShareMode.QQZONE ? "com.tencent.mobileqq"
						: "com.tencent.mm";
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, text).setPackage(pkg)
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// A null result means no activity in that package accepts a SEND intent for text/plain,
		// for example when the client is not installed.
		if (intent.resolveActivity(context.getPackageManager()) != null) {
			context.startActivity(intent);
		} else if (mode == ShareMode.SINA) {
			// The handler must be non-null here; what each code turns into is decided by whoever
			// owns the handler.
			handler.sendEmptyMessage(6080091);
		} else if (pkg.equals("com.tencent.mm")) {
			handler.sendEmptyMessage(608009);
		} else {
			ActivityUtils.startShareToPlatformActivity(context, title, text);
		}
	}
}
