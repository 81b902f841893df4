package com.cyrotec.app.permission.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.util.ToastUtil;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the maker's permission helper: asks the screen on top for the permissions. Held already:
 * {@link PermissionCallback#onAlreadyGranted}; else the rationale first (when the system says to show one;
 * its cancel gives {@link PermissionCallback#onCancel}), then the system's request: all granted
 * {@link PermissionCallback#onGranted}, else the settings tip and {@link PermissionCallback#onDenied}.
 */
public class PermissionPluglnUtil {
    private static final AtomicInteger KEYS = new AtomicInteger();
    private String rationale;
    private String settingsTip;
    private String[] permissions = new String[0];

    /** Told of the answer; a callback overrides the forms it handles. */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        default void onAlreadyGranted() {
            onGranted();
        }

        default void onCancel() {
            onCanceled();
        }

        default void onCanceled() {
        }
    }

    public static PermissionPluglnUtil getInstance() {
        return new PermissionPluglnUtil();
    }

    public PermissionPluglnUtil setRationale(String rationale) {
        this.rationale = rationale;
        return this;
    }

    public PermissionPluglnUtil setRequestTip(String rationale) {
        return setRationale(rationale);
    }

    public PermissionPluglnUtil setSettingsTip(String settingsTip) {
        this.settingsTip = settingsTip;
        return this;
    }

    public PermissionPluglnUtil setSettingsHint(String settingsTip) {
        return setSettingsTip(settingsTip);
    }

    public PermissionPluglnUtil setSettingTip(String settingsTip) {
        return setSettingsTip(settingsTip);
    }

    public PermissionPluglnUtil setTips(String settingsTip) {
        return setSettingsTip(settingsTip);
    }

    public PermissionPluglnUtil setPermissions(String[] permissions) {
        this.permissions = permissions;
        return this;
    }

    public void request(PermissionCallback callback) {
        Activity top = BaseYMTApp.getApp().getCurrentActivity();
        boolean held = true;
        for (String p : permissions) {
            held &= ContextCompat.checkSelfPermission(BaseYMTApp.getApp(), p) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.onAlreadyGranted();
        } else if (!(top instanceof ComponentActivity)) {
            callback.onDenied();
        } else {
            top.runOnUiThread(() -> ask((ComponentActivity) top, callback));
        }
    }

    private void ask(ComponentActivity activity, PermissionCallback callback) {
        boolean explain = false;
        for (String p : permissions) explain |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        if (explain && rationale != null) {
            new AlertDialog.Builder(activity).setMessage(rationale)
                    .setPositiveButton("确定", (d, w) -> launch(activity, callback))
                    .setNegativeButton("取消", (d, w) -> callback.onCancel())
                    .setCancelable(false).show();
        } else {
            launch(activity, callback);
        }
    }

    private void launch(ComponentActivity activity, PermissionCallback callback) {
        @SuppressWarnings("unchecked")
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("permission#" + KEYS.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    launcher[0].unregister();
                    if (!result.isEmpty() && !result.containsValue(false)) {
                        callback.onGranted();
                    } else {
                        if (settingsTip != null) ToastUtil.show(settingsTip);
                        callback.onDenied();
                    }
                });
        launcher[0].launch(permissions);
    }
}
