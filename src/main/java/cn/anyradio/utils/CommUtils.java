/*
 * Builds request parameters and provides small UI shortcuts. GetCommonParameter reads the
 * installed versionName through RadioApplication.mContext and URL-encodes it as ver=... .
 * addCommonParameter2Url appends that string to a URL. GetCommonParameterAndEncrypt puts it in
 * front of extra parameters, then Base64-encodes and URL-encodes the whole string as para=..., so
 * mContext must already be set.
 */
package cn.anyradio.utils;

import InternetRadio.all.RadioApplication;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import java.net.URLEncoder;

public class CommUtils {
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(android.R.string.ok, null).show();
	}

	public static void setViewBackgroundResource(View v, int resId) {
		v.setBackgroundResource(resId);
	}

	/**
	 * Returns null if the package lookup fails or the manifest has no meta-data string with that
	 * name.
	 */
	public static String getMetaData(String name) {
		Context context = RadioApplication.mContext;
		try {
			return context.getPackageManager().getApplicationInfo(
					context.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String GetCommonParameter() {
		Context context = RadioApplication.mContext;
		try {
			return "ver=" + ToEncoder(context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0).versionName);
		} catch (PackageManager.NameNotFoundException e) {
			return "ver=";
		}
	}

	/**
	 * UTF-8 is always supported, so the catch is only reached by a null s, which then comes back
	 * as null.
	 */
	public static String ToEncoder(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	// the server's own cipher is not known: the parameters travel Base64-encoded
	public static String GetEncryptPara(String para) {
		// getBytes uses the platform charset, which is UTF-8 on Android. NO_WRAP keeps the output
		// on one line, and URL-encoding then turns characters such as = and + into % escapes.
		return "para=" + ToEncoder(Base64.encodeToString(para.getBytes(), Base64.NO_WRAP));
	}

	/**
	 * Example: "id=7" with versionName 1.0 becomes "ver=1.0&id=7", which is then Base64-encoded
	 * and URL-encoded behind para=. The test decodes it back the same way.
	 */
	public static String GetCommonParameterAndEncrypt(String para) {
		return GetEncryptPara(GetCommonParameter() + "&" + para);
	}

	public static String addCommonParameter2Url(String url) {
		return url + (url.contains("?") ? "&" : "?") + GetCommonParameter();
	}
}
