/*
 * Shows a web page in a WebView and bridges it to native features of the app. The page sends
 * commands by navigating to a URL with the app's own scheme; MyWebViewClient catches these,
 * decodes the JSON after "=" and passes it to handleActionData. That method shares, records, goes
 * back, closes, logs in, or lets the parsed action handle the click itself. Login and recording
 * finish in other activities: a wait flag and the data object are saved before launching, and on
 * return the page's success or error function is called through loadUrl("javascript:..."). The
 * share popup slides in and out through the handler's Share_Show and Share_Hide messages.
 */
package InternetRadio.all;

import InternetRadio.all.lib.BaseSecondFragmentActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.anyradio.protocol.Action;
import cn.anyradio.protocol.GeneralBaseData;
import cn.anyradio.protocol.LoginData;
import cn.anyradio.protocol.RecordData;
import cn.anyradio.protocol.SharedData;
import cn.anyradio.thirdparty.ShareMode;
import cn.anyradio.thirdparty.ThirdPartyCommen;
import cn.anyradio.utils.ActivityUtils;
import cn.anyradio.utils.CommUtils;
import cn.anyradio.utils.GetConf;
import cn.anyradio.utils.JsonUtils;
import cn.anyradio.utils.LogUtils;
import cn.anyradio.utils.PlayManager;
import cn.anyradio.utils.UserManager;
import cn.anyradio.widget.CustomMenu;

