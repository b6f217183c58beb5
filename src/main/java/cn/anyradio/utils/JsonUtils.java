package cn.anyradio.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
	public static JSONObject getJsonArray(JSONArray array, int index) {
		return array.optJSONObject(index);
	}
}
