/*
 * Parses one page action: reads event and do, then picks a payload class and a code for login,
 * record or share, and hands it the same object to parse. On a fresh Action, any other do value
 * leaves _do at 0 and iData null.
 */
package cn.anyradio.protocol;

import org.json.JSONObject;

public class Action {
	public String event = "";
	public String doString = "";
	public int _do;
	public GeneralBaseData iData;

	public void parse(JSONObject jo) {
		event = jo.optString("event");
		doString = jo.optString("do");
		if (doString.equals("login")) {
			_do = 24;
			iData = new LoginData();
		} else if (doString.equals("record")) {
			_do = 26;
			iData = new RecordData();
		} else if (doString.equals("share")) {
			_do = 27;
			iData = new SharedData();
		}
		if (iData != null) {
			iData.parse(jo);
		}
	}
}
