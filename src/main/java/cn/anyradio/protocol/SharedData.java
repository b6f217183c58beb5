/*
 * Holds a share request's target list, title, subtitle, link and logo. Every field is read with
 * optString, so a missing key gives an empty string, never null.
 */
package cn.anyradio.protocol;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

public class SharedData extends GeneralBaseData {
	public String shareto = "";
	public String title = "";
	public String subtitle = "";
	public String url = "";
	public String logo = "";

	@Override
	public void parse(JSONObject jo) {
		super.parse(jo);
		shareto = jo.optString("shareto");
		title = jo.optString("title");
		subtitle = jo.optString("subtitle");
		url = jo.optString("url");
		logo = jo.optString("logo");
	}

	/**
	 * The logo field is not used: this always decodes the app's own launcher icon from the app's
	 * resources.
	 */
	public Bitmap getLogoBitmap(Context context) {
		return BitmapFactory.decodeResource(context.getResources(),
				context.getApplicationInfo().icon);
	}
}
