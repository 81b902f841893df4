package com.cyrotec.app.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.cyrotec.app.application.BaseYMTApp;

/** Stand-in for the host's toast helper: every form shows a short toast, from any thread. */
public class ToastUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(String text) {
        MAIN.post(() -> Toast.makeText(BaseYMTApp.getContext(), text, Toast.LENGTH_SHORT).show());
    }

    public static void showText(String text) {
        show(text);
    }

    public static void showError(String text) {
        show(text);
    }

    public static void a(String text) {
        show(text);
    }

    public static void c(String text) {
        show(text);
    }
}
