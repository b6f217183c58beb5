/*
 * Base for action payloads: parse reads only id, and onClick does nothing unless a subclass
 * overrides it.
 */
package cn.anyradio.protocol;

import android.view.View;

import org.json.JSONObject;

public class GeneralBaseData {
	public String id = "";

	public void parse(JSONObject jo) {
		id = jo.optString("id");
	}

	public void onClick(View v) {
	}
}
