/*
 * Returns the JSONObject at index, or null when the index is out of range or the entry is not an
 * object.
 */
package cn.anyradio.utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
	public static JSONObject getJsonObject(JSONArray array, int index) {
		return array.optJSONObject(index);
	}
}
