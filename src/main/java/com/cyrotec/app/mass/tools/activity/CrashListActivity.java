/*
 * Shows a three-tab pager of crash-log lists, one CrashListFragment per tab, titled with the app
 * and plugin version names. On creation it sends a background HTTP GET, and only a 200 reply
 * reveals the settings button and the settings group. That group holds the host list and the
 * request-body encoding toggle. The encoding state lives in a shared preference and is copied into
 * BaseAppConstants.apiBodyEncode whenever it is toggled. Each resume moves the pager to the tab
 * whose index equals the tools environment value.
 */
package com.cyrotec.app.mass.tools.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyrotec.app.BaseAppConstants;
import com.cyrotec.app.dynamicload.PluginManager;
import com.cyrotec.app.mass.PageID;
import com.cyrotec.app.mass.PageName;
import com.cyrotec.app.mass.YMTApp;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsActivity;
import com.cyrotec.app.mass.tools.ToolsApp;
import com.cyrotec.app.mass.tools.fragment.CrashListFragment;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.view.DialogPlus;
import com.cyrotec.app.plugin.common.view.MaterialEditText;
import com.cyrotec.app.plugin.common.view.PagerSlidingTabStrip;
import com.cyrotec.app.stat.pageevent.YmtFragmentPagerAdapter;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.NetUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

@PageName(value = "异常日志查看|异常日志列表页面")
@PageID(value = "page_crash")
public class CrashListActivity extends ToolsActivity implements View.OnClickListener {

