/*
 * Robolectric tests open CapacitorActivity and post plug-in calls to the web view's androidBridge
 * interface as JSON messages, the way the page's script would. Answers are caught by scanning each
 * script the bridge evaluates for a window.Capacitor.fromNative(...) payload and are kept in
 * replies. A test then picks out the answers to one callbackId, polling the main looper with short
 * sleeps so that work on other threads can post back. Ymt calls cover sign-in, the page stack,
 * backend get/post, openUrl, location and media picking with upload. IFLy calls cover recording
 * events, cancel and the microphone permission. System properties and the UserInfoManager and
 * recognizer singletons are shared across tests and reset after each one.
 */
package com.cyrotec.app.mass.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.internet.Backend;
import com.cyrotec.app.mass.manager.UserInfoManager;
import com.cyrotec.app.mass.tools.activity.CapacitorActivity;
import com.cyrotec.app.plugin.common.entity.PhotoItem;
import com.cyrotec.app.plugin.common.iflytek.IFLYTekRecognizerUtil;
import com.cyrotec.app.plugin.common.util.ActivityUtil;
import com.getcapacitor.Bridge;
import com.getcapacitor.MessageHandler;
import com.getcapacitor.manager.ResourceUpdateManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The Capacitor container and its plug-ins, called as the page's script calls them (through androidBridge). */
@RunWith(RobolectricTestRunner.class)
public class CapacitorPluginsTest {
    /**
     * A fresh folder per test; it holds the upload directory and the files fed to the pick page.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CapacitorActivity> controller;
    private CapacitorActivity page;
    private WebView web;
    /**
     * Every fromNative payload seen so far, for all calls; answers filters these by callbackId.
     */
    private final List<JSONObject> replies = new ArrayList<>();
    /**
     * The script seen on the previous looper task, so one evaluated script is recorded only once.
     */
    private String lastScript;
    /**
     * The last callback id handed out; the first call gets "1".
     */
    private int ids;

    @Before
    public void open() throws Exception {
        // Set before setup() so the upload directory is in place for whatever reads it during the
        // test; uploads are later looked up through Backend.uploadDir().
        System.setProperty("backend.upload.dir", tmp.newFolder("uploaded").getPath());
        // setup() drives create, start and resume, so the bridge and its web view exist when the
        // test body runs.
        controller = Robolectric.buildActivity(CapacitorActivity.class, new Intent(app, CapacitorActivity.class)).setup();
        page = controller.get();
        web = page.getBridge().getWebView();
    }

    @After
    public void close() {
        // Only a page that is not already destroyed is taken through pause, stop and destroy.
        if (!page.isDestroyed()) controller.pause().stop().destroy();
        System.clearProperty("backend.upload.dir");
        // These singletons outlive a test, so the signed-in user and the recognizer's canned text
        // are put back to the same values after each test, whatever it set.
        UserInfoManager.getInstance().signIn(0, "");
        IFLYTekRecognizerUtil.getIFYInstance().setRecognizedText("");
    }

    /** The page calls a plug-in method; the call's id. */
    private String call(String plugin, String method, String options) {
        String id = String.valueOf(++ids);
        ((MessageHandler) shadowOf(web).getJavascriptInterface("androidBridge")).postMessage("{\"type\":\"message\",\"callbackId\":\"" + id
                + "\",\"pluginId\":\"" + plugin + "\",\"methodName\":\"" + method + "\",\"options\":" + options + "}");
        return id;
    }

