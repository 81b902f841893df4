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
 * Replacement for the maker's permission helper: permissions already granted answer at once; the others
 * are asked for through the activity on top (the system's dialog), and the answer goes to the callback.
 * The texts that the host shows around the dialog are kept, and not shown.
 */
public class PermissionPluglnUtil {
    private static final AtomicInteger REQUESTS = new AtomicInteger();
    private String[] permissions = new String[0];
    private String tips;

    /** Hears the answer; each answer also reaches its other name (granted, denied, cancelled). */
    public interface PermissionCallback {
        default void onAlreadyGranted() {
            onGranted();
        }

        default void onGranted() {
            onPermissionGranted();
        }

        default void onDenied() {
            onPermissionDenied();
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

    public PermissionPluglnUtil setTips(String tips) {
        this.tips = tips;
        return this;
    }

    public PermissionPluglnUtil setSettingsTip(String tips) {
        return setTips(tips);
    }

    public PermissionPluglnUtil setSettingTip(String tips) {
        return setTips(tips);
    }

    public PermissionPluglnUtil setSettingsHint(String tips) {
        return setTips(tips);
    }

    public PermissionPluglnUtil setRationale(String tips) {
        return setTips(tips);
    }

    public PermissionPluglnUtil setRequestTip(String tips) {
        return setTips(tips);
    }

    public void request(PermissionCallback callback) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(BaseYMTApp.getContext(), permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.onAlreadyGranted();
            return;
        }
        Activity top = BaseYMTApp.getApp().getCurrentActivity();
        if (!(top instanceof ComponentActivity)) {
            callback.onCancel();
            return;
        }
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = ((ComponentActivity) top).getActivityResultRegistry().register("permission#" + REQUESTS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> answer) -> {
                    launcher[0].unregister();
                    if (answer.isEmpty()) callback.onCancel();
                    else if (answer.containsValue(false)) callback.onDenied();
                    else callback.onGranted();
                });
        launcher[0].launch(permissions);
    }
}
