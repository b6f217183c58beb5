/*
 * Share targets. ThirdPartyCommen sends SINA to Weibo, QQ and QQZONE to QQ, and the rest to
 * com.tencent.mm.
 */
package cn.anyradio.thirdparty;

public enum ShareMode {
	WECHAT, WECHATRINF, QQ, QQZONE, SINA
}