    /** Runs the main thread, keeping each answer that the bridge hands to the page's script. */
    private void run() throws Exception {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!main.isIdle()) {
            // Tasks run one at a time so that each evaluated script can be inspected before the
            // next task replaces getLastEvaluatedJavascript.
            main.runOneTask();
            String script = shadowOf(web).getLastEvaluatedJavascript();
            // The identity check skips the same script object seen after a task that evaluated
            // nothing. "window.Capacitor.fromNative(" is 28 characters long, so substring(28,
            // length - 1) keeps just the JSON between the parentheses.
            if (script != null && script != lastScript && script.startsWith("window.Capacitor.fromNative(")) {
                replies.add(new JSONObject(script.substring(28, script.length() - 1)));
            }
            lastScript = script;
        }
    }

    private void until(BooleanSupplier done) throws Exception {
        // Up to 200 rounds of running the looper and sleeping 20 ms, which gives threads about
        // four seconds to post. The final run collects what arrived during the last sleep. Nothing
        // fails here; callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            run();
            Thread.sleep(20);
        }
        run();
    }

    /** The first n answers to the call. */
    private List<JSONObject> answers(String id, int n) throws Exception {
        List<JSONObject> mine = new ArrayList<>();
        until(() -> {
            // Rebuilt on every poll from all replies, so the list holds this call's answers in
            // arrival order, never duplicates.
            mine.clear();
            for (JSONObject r : replies) if (id.equals(r.optString("callbackId"))) mine.add(r);
            return mine.size() >= n;
        });
        // The list may hold more than n answers; callers index into the first n.
        assertTrue("answers to call " + id + ": " + mine, mine.size() >= n);
        return mine;
    }

    private JSONObject data(String id) throws Exception {
        JSONObject r = answers(id, 1).get(0);
        // The whole reply goes into the failure message, so a failed call shows its error.
        assertTrue(r.toString(), r.getBoolean("success"));
        return r.getJSONObject("data");
    }

    private String error(String id) throws Exception {
        JSONObject r = answers(id, 1).get(0);
        assertFalse(r.getBoolean("success"));
        return r.getJSONObject("error").getString("message");
    }

    @Test
    public void containerStartsTheBridgeWithYmtAndIFLy() throws Exception {
        assertNotNull(page.getBridge().getPlugin("Ymt"));
        assertNotNull(page.getBridge().getPlugin("IFLy"));
        // Request code 9877 belongs to Ymt; the pickMedia test expects its pick page started with
        // this same code.
        assertEquals("Ymt", page.getBridge().getPluginWithRequestCode(9877).getId());
        assertEquals(0, data(call("Ymt", "getCurrentPages", "{}")).getInt("status"));

        // after the package-loaded call the pages are updated to version 2; a container opened then serves them
        OfflinePagesTest.forgetManager();
        new PluginActionRouter().onPackageLoaded(new PluginPackage());
        // The update is applied off the main thread; polling the pages resource directory tells
        // when it has switched.
        until(() -> ResourceUpdateManager.getInstance().getResDir(ResourceUpdateManager.PAGES_KEY).contains("res_dir_1"));
        // A second container, opened after the update, must load the new pages.
        Bridge bridge = Robolectric.buildActivity(CapacitorActivity.class).setup().get().getBridge();
        assertEquals("http://localhost", shadowOf(bridge.getWebView()).getLastLoadedUrl());
        // A minimal GET for the root URL in the main frame, used to ask the local server directly
        // for the index page.
        WebResourceRequest index = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://localhost/"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return new HashMap<>(); }
        };
        String html = new String(bridge.getLocalServer().shouldInterceptRequest(index).getData().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Offline pages, version 2") && html.contains("window.Capacitor"));
    }

    @Test
    public void ymtAnswersSignInAndUserCalls() throws Exception {
        // The test starts signed out, which the reset in close guarantees.
        assertFalse(data(call("Ymt", "checkLogin", "{}")).getBoolean("result"));
        JSONObject toLogin = data(call("Ymt", "toLogin", "{}"));
        assertTrue(toLogin.getBoolean("result"));
        assertEquals("已跳到登录页", toLogin.getString("msg"));
        // toLogin opens the SMS verification page through a ymtpage link and tags it with
        // login_way "capacitor".
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("ymtpage://com.cyrotec.app.mass/sms_verification", login.getDataString());
        assertEquals("capacitor", login.getStringExtra("login_way"));

        // Once signed in, checkLogin turns true, toLogin declines to navigate, and the id and name
        // come back as given.
        UserInfoManager.getInstance().signIn(360, "张三");
        assertTrue(data(call("Ymt", "checkLogin", "{}")).getBoolean("result"));
        assertEquals("用户已登录，无需跳转", data(call("Ymt", "toLogin", "{}")).getString("msg"));
        assertEquals(360, data(call("Ymt", "getCustomerId", "{}")).getLong("result"));
        assertEquals("张三", data(call("Ymt", "getUserName", "{}")).getString("result"));
    }

    @Test
    public void ymtAnswersPageStackCalls() throws Exception {
        int size = ActivityUtil.getInstance().getActivityList().size();
        int position = -1;
        // The page's position in ActivityUtil's stack, left at -1 if it is absent;
        // getCurrentPageIndex must report the same position.
        for (int i = 0; i < size; i++) if (ActivityUtil.getInstance().getActivityList().get(i).get() == page) position = i;
        assertEquals(size, data(call("Ymt", "getCurrentPages", "{}")).getInt("result"));
        // The route is set so that the "pages/order" lookup matches this page. "pages/cart" does
        // not match, and a call without page_name answers status -1.
        web.loadUrl("http://localhost/#/pages/order/list");
        JSONObject index = data(call("Ymt", "getCurrentPageIndex", "{\"page_name\":\"pages/order\"}"));
        assertEquals(position, index.getInt("index"));
        assertEquals(size, index.getInt("size"));
        assertEquals(-1, data(call("Ymt", "getCurrentPageIndex", "{\"page_name\":\"pages/cart\"}")).getInt("index"));
        assertEquals(-1, data(call("Ymt", "getCurrentPageIndex", "{}")).getInt("status"));
        assertEquals(0, data(call("Ymt", "hideImm", "{}")).getInt("status"));
        int height = app.getResources().getDimensionPixelSize(app.getResources().getIdentifier("status_bar_height", "dimen", "android"));
        int width = app.getResources().getDisplayMetrics().widthPixels;
        // The status bar height is scaled to a 750-unit-wide layout: a 60 px bar on a 1500 px wide
        // screen gives (int) (60 * 0.5) = 30.
        assertEquals((int) (height * (750f / width)), data(call("Ymt", "getAndroidStatusBarHeight", "{}")).getInt("result"));
        // No answer is awaited; the test polls isFinishing instead.
        call("Ymt", "finishMorePage", "{\"pageNumber\":1}");
        until(page::isFinishing);
        assertTrue(page.isFinishing());
    }

    @Test
    public void ymtGetAndPostGoToTheBackend() throws Exception {
        // body is a JSON string inside options, so its quotes are escaped twice. It asks about
        // ymt-pages at version 1, and the answer lists version 2.
        JSONObject update = data(call("Ymt", "post", "{\"url\":\"dist/assets/update\",\"body\":\"{\\\"assets\\\":{\\\"ymt-pages\\\":1}}\"}"));
        assertEquals(0, update.getInt("status"));
        assertEquals(2, update.getJSONArray("assets").getJSONObject(0).getInt("version"));
        // An unknown path is still a successful call; only its msg names the path.
        JSONObject none = data(call("Ymt", "post", "{\"url\":\"dist/other\",\"query\":\"a=1\"}"));
        assertEquals("no such path: dist/other", none.getString("msg"));
        assertEquals(0, data(call("Ymt", "get", "{\"url\":\"dist/assets/update\",\"body\":\"{\\\"assets\\\":{}}\"}")).getJSONArray("assets").length());
        // A call without url is rejected with an error, for both get and post.
        assertEquals("url参数必填", error(call("Ymt", "get", "{}")));
        assertEquals("url参数必填", error(call("Ymt", "post", "{\"body\":\"{}\"}")));
    }

    @Test
    public void ymtOpenUrlOpensTheRoutesPage() throws Exception {
        // The httpUrl query value arrives percent-encoded and must reach the started page decoded,
        // and the link must resolve to WebViewActivity.
        assertEquals(0, data(call("Ymt", "openUrl", "{\"url\":\"ymtpage://com.cyrotec.app.mass/webview?httpUrl=http%3A%2F%2Flocalhost%2F\"}")).getInt("status"));
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals("http://localhost/", next.getStringExtra("httpUrl"));
        assertEquals("com.cyrotec.app.mass.tools.activity.WebViewActivity", app.getPackageManager().resolveActivity(next, 0).activityInfo.name);
        assertEquals("url参数必填", error(call("Ymt", "openUrl", "{}")));
    }

    @Test
    public void ymtLocationAsksForThePermissionThenAnswersTheLocation() throws Exception {
        // Without the permission the plugin asks for fine location; the request is captured by the
        // shadow, not shown.
        String first = call("Ymt", "getLocationInfo", "{}");
        until(() -> shadowOf(page).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // The denial is delivered by hand, as the system would; the plugin must show the toast and
        // reject the waiting call.
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        run();
        assertEquals("请在“权限”设置中开启定位权限，助您获得当地商机。", ShadowToast.getTextOfLatestToast());
        assertEquals("定位权限被拒绝", error(first));

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // location.fix supplies the coordinates as "lat,lon"; the answer must carry the city,
        // district and adCode for them.
        System.setProperty("location.fix", "39.9056,116.3977");
        try {
            JSONObject located = data(call("Ymt", "getLocationInfo", "{}")).getJSONObject("result");
            assertEquals("北京市", located.getString("city"));
            assertEquals("东城区", located.getString("district"));
            assertEquals("110101", located.getString("adCode"));
        } finally {
            // Cleared in finally, so a failed assertion cannot carry the fix into later tests.
            System.clearProperty("location.fix");
        }
    }

    private static File file(File f, byte[] bytes) throws Exception {
        Files.write(f.toPath(), bytes);
        return f;
    }

    @Test
    public void ymtPickMediaOpensThePickPageThenUploadsWhatCameBack() throws Exception {
        // The pick page must get maxRecordTime as the string extra "10", limit_size "15" and
        // has_video true.
        String id = call("Ymt", "pickMedia", "{\"maxRecordTime\":10,\"mediaType\":\"all\",\"source\":\"post\"}");
        until(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(9877, pick.requestCode);
        assertEquals("com.cyrotec.app.mass.tools.activity.MultiMediaPickActivity", pick.intent.getComponent().getClassName());
        assertEquals("10", pick.intent.getStringExtra("max_record_time"));
        assertEquals("15", pick.intent.getStringExtra("limit_size"));
        assertTrue(pick.intent.getBooleanExtra("has_video", false));

        File picture = tmp.newFile("p.jpg");
        try (OutputStream out = new FileOutputStream(picture)) {
            // A real 8×8 JPEG, so the picture can be decoded.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The video is only a few bytes; the test checks its upload, not its playback.
        File video = file(tmp.newFile("v.mp4"), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        PhotoItem pictureItem = new PhotoItem(-1, picture.getPath());
        PhotoItem videoItem = new PhotoItem(-1, video.getPath());
        // The second item gets album type 1 and a cover path; the answer later reports it with
        // v_url, pre_url and the cover as p_url.
        videoItem.setAlbumType(1);
        videoItem.setPic_local_path(video.getPath().replace(".mp4", ".jpg"));
        ArrayList<PhotoItem> pictures = new ArrayList<>(List.of(pictureItem, videoItem));
        // the pick page always sends the recorder's video path, here unused: no such file
        shadowOf(page).receiveResult(pick.intent, 9876, new Intent().putExtra("pictures", pictures)
                .putExtra("videoFilePath", new File(tmp.getRoot(), "unused.mp4").getPath()));

        // Two answers: progress after the picture alone is uploaded, then complete with both
        // items.
        List<JSONObject> answers = answers(id, 2);
        JSONObject progress = answers.get(0).getJSONObject("data");
        assertEquals("progress", progress.getString("status"));
        JSONArray one = new JSONArray(progress.getString("result"));
        assertEquals(1, one.length());
        String pictureUrl = one.getJSONObject(0).getString("p_url");
        // The picture's URL on the image host is 32 lowercase hex characters plus .jpg.
        assertTrue(pictureUrl, pictureUrl.matches("http://img\\.media\\.example/[0-9a-f]{32}\\.jpg"));
        JSONObject complete = answers.get(1).getJSONObject("data");
        assertEquals("complete", complete.getString("status"));
        assertEquals(2, new JSONArray(complete.getString("result")).length());
        JSONObject uploadedVideo = new JSONArray(complete.getString("result")).getJSONObject(1);
        String name = uploadedVideo.getString("v_url").replace("http://video.media.example/", "");
        assertTrue(new File(Backend.uploadDir(), "media/" + name).isFile());
        assertTrue(new File(Backend.uploadDir(), "media/" + pictureUrl.replace("http://img.media.example/", "")).isFile());
        // The video's p_url is the local cover path as a file URL, and pre_url is the v_url with
        // .jpeg in place of .mp4.
        assertEquals("file://" + video.getPath().replace(".mp4", ".jpg"), uploadedVideo.getString("p_url"));
        assertEquals(uploadedVideo.getString("v_url").replace(".mp4", ".jpeg"), uploadedVideo.getString("pre_url"));
    }

    @Test
    public void iflyRecordsReportsItsEventsAndUploadsTheRecording() throws Exception {
        // With no recording yet, upVoiceMsg answers status -1.
        assertEquals(-1, data(call("IFLy", "upVoiceMsg", "{}")).getInt("status"));
        assertFalse(data(call("IFLy", "checkPermission", "{}")).getBoolean("value"));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(data(call("IFLy", "checkPermission", "{}")).getBoolean("value"));
        // stop is answered even though nothing is recording.
        assertTrue("stop is answered", answers(call("IFLy", "stop", "{}"), 1).get(0).getBoolean("success"));
        IFLYTekRecognizerUtil.getIFYInstance().setRecognizedText("今天收了三百斤");
        String start = call("IFLy", "start", "{}");
        // One start call keeps its callback and answers several times under the same id: "开始录音"
        // first, then status 1.
        List<JSONObject> begun = answers(start, 2);
        assertEquals("开始录音", begun.get(0).getJSONObject("data").getString("result"));
        assertEquals(1, begun.get(1).getJSONObject("data").getInt("status"));
        call("IFLy", "stop", "{}");
        // After stop, the same start call gets three more answers, with statuses 2, 3 and 4; the
        // last two carry the canned text.
        List<JSONObject> ended = answers(start, 5);
        assertEquals(2, ended.get(2).getJSONObject("data").getInt("status"));
        assertEquals(3, ended.get(3).getJSONObject("data").getInt("status"));
        assertEquals("今天收了三百斤", ended.get(3).getJSONObject("data").getString("result"));
        assertEquals(4, ended.get(4).getJSONObject("data").getInt("status"));
        assertEquals("今天收了三百斤", ended.get(4).getJSONObject("data").getString("result"));
        String recording = IFLYTekRecognizerUtil.getIFYInstance().getAudioPath();
        // The recording stays on disk as a .wav until a later cancel.
        assertTrue(recording, recording.endsWith(".wav") && new File(recording).isFile());

        JSONObject uploaded = data(call("IFLy", "upVoiceMsg", "{\"result\":\"今天收了三百斤\"}"));
        assertEquals(0, uploaded.getInt("status"));
        // The file named in file_url must exist in the upload directory under voice.
        String name = uploaded.getString("file_url").replace("http://audio.voicehost.example/", "");
        assertTrue(name, new File(Backend.uploadDir(), "voice/" + name).isFile());
    }

    @Test
    public void iflyCancelAnswersFiveAndDeletesTheOlderRecordings() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        IFLYTekRecognizerUtil.getIFYInstance().setRecognizedText("今天收了三百斤");
        String first = call("IFLy", "start", "{}");
        // A complete first recording is needed so that an older file exists when cancel runs.
        answers(first, 2);
        call("IFLy", "stop", "{}");
        answers(first, 5);
        File old = new File(IFLYTekRecognizerUtil.getIFYInstance().getAudioPath());
        assertTrue(old.isFile());
        String second = call("IFLy", "start", "{}");
        answers(second, 2);
        call("IFLy", "cancel", "{}");
        // Cancel sends the start call a third answer with status 5; the old file is deleted later,
        // so the test polls for it.
        assertEquals(5, answers(second, 3).get(2).getJSONObject("data").getInt("status"));
        until(() -> !old.exists());
        assertFalse(old.exists());
        assertFalse(IFLYTekRecognizerUtil.getIFYInstance().getAudioStatus());
    }

    @Test
    public void iflyWithoutTheMicrophoneAsksAndADenialSaysSo() throws Exception {
        // Without RECORD_AUDIO, start asks for the microphone permission first.
        call("IFLy", "start", "{}");
        until(() -> shadowOf(page).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(page).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        page.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        run();
        assertEquals("未获取到录音权限", ShadowToast.getTextOfLatestToast());
        // After the denial the plugin keeps no saved call.
        assertNull(page.getBridge().getPlugin("IFLy").getInstance().getSavedCall());
    }
}