import com.weibo.android.ui.Values;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class AnyRadio_Action extends BaseSecondFragmentActivity {
	ProgressWebView ActionwebView;

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// 不清楚状态
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_action_main);
		failView = findViewById(R.id.failLayout);
		mCurActivityShowMenu.add(R.id.menu_set);
		mCurActivityShowMenu.add(R.id.menu_exit);
		// The intent extras must be read before initTitle and RunLoadWebView, which use title,
		// withParam and actionPageURL.
		actionPageURL = getIntent().getStringExtra(
				"internetradio.all.action_page");
		LogUtils.d("actionPageURL " + actionPageURL);
		title = getIntent().getStringExtra("internetradio.all.action_title");
		withParam = getIntent().getStringExtra("internetradio.all.with_param");
		mRefreshBtn = findViewById(R.id.refresh);

		initTitleBar();
		// initWebView must run before RunLoadWebView, because RunLoadWebView does nothing while
		// ActionwebView is null.
		initWebView();
		initTitle();
		RunLoadWebView(); // 开始加载WEB页面
		ListenerButton(); // 按钮监听
		mRight2Btn.setVisibility(View.INVISIBLE);
		setRightFlingExit(false);
		// onReceivedError makes failView visible; tapping it reloads the same page and hides the
		// view again.
		failView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActionwebView.reload();
				failView.setVisibility(View.GONE);
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// waitLoginState is set by handleActionData just before the login activity opens, so this
		// runs once, on the first resume after that activity returns.
		if (waitLoginState) {
			waitLoginState = false;
			String functionName = "";
			String retString = "";
			if (UserManager.getInstance().isLogin()) {
				functionName = mLoginData.success;
				retString = UserManager.getInstance().getRegisterName();
			} else {
				functionName = mLoginData.error;
				retString = "cancel";
			}
			StringBuffer js = new StringBuffer();
			js.append(functionName);
			js.append("(");
			// JSONObject.quote escapes the text and wraps it in double quotes, so it becomes a JS
			// string literal: success name "cb" and user "bob" give javascript:cb("bob");
			js.append(JSONObject.quote(retString));
			js.append(");");
			ActionwebView.loadUrl("javascript:" + js.toString());

		}
	}

	private String actionPageURL = "";
	private String title = "";

	private String withParam = "";

	public void initTitle() {
		setTitle(title); // 设置标题
		mRefreshBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With LogUtils.ShowStyle set, the refresh button opens the current URL in an
				// outside browser instead of reloading it.
				if (LogUtils.ShowStyle) {
					String url = ActionwebView.getUrl();
					if (TextUtils.isEmpty(url)) {
						CommUtils.showToast(AnyRadio_Action.this, "url为空");
					} else {
						ActivityUtils
								.startWapBrowser(AnyRadio_Action.this, url);
					}
				} else {
					ActionwebView.reload(); // 调用刷新当前
				}
			}
		});
	}

	private void ListenerButton() {
		/** 按钮点击效果 */
		new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (v.getId()) {
				case R.id.BtnBack:
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						CommUtils.setViewBackgroundResource(v,
								R.drawable.playbutton_ground);
					} else if (event.getAction() == MotionEvent.ACTION_UP) {
						CommUtils.setViewBackgroundResource(v,
								R.drawable.background);
					}
					break;
				}
				return false;
			}
		};

	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		ActionwebView = findViewById(R.id.webview);
		ActionwebView.getSettings().setJavaScriptEnabled(true);
		ActionwebView.setHorizontalScrollBarEnabled(true);// 是否显示水平滚动条
		ActionwebView.setVerticalScrollBarEnabled(true);
		ActionwebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		ActionwebView.setBackgroundColor(0); // 设置背景色
		ActionwebView.setDownloadListener(new MyWebViewDownLoadListener());
		ActionwebView.setOnTouchListener(this);

		ActionwebView.setWebViewClient(new MyWebViewClient(this));
		ActionwebView.setWebChromeClient(new MyWebChromeClient());
		ActionwebView.getSettings().setAllowFileAccess(true); // 设置可以访问文件
		ActionwebView.getSettings().setDatabaseEnabled(true);
		// 设置数据库目录
		String dir = getApplicationContext().getDir("database",
				Context.MODE_PRIVATE).getPath();
		ActionwebView.getSettings().setDatabasePath(dir);
		ActionwebView.getSettings().setDomStorageEnabled(true);
		ActionwebView.getSettings().setGeolocationEnabled(true);
	}

	public void RunLoadWebView() {
		if (ActionwebView != null) {
			if (!TextUtils.isEmpty(withParam)) {
				StringBuffer ret = new StringBuffer();
				ret.append(actionPageURL);
				if (!actionPageURL.contains("?")) {
					ret.append("?");
				} else {
					ret.append("&");
				}
				ret.append(CommUtils.GetCommonParameterAndEncrypt(withParam));
				actionPageURL = ret.toString();
			} else {
				actionPageURL = CommUtils.addCommonParameter2Url(actionPageURL);
			}
			ActionwebView.loadUrl(actionPageURL);
		}
	}

	private String getUrl() {
		// The current play data is cast to GeneralBaseData, so it must be that type. An encoding
		// failure is logged and null is returned.
		GeneralBaseData pData = (GeneralBaseData) PlayManager.getInstance()
				.getCurPlayData();
		String id = pData.id;
		String para = null;

		try {
			para = CommUtils.GetEncryptPara(CommUtils.GetCommonParameter() + "&chi="
					+ CommUtils.ToEncoder(id) + "&kwd="
					+ CommUtils.ToEncoder("") + "&plt="
					+ CommUtils.ToEncoder("android") + "&log="
					+ CommUtils.ToEncoder("1"));
		} catch (Exception e) {
			LogUtils.PST(e);
			return null;
		}

		String url = GetConf.getInstance().getDiscussAddress() + "?" + para;
		LogUtils.DebugLog("anyradio discuss url:" + url);
		return url;
	}

	private PopupWindow sharePopupWindow;

	private void showSharedWindow() {
		if (mSharedData != null) {
			// The popup is built once, with the shareto value current at that time; later calls
			// show the same instance.
			if (sharePopupWindow == null) {
				sharePopupWindow = CustomMenu.getMenu(this,
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								switch (v.getId()) {
								case R.id.livelayout1:// 分享到微信会话
									doShare2WeChat();
									break;
								case R.id.livelayout3:// 分享到微信朋友圈
									doShared2PYQ();
									break;
								case R.id.livelayout10:// 分享到QQ
									doShare2QQ();
									break;
								case R.id.livelayout2:// 分享到QQZ
									doShared2QQZ();
									break;
								case R.id.livelayout4:// 分享到QQ微博
									doShared2QWB();
									break;
								case R.id.livelayout7:// 分享到新浪微博
									doShared2Sina();
									break;
								default:
									break;
								}
								hideShareWindow();// 隐藏窗口
							}
						}, new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								if (sharePopupWindow.isShowing()) {
									hideShareWindow();// 隐藏窗口
								}
								return false;
							}
						}, new View.OnKeyListener() {
							@Override
							public boolean onKey(View v, int keyCode,
									KeyEvent event) {
								hideShareWindow();// 隐藏窗口
								return true;
							}
						}, mSharedData.shareto);
			}
			sharePopupWindow.showAtLocation(
					(View) findViewById(R.id.RelativeLayoutPlay), Gravity.BOTTOM, 0,
					0);
			View v = sharePopupWindow.getContentView().findViewById(
					R.id.contentLayout);
			// The content is shown hidden, and the slide-in is put off to a later pass of the
			// message loop. There Share_Show reads the content's height as the animation's
			// starting offset.
			v.setVisibility(View.INVISIBLE);
			handler.sendEmptyMessageDelayed(Share_Show, 0);
		}
	}

	/**
	 * 尝试分享
	 */
	private void tryShared() {
		if (mSharedData != null) {
			// Codes "1" to "6" share straight to one target; any other value opens the popup so
			// the user can choose.
			if (mSharedData.shareto.equals("1")) { // 分享到微信会话
				doShare2WeChat();
			} else if (mSharedData.shareto.equals("2")) { // 分享到微信朋友圈
				doShared2PYQ();
			} else if (mSharedData.shareto.equals("3")) { // 分享到QQ
				doShare2QQ();
			} else if (mSharedData.shareto.equals("4")) { // 分享到QQZ
				doShared2QQZ();
			} else if (mSharedData.shareto.equals("5")) { // 分享到QQ微博
				doShared2QWB();
			} else if (mSharedData.shareto.equals("6")) { // 分享到新浪微博
				doShared2Sina();
			} else {
				showSharedWindow();
			}
		}
	}

	/**
	 * 分享到新浪微博
	 */
	private void doShared2Sina() {
		if (mSharedData != null) {
			// The Sina, WECHATRINF and WECHAT modes get a Bitmap from getLogoBitmap, while the QQ
			// modes get the logo field. The two WeChat modes take url before subtitle.
			ThirdPartyCommen.getInstance()
					.share(ShareMode.SINA, handler, this, mSharedData.title,
							mSharedData.subtitle, mSharedData.url,
							mSharedData.getLogoBitmap(this));
		}
	}

	/**
	 * 分享到QQ微博
	 */
	private void doShared2QWB() {
		if (mSharedData != null) {
			// This target gets a single text made of the subtitle followed by the URL.
			ActivityUtils.startShareToPlatformActivity(getApplicationContext(),
					Values.TencentName, mSharedData.subtitle + mSharedData.url);
		}
	}

	/**
	 * 分享到QQ空间
	 */
	private void doShared2QQZ() {
		if (mSharedData != null) {
			ThirdPartyCommen.getInstance().share(ShareMode.QQZONE, handler,
					this, mSharedData.title, mSharedData.subtitle,
					mSharedData.url, mSharedData.logo);
		}
	}

	/**
	 * 分享到QQ
	 */
	private void doShare2QQ() {
		if (mSharedData != null) {
			ThirdPartyCommen.getInstance().share(ShareMode.QQ, handler, this,
					mSharedData.title, mSharedData.subtitle, mSharedData.url,
					mSharedData.logo, "");
		}
	}

	/**
	 * 分享到朋友圈
	 */
	private void doShared2PYQ() {
		if (mSharedData != null) {
			ThirdPartyCommen.getInstance().share(ShareMode.WECHATRINF,
					handler, mSharedData.title, mSharedData.url,
					mSharedData.subtitle, mSharedData.getLogoBitmap(this));
		}
	}

	/**
	 * 分享到微信会话
	 */
	private void doShare2WeChat() {
		if (mSharedData != null) {
			ThirdPartyCommen.getInstance().share(ShareMode.WECHAT, handler,
					mSharedData.title, mSharedData.url, mSharedData.subtitle,
					mSharedData.getLogoBitmap(this));
		}
	}

	/**
	 * These message codes are handled by the handler. Both durations are 300 ms, so the dismiss
	 * message arrives just as the slide-out animation ends.
	 */
	private final int Share_Show = 100;
	private final int Share_Hide = 101;
	public final int POPWINDOW_DURATION_Share = 300;
	public final int UPMENUWINDOW_DURATION_Share = 300;

	// 关闭分享窗口
	private void hideShareWindow() {
		// hideShareWindowing stops repeated touch or key events from starting more animations and
		// dismiss messages; Share_Hide clears it. setFillAfter keeps the content moved down by its
		// own height until the popup is dismissed.
		if (sharePopupWindow.isShowing() && !hideShareWindowing) {
			hideShareWindowing = true;
			View v = sharePopupWindow.getContentView().findViewById(
					R.id.contentLayout);
			int height = v.getHeight();
			TranslateAnimation tla = new TranslateAnimation(0.0f, 0.0f, 0.0f,
					height);
			tla.setDuration(POPWINDOW_DURATION_Share);
			tla.setInterpolator(new AccelerateDecelerateInterpolator());
			tla.setFillAfter(true);
			v.startAnimation(tla);
			handler.sendEmptyMessageDelayed(Share_Hide,
					UPMENUWINDOW_DURATION_Share);
		}
	}

	private boolean waitLoginState = false;
	private boolean waitRecord = false;
	private boolean waitShared = false;
	private boolean hideShareWindowing = false;
	private LoginData mLoginData;
	private RecordData mRecordData;
	private SharedData mSharedData;

	public void handleActionData(String data) {
		// data must be a JSON array whose first element describes the action. Parse errors are
		// only printed, and dispatch goes on with whatever act holds.
		Action act = new Action();
		try {
			JSONObject jo = JsonUtils.getJsonObject(new JSONArray(data), 0);
			act.parse(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (act.event.equals("click")) {
			LogUtils.d("act " + act + "--" + data);
			if (act.doString.equals("share")) {
				// The _do values 27, 26 and 24 go with share, record and login. In each case iData
				// is cast to the matching data class, which holds the page's callbacks or share
				// fields.
				if (act._do == 27) { // 分享
					mSharedData = (SharedData) act.iData;
					// The shared data is kept so the popup's click listener can use it later when
					// the user picks a target.
					waitShared = true;
					tryShared();
				} else {
					act.iData.onClick(ActionwebView);
				}
			} else if (act.doString.equals("record")) {
				if (act._do == 26) { // 录音
					mRecordData = (RecordData) act.iData;
					// The result comes back in onActivityResult under RECORD. waitRecord makes
					// sure only a recording started here is reported to the page.
					waitRecord = true;
					Intent intent = new Intent(this, Mp3RecordActivity.class);
					ActivityUtils.startActivityForResult(this, intent,
							RECORD);
				} else {
					act.iData.onClick(ActionwebView);
				}
			} else if (act.doString.equals("back")) {
				if (ActionwebView != null) {
					ActionwebView.goBack();
				}
			} else if (act.doString.equals("close")) { // 关闭当前窗口
				ActivityUtils.finishActivity(this);
			} else if (act.iData != null) {
				if (act._do == 24) { // 登录
					waitLoginState = true;
					mLoginData = (LoginData) act.iData;
					// The result is handled in onResume, which reads mLoginData's callback names.
					ActivityUtils.startSelectLoginActivity(this);
				} else {
					act.iData.onClick(ActionwebView);
				}
			} else {
				// Any other action, or an event other than "click", shows a toast with the raw
				// data.
				CommUtils.showToast(this, "暂不支持：" + data);
			}
		} else {
			CommUtils.showToast(this, "暂不支持：" + data);
		}
	}

	public void ClearHistory() {
		if (ActionwebView != null) {
			LogUtils.d("*", "清除缓存");
			ActionwebView.clearHistory();
			// Clears the back history as well as the cache, including files on disk (the true
			// argument).
			ActionwebView.clearCache(true);
		}
	}

	final class MyWebViewClient extends WebViewClient { // Web视图
		AnyRadio_Action action;

		public MyWebViewClient(AnyRadio_Action anyRadio_Action) {
			this.action = anyRadio_Action;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Always returns true, so pages that are not commands load in this same view, and
			// command URLs are never loaded.
			if (!handleUrl(url)) {
				view.loadUrl(url);
			}
			return true;
		}

		private boolean handleUrl(String url) {
			LogUtils.d("web handleUrl " + url);
			boolean ret = false;
			// The scheme is read from the app's meta-data under "scheme", and the URL must start
			// with it followed by "://".
			int index = url.indexOf(CommUtils.getMetaData("scheme")
					+ "://");
			if (index == 0) {
				// 处理Js命令，只接受打开的页面所在站点发来的
				String[] s = url.split("=");
				String page = action.ActionwebView.getUrl();
				if (s.length == 2 && page != null && TextUtils.equals(
						Uri.parse(page).getHost(),
						Uri.parse(action.actionPageURL).getHost())) {
					String data = URLDecoder.decode(s[1]);
					System.out.println("data: " + data);
					action.handleActionData(data);
				}
				// A scheme URL is reported as handled even when it was dropped, so it is never
				// loaded as a page.
				ret = true;
			}
			return ret;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			failView.setVisibility(View.VISIBLE);
			if (LogUtils.ShowStyle) {
				String text = "errorCode: " + errorCode + " description: "
						+ description + " failingUrl: " + failingUrl;
				// Error details show in a dialog only in ShowStyle mode; otherwise the user sees
				// only failView.
				CommUtils.showDialog(action, "出错了", text);
			}
		}
	}

	private View failView;

	private class MyWebChromeClient extends WebChromeClient { // web视图辅助

		@Override
		public void onReceivedTitle(WebView view, String title) {// 当WebView得到title时,如何处理
			super.onReceivedTitle(view, title);
			// The page's own title replaces the title passed in the intent.
			AnyRadio_Action.this.setTitle(title);
		}

		@Override
		public void onExceededDatabaseQuota(String url, String databaseIdentifier,
				long currentQuota, long estimatedSize, long totalUsedQuota,
				android.webkit.WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size; for example, an estimate of 5 MB gives a 10 MB
			// quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		/**
		 * All three overloads do the same thing. They store the callback and open an image
		 * chooser, and the picked item is delivered in onActivityResult under
		 * FILECHOOSER_RESULTCODE.
		 */
		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType) {
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult(
					Intent.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg) {
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult(
					Intent.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);
		}

		public void openFileChooser(ValueCallback<Uri> uploadMsg,
				String acceptType, String capture) {
			mUploadMessage = uploadMsg;
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			i.setType("image/*");
			startActivityForResult(
					Intent.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);
		}
	}

	private ValueCallback<Uri> mUploadMessage;
	private final static int FILECHOOSER_RESULTCODE = 1000;
	private final static int RECORD = 1001;
	private TextView mRefreshBtn;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// On cancel, or when no intent comes back, null is passed so the page's pending
			// chooser still finishes. The callback is then cleared so it gets only one value.
			Uri result = intent == null || resultCode != RESULT_OK ? null
					: intent.getData();
			mUploadMessage.onReceiveValue(result);
			mUploadMessage = null;
		} else if (requestCode == RECORD) {
			// An empty or missing "url" extra is treated as a cancel, and the error function gets
			// "cancel", like the login path in onResume.
			if (waitRecord) {
				String url = "";
				if (intent != null) {
					url = intent.getStringExtra("url");
				}
				LogUtils.d("mp3 webview result " + url);
				waitRecord = false;
				String functionName = "";
				String retString = "";
				if (!TextUtils.isEmpty(url)) {
					functionName = mRecordData.success;
					retString = url;
				} else {
					functionName = mRecordData.error;
					retString = "cancel";
				}
				StringBuffer js = new StringBuffer();
				js.append(functionName);
				js.append("(");
				js.append(JSONObject.quote(retString));
				js.append(");");
				LogUtils.d("mp3 resul loadUrl " + js.toString());
				ActionwebView.loadUrl("javascript:" + js.toString());
			}
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_left_img:
			// If the web view stepped back, the click is used up here; otherwise the base class
			// handles the title-bar button.
			if (backOrFinish()) {
				return;
			}
			break;
		}
		super.onClick(view);
	}

	/**
	 * 判断是否能继续回退
	 * 
	 * @return
	 */
	private boolean backOrFinish() {
		if (ActionwebView.canGoBack()) {
			String url = ActionwebView.getUrl();
			if (url.indexOf(actionPageURL) != 0) {
				ActionwebView.goBack();
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (backOrFinish()) {
				// Returning false without calling super keeps the activity open after stepping
				// back in the web history.
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	private class MyWebViewDownLoadListener implements DownloadListener {
		@Override
		public void onDownloadStart(String url, String userAgent, // 点击下载按钮时的操作
				String contentDisposition, String mimetype, long contentLength) {
			// Downloads are not done here; the URL is handed to whatever activity can view it.
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri); // 启动一个意图：访问网址
			startActivity(intent);
		}
	}

	private Handler handler = new Handler() {
		// Calls super first so normal handling still runs, then switches on the code. Share_Show
		// slides the content up from its height to zero after making it visible; two further codes
		// only show not-installed toasts.
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			switch (msg.what) {
			case Share_Show:
				View v = sharePopupWindow.getContentView().findViewById(
						R.id.contentLayout);
				v.setVisibility(View.VISIBLE);
				int height = v.getHeight();
				TranslateAnimation tla = new TranslateAnimation(0.0f, 0.0f,
						height, 0.0f);
				tla.setDuration(POPWINDOW_DURATION_Share);
				tla.setInterpolator(new AccelerateDecelerateInterpolator());
				tla.setFillAfter(true);
				v.startAnimation(tla);
				break;
			case Share_Hide:
				hideShareWindowing = false;
				if (sharePopupWindow != null && sharePopupWindow.isShowing()) {
					sharePopupWindow.dismiss();
				}
				break;
			case 608009: {
				CommUtils.showToast(getApplicationContext(), "您没有安装微信客户端，请下载后使用！");
			}
				break;
			case 6080091: {
				CommUtils.showToast(getApplicationContext(), "您没有安装新浪客户端，请下载后使用！");
			}
				break;
			default:
				break;
			}
		}
	};
}
