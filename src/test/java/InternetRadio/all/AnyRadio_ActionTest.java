package InternetRadio.all;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.anyradio.utils.LogUtils;
import cn.anyradio.utils.UserManager;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AnyRadio_ActionTest {
	/**
	 * Every plain open is expected to load this URL with ?ver=1.0 appended, so the assertions rely
	 * on the test build's versionName being 1.0.
	 */
	static final String PAGE = "http://localhost/page";
	ActivityController<AnyRadio_Action> mController;
	AnyRadio_Action mActivity;
	WebView mWebView;
	ShadowWebView mWeb;

	/**
	 * setup() takes the activity through create, start and resume, so the first page load has
	 * happened by the time it returns. A null withParam gives the plain URL; a non-null one is
	 * sent as a para= value, which the first test decodes.
	 */
	void open(String withParam) {
		mController = Robolectric.buildActivity(AnyRadio_Action.class, new Intent()
				.putExtra("internetradio.all.action_page", PAGE)
				.putExtra("internetradio.all.action_title", "活动")
				.putExtra("internetradio.all.with_param", withParam)).setup();
		mActivity = mController.get();
		mWebView = mActivity.findViewById(R.id.webview);
		mWeb = shadowOf(mWebView);
	}

	/**
	 * Loads the action page first because the activity judges a link by the page showing. The
	 * login test shows that the same login link starts nothing from another origin.
	 */
	void link(String json) throws Exception {
		linkFrom(PAGE + "?ver=1.0", json);
	}

	void linkFrom(String page, String json) throws Exception {
		mWebView.loadUrl(page);
		// Calls shouldOverrideUrlLoading directly, as a tapped link would, with the JSON
		// URL-encoded into data. The unsupported-action toast shows the decoded raw text.
		mWeb.getWebViewClient().shouldOverrideUrlLoading(mWebView,
				"internetradio://act?data=" + URLEncoder.encode(json, "UTF-8"));
		// Idling lets work the activity posts to the main thread run before any assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Leaves the shareto string open, so callers append its value and then close the array. For
	 * example, act("close") followed by that closing text leaves shareto empty. success and error
	 * name the page functions ok and no.
	 */
	String act(String name) {
		return "[{\"event\":\"click\",\"do\":\"" + name + "\",\"success\":\"ok\",\"error\":\"no\","
				+ "\"title\":\"T\",\"subtitle\":\"S\",\"url\":\"http://u\",\"shareto\":\"";
	}

	void share(String shareto) throws Exception {
		link(act("share") + shareto + "\"}]");
	}

	/**
	 * Takes the next intent started through the application; it is null when nothing was started,
	 * which the login test relies on.
	 */
	Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	void assertToast(String text) {
		// Idle first, since the toast may be posted rather than shown at once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(text, ShadowToast.getTextOfLatestToast());
	}

	CharSequence title() {
		return ((TextView) mActivity.findViewById(R.id.title_text)).getText();
	}

	@Test
	public void opensPageWithCommonParametersAndShowsTitles() {
		open(null);
		assertEquals(PAGE + "?ver=1.0", mWeb.getLastLoadedUrl());
		assertEquals("活动", title());
		// The page's own title replaces the extra's title in the bar.
		mWeb.getWebChromeClient().onReceivedTitle(mWebView, "页面");
		assertEquals("页面", title());
		open("id=7");
		// With a parameter, the URL becomes PAGE?para= followed by the URL-encoded Base64 of
		// ver=1.0&id=7, the common parameter joined to the extra one. Decoding reverses both
		// layers.
		String para = mWeb.getLastLoadedUrl().substring((PAGE + "?para=").length());
		assertEquals("ver=1.0&id=7", new String(Base64.getDecoder().decode(Uri.decode(para))));
	}

	@Test
	public void refreshReloadsOrOpensBrowserInDebug() {
		open(null);
		View refresh = mActivity.findViewById(R.id.refresh);
		refresh.performClick();
		assertEquals(1, mWeb.getReloadInvocations());
		// With ShowStyle on, refresh opens the current URL in a browser instead of reloading. With
		// an empty current URL it only shows a toast that the url is empty.
		LogUtils.ShowStyle = true;
		try {
			refresh.performClick();
			assertEquals(PAGE + "?ver=1.0", started().getDataString());
			mWebView.loadUrl("");
			refresh.performClick();
			assertToast("url为空");
		} finally {
			LogUtils.ShowStyle = false;
		}
	}

	@Test
	public void failureShowsRetryThatReloads() {
		open(null);
		// A load error for the page shows failLayout; clicking it hides the layout again and
		// reloads once.
		mWeb.getWebViewClient().onReceivedError(mWebView, -2, "x", PAGE);
		View fail = mActivity.findViewById(R.id.failLayout);
		assertEquals(View.VISIBLE, fail.getVisibility());
		fail.performClick();
		assertEquals(View.GONE, fail.getVisibility());
		assertEquals(1, mWeb.getReloadInvocations());
	}

	@Test
	public void backGoesBackInPageThenCloses() {
		open(null);
		// canGoBack is forced true so that only the current URL decides. Away from the start page,
		// the back key calls goBack. On the start URL, the title back image closes the screen
		// without calling goBack.
		mWeb.setCanGoBack(true);
		mWebView.loadUrl("http://localhost/other");
		mActivity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, mWeb.getGoBackInvocations());
		mWebView.loadUrl(PAGE + "?ver=1.0");
		mActivity.findViewById(R.id.title_left_img).performClick();
		assertEquals(1, mWeb.getGoBackInvocations());
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void pageLinksBackCloseAndUnsupported() throws Exception {
		open(null);
		mWeb.setCanGoBack(true);
		// A back action calls goBack. An unknown do value and text that is not JSON both show a
		// toast with the decoded data after the unsupported prefix. A close action finishes the
		// screen.
		link(act("back") + "\"}]");
		assertEquals(1, mWeb.getGoBackInvocations());
		link("[{\"event\":\"click\",\"do\":\"play\"}]");
		assertToast("暂不支持：[{\"event\":\"click\",\"do\":\"play\"}]");
		link("not json");
		assertToast("暂不支持：not json");
		link(act("close") + "\"}]");
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void loginAnswersPage() throws Exception {
		open(null);
		// A login link from another origin starts nothing, while from the action page it opens
		// SelectLoginActivity. On return, through pause and resume, the page gets the success
		// function with the signed-in name, or the error function with cancel while still signed
		// out.
		linkFrom("http://other.example/", act("login") + "\"}]");
		assertNull(started());
		link(act("login") + "\"}]");
		assertEquals(SelectLoginActivity.class.getName(), started().getComponent().getClassName());
		UserManager.getInstance().setRegisterName("小明");
		try {
			mController.pause().resume();
			assertEquals("javascript:ok(\"小明\");", mWeb.getLastLoadedUrl());
		} finally {
			// Resetting the name makes isLogin false again for the next step and for other tests.
			UserManager.getInstance().setRegisterName("");
		}
		link(act("login") + "\"}]");
		mController.pause().resume();
		assertEquals("javascript:no(\"cancel\");", mWeb.getLastLoadedUrl());
	}

	@Test
	public void recordAnswersPage() throws Exception {
		open(null);
		link(act("record") + "\"}]");
		IntentForResult request = shadowOf(mActivity).getNextStartedActivityForResult();
		// Runs the recorder screen with the requested intent. Its content view's only child is the
		// stop button, and Robolectric's MediaRecorder lets prepare and start succeed.
		Activity recorder = Robolectric.buildActivity(Mp3RecordActivity.class, request.intent).setup().get();
		((ViewGroup) recorder.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Intent result = shadowOf(recorder).getResultIntent();
		assertTrue(result.getStringExtra("url").endsWith(".m4a"));
		shadowOf(mActivity).receiveResult(request.intent, Activity.RESULT_OK, result);
		assertEquals("javascript:ok(" + JSONObject.quote(result.getStringExtra("url")) + ");", mWeb.getLastLoadedUrl());
		link(act("record") + "\"}]");
		request = shadowOf(mActivity).getNextStartedActivityForResult();
		shadowOf(mActivity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertEquals("javascript:no(\"cancel\");", mWeb.getLastLoadedUrl());
	}

	@Test
	public void shareSendsToInstalledClientOrFallsBack() throws Exception {
		// Registers a fake WeChat activity with a SEND text/plain filter so that resolveActivity
		// finds a com.tencent.mm handler. No Sina or QQ client is registered.
		ComponentName weChat = new ComponentName("com.tencent.mm", "com.tencent.mm.Share");
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataType("text/plain");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(weChat);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(weChat, filter);
		open(null);
		// A single target shares at once without the menu: target 1 goes straight to WeChat, with
		// title, subtitle and url on separate lines.
		share("1");
		Intent sent = started();
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals("T\nS\nhttp://u", sent.getStringExtra(Intent.EXTRA_TEXT));
		// Target 6 has no Sina client, so its handler code ends in a toast. Target 3 falls back to
		// the system chooser. Target 5 opens a chooser titled with Values.TencentName.
		share("6");
		assertToast("您没有安装新浪客户端，请下载后使用！");
		share("3");
		assertEquals(Intent.ACTION_CHOOSER, started().getAction());
		share("5");
		assertEquals("腾讯微博", started().getStringExtra(Intent.EXTRA_TITLE));
	}

	@Test
	public void shareMenuOffersNamedTargetsOrAll() throws Exception {
		open(null);
		// Two targets bring up the popup menu with target 1 hidden. Clicking target 2,
		// livelayout3, with no WeChat client registered in this test, shows a toast and dismisses
		// the menu.
		share("2,4");
		PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		View content = menu.getContentView();
		assertEquals(View.GONE, content.findViewById(R.id.livelayout1).getVisibility());
		content.findViewById(R.id.livelayout3).performClick();
		assertToast("您没有安装微信客户端，请下载后使用！");
		assertFalse(menu.isShowing());
		open(null);
		// A fresh screen with an empty shareto shows every target.
		share("");
		content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		assertEquals(View.VISIBLE, content.findViewById(R.id.livelayout1).getVisibility());
	}

	@Test
	public void fileChooserHandsPickedImageOrNullToPage() throws Exception {
		open(null);
		Uri[] picked = new Uri[1];
		ValueCallback<Uri> callback = uri -> picked[0] = uri;
		// getMethod finds only public methods, so openFileChooser must be public on the chrome
		// client's own class; setAccessible allows calling it on that anonymous class.
		Method chooser = mWeb.getWebChromeClient().getClass().getMethod("openFileChooser", ValueCallback.class);
		chooser.setAccessible(true);
		chooser.invoke(mWeb.getWebChromeClient(), callback);
		IntentForResult request = shadowOf(mActivity).getNextStartedActivityForResult();
		// The activity starts a chooser wrapping a GET_CONTENT pick intent.
		Intent pick = request.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri image = Uri.parse("content://img/1");
		shadowOf(mActivity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(image));
		assertEquals(image, picked[0]);
		chooser.invoke(mWeb.getWebChromeClient(), callback);
		request = shadowOf(mActivity).getNextStartedActivityForResult();
		// A cancel calls the callback with null, which overwrites the image picked before.
		shadowOf(mActivity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertNull(picked[0]);
	}

	@Test
	public void downloadOpensLink() {
		open(null);
		// Starting a download opens its URL with a VIEW intent instead of downloading it.
		mWeb.getDownloadListener().onDownloadStart("http://localhost/a.apk", "", "", "", 1);
		assertEquals(Intent.ACTION_VIEW, started().getAction());
	}

	@Test
	public void menuOpensSettingsOrExits() {
		open(null);
		// These items come from BaseSecondFragmentActivity: settings opens this package's app
		// details page, and exit finishes the screen.
		shadowOf(mActivity).clickMenuItem(R.id.menu_set);
		Intent settings = started();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		assertEquals("package:InternetRadio.all", settings.getDataString());
		shadowOf(mActivity).clickMenuItem(R.id.menu_exit);
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void clearHistoryClearsHistoryAndCache() {
		open(null);
		// ClearHistory must clear both the back history and the WebView cache.
		mActivity.ClearHistory();
		assertTrue(mWeb.wasClearHistoryCalled() && mWeb.wasClearCacheCalled());
	}
}
