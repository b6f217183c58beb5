/*
 * Singleton whose only query, getCurPlayData, always returns null, so callers must handle null.
 */
package cn.anyradio.utils;

public class PlayManager {
	private static PlayManager mInstance = new PlayManager();

	public static PlayManager getInstance() {
		return mInstance;
	}

	// nothing plays on this screen
	public Object getCurPlayData() {
		return null;
	}
}
