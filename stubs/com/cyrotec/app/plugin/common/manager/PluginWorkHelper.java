package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.plugin.common.view.UpLoadMediaView;

/**
 * Stand-in for the host framework's page router: a route ({@code ymtpage://com.cyrotec.app.mass/<page>?a=b},
 * or a bare {@code <page>?a=b}) becomes a VIEW intent that the manifests' intent filters resolve; its query
 * values go along as extras, "true" and "false" as booleans, everything else as strings.
 */
public class PluginWorkHelper {
    private static final String PAGE_PREFIX = "ymtpage://com.cyrotec.app.mass/";

    public static void jump(String route) {
        start(intentOf(route));
    }

    /** The route's page, with the title it shows. */
    public static void jump(String route, String title) {
        start(intentOf(route).putExtra("titleText", title));
    }

    /** The host's main page (route "main"), over the pages above it. */
    public static void goMain() {
        start(intentOf("main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    private static void start(Intent intent) {
        Activity current = BaseYMTApp.getApp().getCurrentActivity();
        Context context = current != null ? current : BaseYMTApp.getApp();
        if (current == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** 1 for a page of another site (an http(s) URL whose host is not this app's: localhost or *.example), else 0. */
    public static int isOuterWebView(String url) {
        Uri uri = url == null ? null : Uri.parse(url);
        if (uri == null || uri.getHost() == null || !("http".equals(uri.getScheme()) || "https".equals(uri.getScheme()))) return 0;
        String host = uri.getHost();
        return "localhost".equals(host) || "127.0.0.1".equals(host) || host.endsWith(".example") ? 0 : 1;
    }

    /**
     * Opens the media pick page (camera and gallery) for a result to the screen on top, request code 9877,
     * with the builder's limits as its extras.
     */
    public static void startMediaPick(UpLoadMediaView.Builder builder) {
        Activity current = BaseYMTApp.getApp().getCurrentActivity();
        Intent intent = new Intent().setClassName(current, "com.cyrotec.app.mass.tools.activity.MultiMediaPickActivity")
                .putExtra("limit_size", String.valueOf(builder.getLimit_size()))
                .putExtra("max_record_time", String.valueOf(builder.getMax_record_time()))
                .putExtra("min_record_time", String.valueOf(builder.getMin_record_time()))
                .putExtra("max_byte", String.valueOf(builder.getMax_file_byte()))
                .putExtra("source", builder.getSource())
                .putExtra("allow_gallery", builder.isAllow_gallery())
                .putExtra("has_pic", builder.isHas_pic())
                .putExtra("has_video", builder.isHas_video());
        current.runOnUiThread(() -> current.startActivityForResult(intent, 9877));
    }

    public static void jumpForResult(String route, int requestCode) {
        BaseYMTApp.getApp().getCurrentActivity().startActivityForResult(intentOf(route), requestCode);
    }

    /** The gallery picker (route {@code gallery}), for a result. */
    public static void goGallery(String limitSize, boolean hasVideo, int requestCode) {
        jumpForResult("gallery?limit_size=" + limitSize + "&has_video=" + hasVideo, requestCode);
    }

    /** The host's page of a post (route {@code dynamic_details}), opened at its comments or not. */
    public static void goDynamicDetails(String dynamicId, boolean toComments) {
        jump("dynamic_details?dynamic_id=" + Uri.encode(dynamicId) + "&to_comments=" + toComments);
    }

    public static void goDynamicDetails(String dynamicId) {
        goDynamicDetails(dynamicId, false);
    }

    private static Intent intentOf(String route) {
        Uri uri = Uri.parse(route.contains("://") ? route : PAGE_PREFIX + route);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(BaseYMTApp.getApp().getPackageName());
        if (uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if ("true".equals(value) || "false".equals(value)) intent.putExtra(name, Boolean.parseBoolean(value));
                else intent.putExtra(name, value);
            }
        }
        return intent;
    }
}
