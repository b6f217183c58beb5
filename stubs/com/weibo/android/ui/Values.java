// Stand-in for the Tencent Weibo SDK's constants: only the platform's name that the share chooser shows.
package com.weibo.android.ui;

public class Values {
	public static final String TencentName = "腾讯微博";
}