    /**
     * Probe target for pingWiki; whether it answers with 200 alone decides if the settings
     * controls appear.
     */
    public static final String wikiUrl = "http://wiki.example";
    /**
     * Fragments keyed by pager position, filled as the adapter creates them; a second creation for
     * the same position replaces the earlier entry.
     */
    private SparseArray<CrashListFragment> fragmentArray = new SparseArray<>();
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private MyListAdapter pagerAdapter;
    /**
     * Titles are indexed by pager position, so the array must cover every page that getCount
     * reports.
     */
    private String tabTitles[] = {"开发","测试","线上"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_list);
    }

    @Override
    protected void initViews() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(),0).versionName;
            version += "." + PluginManager.getInstance().getPackageInfo().versionName;
        } catch (Exception e) {
            LocalLog.log(e);
        }
        setTitleText( version);

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.ps_tab);
        tabStrip.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_32));
        tabStrip.setTextColorResource(R.color.color_black_2);
        tabStrip.setTabSelectTextColor(getResources().getColor(R.color.cgn));
        tabStrip.setDividerWidth(getResources().getDimensionPixelSize(R.dimen.px_1));

        viewPager = (ViewPager) findViewById(R.id.vp_client);
        pagerAdapter = new MyListAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 with only three pages keeps every fragment alive while swiping.
        viewPager.setOffscreenPageLimit(3);
        tabStrip.setViewPager(viewPager);

        // Stays hidden until pingWiki gets a 200 reply.
        getRightBtn().setVisibility(View.GONE);
        pingWiki();

        // A long press opens a page route through PluginWorkHelper, while a plain click opens
        // HostSettingActivity.
        getRightBtn().setOnLongClickListener(view -> {
            PluginWorkHelper.jump("ymtpage://com.cyrotec.app.mass/weex_setting");
            return true;
        });

        getRightBtn().setOnClickListener(view -> {
            LocalLog.log(view);
            startActivity(createIntent(HostSettingActivity.class));
        });

        findViewById(R.id.tv_lazyplugin_show).setOnClickListener(view -> {
            LocalLog.log(view);
            showHostList();
        });
        findViewById(R.id.tv_enable_encode).setOnClickListener(view -> {
            LocalLog.log(view);
            toggleEncode(true);
        });
    }

    /**
     * With switchFlag false it only refreshes the label from the stored value. With true it flips
     * the value, saves it with apply and copies it into BaseAppConstants.apiBodyEncode, so later
     * reads of that field see the new value at once.
     */
    private void toggleEncode(boolean switchFlag) {
        // When the environment value is 2 the method returns before touching the preference or the
        // label, so the label keeps its layout text.
        if(YMTApp.getApp().getEnvironment() == 2) return;
        // With nothing stored, the default is true when getApiEncodeDefault() is nonzero.
        Boolean flag = YMTApp.getApp().getAppStorage().getPreferences().getBoolean("api_body_encode", YMTApp.getApp().getApiEncodeDefault() != 0);
        if(switchFlag){
            flag = !flag;
            YMTApp.getApp().getAppStorage().getPreferences().edit().putBoolean("api_body_encode",flag).apply();
            BaseAppConstants.apiBodyEncode = flag;
        }
        ((TextView) findViewById(R.id.tv_enable_encode)).setText(flag ? "加密中" : "未加密");
    }

    /**
     * The request runs on OkHttp's own thread. Failures and non-200 codes are ignored, which
     * leaves the settings hidden.
     */
    private void pingWiki(){
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder()
                .url(wikiUrl)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if(response.code() == 200) {
                    // Posting to the decor view moves the view changes onto the main thread, since
                    // the callback runs on a background thread.
                    getWindow().getDecorView().post(() -> showSettingButton());
                }
            }
        });
    }

    /**
     * Calls toggleEncode(false) so the encoding label shows the stored state as soon as the group
     * appears.
     */
    final void showSettingButton() {
        getRightBtn().setVisibility(View.VISIBLE);
        getRightBtn().setText("设置");
        findViewById(R.id.ll_setting_group).setVisibility(View.VISIBLE);
        toggleEncode(false);
    }
    final void showHostList() {
        Map<String, String> list = PluginManager.getInstance().getPluginMap();
        String[] items = new String[list.size()];
        int i = 0;
        for (Map.Entry<String, String> item : list.entrySet()) {
            // Removes every occurrence of the host package name plus a dot from each key. With
            // package "a.b", the entry "a.b.tools" mapped to "x" shows as "tools --> x". The array
            // is sized from the map, so the loop fills each slot once.
            items[i++] = item.getKey().replace(ToolsApp.getAppContext().getPackageName() + ".", "") + " --> " + item.getValue();
        }
        new AlertDialog.Builder(getActivityContext()).setItems(items, null).create().show();
    }

    private String intToIpAddress(int ip) {
        return ((ip >> 0) & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + ((ip >> 24) & 0xFF);
    }

    /**
     * The dialog, its view and both edit fields are created together on first use and reused after
     * that.
     */
    DialogPlus proxyDialog;
    private View proxyView;
    MaterialEditText hostEdit;
    MaterialEditText portEdit;

    private void showProxyDialog() {
        // The view is inflated and prefilled only once, so later calls keep whatever the user last
        // typed.
        if (proxyDialog == null || proxyView == null) {
            proxyView = LayoutInflater.from(this).inflate(R.layout.view_set_proxy, null);
            hostEdit = (MaterialEditText) proxyView.findViewById(R.id.et_host);
            portEdit = (MaterialEditText) proxyView.findViewById(R.id.et_port);
            // network type 4 is handled as Wi-Fi: prefill the device's Wi-Fi address
            if (NetUtil.getNetworkType(this) == 4) {
                WifiManager wifiService = (WifiManager) getSystemService(Context.WIFI_SERVICE);
                if (wifiService != null) {
                    String ipAddress = intToIpAddress(wifiService.getConnectionInfo()
                            .getIpAddress());
                    hostEdit.setText(ipAddress);
                    if (hostEdit.getText() != null
                            && !TextUtils.isEmpty(hostEdit.getText().toString()))
                        hostEdit.setSelection(hostEdit.getText().toString().length());
                }
            }

            // These are read after the Wi-Fi prefill, so a non-empty saved host replaces that
            // address. The port falls back to 8888 when none is stored.
            String host = ToolsApp.getInstance().getToolsStorage().getPreferences()
                    .getString("Proxy_host", "");
            int port = ToolsApp.getInstance().getToolsStorage().getPreferences()
                    .getInt("Proxy_port", 8888);

            if (!TextUtils.isEmpty(host)) {
                hostEdit.setText(host);
            }
            if (port > 0) {
                portEdit.setText(port + "");
            }
        }
        // The listeners are reattached on every call. They read the proxyDialog field at click
        // time, and that field is assigned at the end of this method, so they dismiss the dialog
        // shown last.
        proxyView.findViewById(R.id.btn_alert_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                        proxyDialog.dismiss();
                    }
                });
        proxyView.findViewById(R.id.btn_alert_confirm).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LocalLog.log(v);
                        // The port stays 8888 if the text is not a valid integer, such as "80a";
                        // the parse error is only logged.
                        int port = 8888;
                        if (hostEdit == null || hostEdit.getText() == null
                                || TextUtils.isEmpty(hostEdit.getText().toString())) {
                            hostEdit.setError("请输入服务器地址");
                            return;
                        }

                        if (portEdit == null || portEdit.getText() == null
                                || TextUtils.isEmpty(portEdit.getText().toString())) {
                            portEdit.setError("请输入端口号");
                            return;
                        }

                        try {
                            port = Integer.parseInt(portEdit.getText().toString()
                                    .trim());
                        } catch (Exception e) {
                            LocalLog.log(e);
                        }
                        // Host and port are saved in two separate synchronous commits after the
                        // dialog closes.
                        proxyDialog.dismiss();
                        ToolsApp.getInstance().getToolsStorage().getPreferences()
                                .edit()
                                .putString("Proxy_host",
                                        hostEdit.getText().toString().trim())
                                .commit();
                        ToolsApp.getInstance().getToolsStorage().getPreferences()
                                .edit()
                                .putInt("Proxy_port", port)
                                .commit();

                    }
                });
        // Keeps the returned dialog so the button listeners can dismiss it.
        proxyDialog = DialogHelper.showDialog(this, proxyView);
    }

    private String getAppString(int resId) {
        return ToolsApp.getInstance().getString(resId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Uses the tools environment value as the tab index. This relies on initViews having
            // set viewPager, and any throwable is logged and printed instead of ending the resume.
            viewPager.setCurrentItem(ToolsApp.getInstance().getEnvironment());
        } catch (Throwable e) {
            LocalLog.log(e);
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        LocalLog.log(view);
        final int id = view.getId();
    }

    public static Intent getIntent2Me(Context context) {
        return createIntent(CrashListActivity.class);
    }

    /**
     * Creates a fresh fragment for each page on demand and records it in fragmentArray.
     */
    private class MyListAdapter extends YmtFragmentPagerAdapter {

        public MyListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Passes position + 1, so positions 0, 1 and 2 get 1, 2 and 3.
            CrashListFragment fragment = CrashListFragment.newInstance(position + 1);
            fragmentArray.append(position, fragment);
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at three pages, matching the length of tabTitles.
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
