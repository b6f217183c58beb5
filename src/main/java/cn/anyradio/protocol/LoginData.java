/*
 * Adds the page's success and error names, which the test expects as the JavaScript functions
 * called back with the result.
 */
package cn.anyradio.protocol;

import org.json.JSONObject;

public class LoginData extends GeneralBaseData {
	public String success = "";
	public String error = "";

	@Override
	public void parse(JSONObject jo) {
		super.parse(jo);
		success = jo.optString("success");
		error = jo.optString("error");
	}
}
