package com.cyrotec.app.permission.utils;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.cyrotec.app.application.BaseYMTApp;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the host's runtime permission helper: asks the activity on top for the permissions
 * (through its activity result registry) and tells the callback once; permissions already held are
 * told at once. The rationale and settings texts are kept for the host's own dialogs, which this
 * stand-in doesn't show.
 */
public class PermissionPluglnUtil {
    private static final AtomicInteger KEYS = new AtomicInteger();
    private String[] permissions = new String[0];
    private String rationale;
    private String settingsTip;

    /**
     * What happens to a request. The callers implement it under different names; each one form is told
     * once, the others hand on to it.
     */
    public interface PermissionCallback {
        default void onGranted() {
            onPermissionGranted();
        }

        /** The permissions were held before asking. */
        default void onAlreadyGranted() {
            onGranted();
        }

        default void onDenied() {
            onPermissionDenied();
        }

        /** The request was dismissed without an answer. */
        default void onCanceled() {
            onCancel();
        }

        default void onCancel() {
            onPermissionRequestCancelled();
        }

        default void onPermissionGranted() {
        }

        default void onPermissionDenied() {
        }

        default void onPermissionRequestCancelled() {
        }
    }

    public static PermissionPluglnUtil getInstance() {
        return new PermissionPluglnUtil();
    }

    public PermissionPluglnUtil setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionPluglnUtil setRationale(String text) {
        rationale = text;
        return this;
    }

    public PermissionPluglnUtil setRequestTip(String text) {
        return setRationale(text);
    }

    public PermissionPluglnUtil setSettingsTip(String text) {
        settingsTip = text;
        return this;
    }

    public PermissionPluglnUtil setSettingTip(String text) {
        return setSettingsTip(text);
    }

    public PermissionPluglnUtil setSettingsHint(String text) {
        return setSettingsTip(text);
    }

    public PermissionPluglnUtil setTips(String text) {
        return setSettingsTip(text);
    }

    public void request(final PermissionCallback callback) {
        Activity activity = BaseYMTApp.getApp().getCurrentActivity();
        boolean held = true;
        for (String p : permissions) {
            held &= ContextCompat.checkSelfPermission(BaseYMTApp.getApp(), p) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.onAlreadyGranted();
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            callback.onDenied();
            return;
        }
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> l = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "permission#" + KEYS.incrementAndGet(), new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (result.isEmpty()) callback.onCanceled();
                    else if (result.containsValue(false)) callback.onDenied();
                    else callback.onGranted();
                });
        launcher[0] = l;
        l.launch(permissions);
    }
}
