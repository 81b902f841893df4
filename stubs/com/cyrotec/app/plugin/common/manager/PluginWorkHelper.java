package com.cyrotec.app.plugin.common.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.cyrotec.app.application.BaseYMTApp;

/**
 * Stand-in for the host framework's page router: a route ({@code ymtpage://com.cyrotec.app.mass/<page>?a=b},
 * or a bare {@code <page>?a=b}) becomes a VIEW intent that the manifests' intent filters resolve; its query
 * values go along as extras, "true" and "false" as booleans, everything else as strings.
 */
public class PluginWorkHelper {
    private static final String PAGE_PREFIX = "ymtpage://com.cyrotec.app.mass/";

    public static void jump(String route) {
        Activity current = BaseYMTApp.getApp().getCurrentActivity();
        Context context = current != null ? current : BaseYMTApp.getApp();
        Intent intent = intentOf(route);
        if (current == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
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
