/*
 * Static helpers that start activities: a VIEW intent for a URL, a text share through the system
 * chooser, the sign-in screen, and thin wrappers over startActivityForResult and finish.
 */
package cn.anyradio.utils;

import InternetRadio.all.SelectLoginActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class ActivityUtils {
	public static void startWapBrowser(Context context, String url) {
		// Uri.parse does not check the URL. If no app handles it, startActivity throws
		// ActivityNotFoundException.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void startShareToPlatformActivity(Context context,
			String name, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, text);
		// name becomes the chooser title; the test reads it back as EXTRA_TITLE. NEW_TASK is set
		// because callers may pass the application Context.
		context.startActivity(Intent.createChooser(intent, name).addFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public static void startActivityForResult(Activity activity,
			Intent intent, int requestCode) {
		activity.startActivityForResult(intent, requestCode);
	}

	public static void finishActivity(Activity activity) {
		activity.finish();
	}

	public static void startSelectLoginActivity(Activity activity) {
		activity.startActivity(new Intent(activity, SelectLoginActivity.class));
	}
}
