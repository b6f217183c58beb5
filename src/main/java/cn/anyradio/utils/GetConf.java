/*
 * Singleton whose getDiscussAddress returns the discuss_address meta-data string from the
 * manifest, or null.
 */
package cn.anyradio.utils;

public class GetConf {
	private static GetConf mInstance = new GetConf();

	public static GetConf getInstance() {
		return mInstance;
	}

	public String getDiscussAddress() {
		return CommUtils.getMetaData("discuss_address");
	}
}
