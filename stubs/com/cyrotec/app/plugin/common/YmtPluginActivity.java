package com.cyrotec.app.plugin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.api.APIFactory;
import com.cyrotec.app.internet.api.APIFetch;
import com.cyrotec.app.plugin.common.ui.bar.TitleBar;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;

/**
 * Plain stand-in for the host framework's base screen of a plug-in: the content sits below a
 * {@link TitleBar} (unless the layout has its own), and {@link #initViews()} runs once the layout is set; the
 * screen is bound to the event bus while it lives (its generated {@code $$EventBinder}, if any) and has its
 * handles on the API.
 */
public class YmtPluginActivity extends AppCompatActivity {
    /** The page's backend access. */
    protected APIFetch api = APIFactory.getApiInstance(this);
    /** The same access, for the answers as an Observable. */
    protected APIFetch rxAPI = api;
    private TitleBar titleBar;
    private UnBinder unBinder;
    /** Set by a web page screen before it is created: a page of another site, or the in-app browser. */
    protected boolean isOuterPage;
    protected boolean isInnerPage;

    public static Intent newIntent(Class<?> page) {
        return new Intent(BaseYMTApp.getContext(), page);
    }

    public static Intent createIntent(Class<?> page) {
        return newIntent(page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unBinder = RxEvents.getInstance().binding(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unBinder.unbind();
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        titleBar = ownTitleBar(view);
        if (titleBar != null) {
            super.setContentView(view);
        } else {
            LinearLayout root = new LinearLayout(this);
            root.setOrientation(LinearLayout.VERTICAL);
            titleBar = new TitleBar(this);
            root.addView(titleBar);
            root.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            super.setContentView(root);
        }
        initViews();
    }

    private static TitleBar ownTitleBar(View view) {
        if (view instanceof TitleBar) return (TitleBar) view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TitleBar bar = ownTitleBar(((ViewGroup) view).getChildAt(i));
            if (bar != null) return bar;
        }
        return null;
    }

    /** Finds and wires the screen's views; runs once the layout is set. */
    protected void initViews() {
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public TextView getRightBtn() {
        return titleBar.getActionButton();
    }

    public void setTitleText(String title) {
        titleBar.setTitleText(title);
    }

    public Activity getActivity() {
        return this;
    }

    public Context getActivityContext() {
        return this;
    }

    /** A back button in a layout ({@code android:onClick="onBackPressed"}). */
    public void onBackPressed(View view) {
        onBackPressed();
    }

    /** Hides the soft keyboard. */
    public void hideImm() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow((focus != null ? focus : getWindow().getDecorView()).getWindowToken(), 0);
    }

    public void showProgressDialog() {
        DialogHelper.showProgressDialog(this);
    }

    public void dismissProgressDialog() {
        DialogHelper.dismissProgressDialog();
    }
}
