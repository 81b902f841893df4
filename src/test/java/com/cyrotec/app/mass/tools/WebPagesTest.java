/*
 * Starts the web page activities with intents from their own factories and checks them through
 * Robolectric's ShadowWebView: the URL and headers loaded, scripts evaluated, and history and
 * reload calls. Every controller made by start() is kept in opened and taken through pause, stop
 * and destroy in close(), so no page opened in one test stays alive into the next. web() takes the
 * WebView out of the YmtWebView that is the first child of main_content, and pageHandles()
 * registers a callback on the page's JsScope interface so the activity has a script function to
 * call. texts() flattens all visible text of a view tree so titles can be found without knowing
 * their view ids.
 */
package com.cyrotec.app.mass.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyrotec.app.mass.tools.activity.InnerWebViewActivity;
import com.cyrotec.app.mass.tools.activity.MessageWebviewActivity;
import com.cyrotec.app.mass.tools.activity.OuterWebViewActivity;
import com.cyrotec.app.mass.tools.activity.WebViewActivity;
import com.cyrotec.app.plugin.common.manager.JsScope;
import com.cyrotec.app.plugin.common.view.YmtWebView;
import com.cyrotec.app.rxbus.RxEvents;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The web page screens, started as the host starts them, on their real views and web view. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * The Robolectric application, used as context for every intent, for broadcasts and for
     * resolving routes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        // @After runs even after a failed assertion, so every page opened before the failure is
        // still destroyed.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    private <T extends Activity> ActivityController<T> start(Class<T> page, Intent intent) {
        // setClass makes the intent explicit for page whatever action or data it carries, and the
        // looper is idled so the first load has happened before the test reads it.
        ActivityController<T> c = Robolectric.buildActivity(page, intent.setClass(app, page)).setup();
        opened.add(c);
        idle();
        return c;
    }

    /**
     * For tests that need the activity but no further lifecycle steps.
     */
    private <T extends Activity> T open(Class<T> page, Intent intent) {
        return start(page, intent).get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static WebView web(Activity page) {
        // Relies on the layout: child 0 of main_content must be the YmtWebView, otherwise the cast
        // throws ClassCastException.
        return ((YmtWebView) ((ViewGroup) page.findViewById(R.id.main_content)).getChildAt(0)).getWebview();
    }

    /** The page's script registers a native callback it handles. */
    static void pageHandles(WebView web, String callback) {
        ((JsScope) shadowOf(web).getJavascriptInterface("JsScope")).registerCallback(callback);
    }

    /**
     * Depth-first joining of every TextView's text, each followed by |; texts A and B give "A|B|",
     * so contains("|B|") is true but contains("|A|") is false, and a title found this way must
     * follow another TextView.
     */
    private static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder s = new StringBuilder();
        // Other leaf views add nothing; a ViewGroup adds its children's texts in child order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) s.append(texts(((ViewGroup) v).getChildAt(i)));
        return s.toString();
    }

    @Test
    public void browserShowsTheTitleAndLoadsTheUrlWithAppInfoAndHeaders() throws Exception {
        // The address is passed Uri-encoded; the loaded URL is the decoded address with
        // "&app_uid=0&" appended after its existing query and ending in app_ref taken from
        // web_ref.
        Intent intent = WebViewActivity.getIntent2Me(app, Uri.encode("http://localhost/shop?id=1"), "商城").putExtra("web_ref", "home");
        WebViewActivity page = open(WebViewActivity.class, intent);
        ShadowWebView web = shadowOf(web(page));
        assertTrue(texts(page.getWindow().getDecorView()).contains("|商城|"));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("http://localhost/shop?id=1&app_uid=0&"));
        assertTrue(web.getLastLoadedUrl().endsWith("&app_ref=home"));
        // web_ref also becomes the X-Referer header, and getReffer must equal the UTF-8 URLEncoder
        // form of the address.
        assertEquals("home", web.getLastAdditionalHttpHeaders().get("X-Referer"));
        assertEquals("android", web.getLastAdditionalHttpHeaders().get("X-Platform"));
        assertEquals(URLEncoder.encode("http://localhost/shop?id=1", "UTF-8"), page.getReffer());
    }

    @Test
    public void anOuterUrlStaysEncodedAndTheRefererIsThePageBefore() {
        // The inner page opened first becomes the referer: with no web_ref, X-Referer carries that
        // page's simple class name.
        open(InnerWebViewActivity.class, WebViewActivity.getIntent2Me(app, Uri.encode("http://localhost/a")));
        // This address is passed without Uri.encode and its %20 survives in the loaded URL, so it
        // is not decoded before app_uid is appended.
        WebViewActivity page = open(WebViewActivity.class, WebViewActivity.getIntent2Me(app, "https://shop.other.org/s?q=a%20b"));
        ShadowWebView web = shadowOf(web(page));
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("https://shop.other.org/s?q=a%20b&app_uid=0"));
        assertEquals("InnerWebViewActivity", web.getLastAdditionalHttpHeaders().get("X-Referer"));
        // No title is passed here, yet the header must still show the title text asserted.
        assertTrue(texts(page.getWindow().getDecorView()).contains("|示例农场|"));
    }

    @Test
    public void signInOutAndMessageBroadcastsCallThePage() {
        WebView web = web(open(WebViewActivity.class, WebViewActivity.getIntent2Me(app, "http://localhost/")));
        // The page must register login_app and logout_app before the login and logout local
        // broadcasts, whose handling evaluates each with true.
        pageHandles(web, "login_app");
        pageHandles(web, "logout_app");
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("login"));
        idle();
        assertEquals("login_app(true)", shadowOf(web).getLastEvaluatedJavascript());
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("logout"));
        idle();
        assertEquals("logout_app(true)", shadowOf(web).getLastEvaluatedJavascript());
        pageHandles(web, "unReadMsgNum");
        // The message notice goes through the application's global sendBroadcast, not
        // LocalBroadcastManager, and must report an unread count of 0 to unReadMsgNum.
        app.sendBroadcast(new Intent("com.cyrotec.app.activity.RECEIVER").putExtra("arg1", "wuliu_msg"));
        idle();
        assertEquals("unReadMsgNum(0)", shadowOf(web).getLastEvaluatedJavascript());
    }

    @Test
    public void aLoadErrorShowsTheErrorPageAndRefreshReloads() {
        WebViewActivity page = open(WebViewActivity.class, WebViewActivity.getIntent2Me(app, "http://localhost/"));
        WebView web = web(page);
        // Calls the four-argument onReceivedError on the page's own client directly, as the
        // WebView would on a failed host lookup.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", "http://localhost/");
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_error).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.app_header_error).getVisibility());
        // The error layout and its header replace the web view's parent container; a refresh click
        // hides the error, shows the container again and reloads exactly once.
        assertEquals(View.GONE, ((View) web.getParent()).getVisibility());
        page.findViewById(R.id.tv_refresh).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.rl_error).getVisibility());
        assertEquals(View.VISIBLE, ((View) web.getParent()).getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void backGoesBackInHistoryThenAsksThePageThenCloses() {
        WebViewActivity page = open(WebViewActivity.class, WebViewActivity.getIntent2Me(app, "http://localhost/"));
        WebView web = web(page);
        // Back is tried in order: history if the view can go back, then the page's backPress
        // callback if registered (the page stays open), and only then finishing.
        shadowOf(web).setCanGoBack(true);
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        pageHandles(web, "backPress");
        page.onBackPressed();
        assertEquals("backPress()", shadowOf(web).getLastEvaluatedJavascript());
        assertFalse(page.isFinishing());

        // A plain page finishes and starts nothing; one made with the last getIntent2Me flag true
        // also starts the main route before finishing.
        WebViewActivity plain = open(WebViewActivity.class, WebViewActivity.getIntent2Me(app, "http://localhost/"));
        plain.onBackPressed();
        assertTrue(plain.isFinishing());
        assertEquals(null, shadowOf(plain).getNextStartedActivity());

        WebViewActivity fromPush = open(WebViewActivity.class, WebViewActivity.getIntent2Me(app, "http://localhost/", null, true));
        fromPush.onBackPressed();
        assertEquals("ymtpage://com.cyrotec.app.mass/main", shadowOf(fromPush).getNextStartedActivity().getDataString());
        assertTrue(fromPush.isFinishing());
    }

    @Test
    public void thePayResultOnTheBusJumpsAndCloses() {
        WebViewActivity page = open(WebViewActivity.class, WebViewActivity.getIntent2Me(app, "http://localhost/pay"));
        // The pay callback's payload is the next route: the page starts it with a titleText extra
        // and finishes, and resolveActivity checks that the manifest routes that URI back to
        // WebViewActivity.
        RxEvents.getInstance().post("start_do_pay_with_tcoin_callback", "ymtpage://com.cyrotec.app.mass/webview?httpUrl=vip");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("ymtpage://com.cyrotec.app.mass/webview?httpUrl=vip", next.getDataString());
        assertEquals("我的特权", next.getStringExtra("titleText"));
        assertEquals(WebViewActivity.class.getName(), app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertTrue(page.isFinishing());
    }

    @Test
    public void aNewIntentLoadsItsUrl() {
        ActivityController<WebViewActivity> c = start(WebViewActivity.class, WebViewActivity.getIntent2Me(app, "http://localhost/a"));
        // newIntent on a running page must load the new address; with no query in /b the
        // parameters start with "?app_uid=0&" instead of "&", and 60 ms of simulated time is idled
        // before reading.
        c.newIntent(WebViewActivity.getIntent2Me(app, Uri.encode("http://localhost/b"), "B").setClass(app, WebViewActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        String loaded = shadowOf(web(c.get())).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith("http://localhost/b?app_uid=0&"));
    }

    @Test
    public void outerPageHidesTheJdBannerUntilReportedAndTracksEachPageOnce() {
        String jd = "https://item.m.jd.com/1.html";
        OuterWebViewActivity page = open(OuterWebViewActivity.class, WebViewActivity.getIntent2Me(app, jd));
        // The outer page is created with the OuterWebPage theme rather than the default web page
        // theme.
        assertEquals(R.style.OuterWebPage, page.getThemeResId());
        WebView web = web(page);
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        // Drives the client by hand: after the page finishes, getCur_url is the page URL and the
        // last load is a tracking script that ends by calling jsTrackOk.
        client.onPageStarted(web, jd, null);
        client.onPageFinished(web, jd);
        assertEquals(jd, page.getCur_url());
        assertTrue(shadow.getLastLoadedUrl().endsWith("__page_tracker.trackPageview();\nJsScope.jsTrackOk(window.location.href)"));
        // Two more scripts follow at 10 ms steps of simulated time: first one naming the banner's
        // CSS classes, then one reporting back through hideJdPopOk.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(shadow.getLastLoadedUrl().contains("\"download-pannel download-noBg\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        assertTrue(shadow.getLastLoadedUrl().contains("JsScope.hideJdPopOk(window.location.href)"));

        // Once the page reports both hideJdPopOk and jsTrackOk for this URL, finishing the same
        // URL again loads nothing, so the last loaded URL stays about:blank.
        JsScope scope = (JsScope) shadow.getJavascriptInterface("JsScope");
        scope.hideJdPopOk(jd);
        scope.jsTrackOk(jd);
        idle();
        web.loadUrl("about:blank");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        client.onPageFinished(web, jd);
        assertEquals("about:blank", shadow.getLastLoadedUrl());

        // A different URL is not yet tracked, so finishing it loads the tracker script again.
        client.onPageStarted(web, "https://www.other.org/", null);
        client.onPageFinished(web, "https://www.other.org/");
        assertTrue(shadow.getLastLoadedUrl().contains("__page_tracker"));
    }

    @Test
    public void innerAndMessagePagesOpenFromTheirRouteAndFactory() {
        // The route must resolve through the manifest to InnerWebViewActivity; its httpUrl extra
        // carries the Uri-encoded address.
        Intent route = new Intent(Intent.ACTION_VIEW, Uri.parse("ymtpage://com.cyrotec.app.mass/inner_webview")).setPackage(app.getPackageName());
        assertEquals(InnerWebViewActivity.class.getName(), app.getPackageManager().resolveActivity(route, 0).activityInfo.name);
        InnerWebViewActivity inner = open(InnerWebViewActivity.class, route.putExtra("httpUrl", Uri.encode("http://localhost/help")));
        assertTrue(shadowOf(web(inner)).getLastLoadedUrl().startsWith("http://localhost/help?app_uid=0&"));

        // With true, MessageWebviewActivity's factory gives a page that, like the fromPush page
        // above, starts the main route on back.
        MessageWebviewActivity messages = open(MessageWebviewActivity.class, MessageWebviewActivity.getIntent2Me(app, Uri.encode("http://localhost/msg"), true));
        assertTrue(shadowOf(web(messages)).getLastLoadedUrl().startsWith("http://localhost/msg?app_uid=0&"));
        assertTrue(texts(messages.getWindow().getDecorView()).contains("|示例农场|"));
        messages.onBackPressed();
        assertEquals("ymtpage://com.cyrotec.app.mass/main", shadowOf(messages).getNextStartedActivity().getDataString());
    }
}
