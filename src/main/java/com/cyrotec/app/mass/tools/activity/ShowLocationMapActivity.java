/*
 * Displays a fixed point on a map with its name and optional detail, tracks the device's own
 * position, and can hand the point to an installed map app. onCreate parses the coordinates that
 * getIntent2Me passed as string extras, centres the map on them with a marker, and builds the
 * location client. onStart and onStop register and release the client and the my-location layer,
 * while onResume, onPause and onDestroy forward to the MapView. The listener replaces the shared
 * location field on each fix, and the recenter button uses that field. openMapApp always uses the
 * latitude and longitude parsed from the intent.
 */
package com.cyrotec.app.mass.tools.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsActivity;
import com.cyrotec.app.mass.tools.util.LocationShareUtil;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ApkUtils;
import com.cyrotec.app.util.ToastUtil;

@PageInfo(business = "jishi", owner = "李明", pageName = "工具-地图位置展示页面", pageSubtitle = "")
public class ShowLocationMapActivity extends ToolsActivity {

    public NBSTraceUnit traceUnit;
    /**
     * The map widget and the controller taken from it in initViews; both are used across the
     * lifecycle methods.
     */
    MapView mapView;
    BaiduMap baiduMap;
    /**
     * Starts as the point from the intent. Each location fix overwrites it with the device's
     * position.
     */
    LatLng location;
    /**
     * Created in onCreate through initLocationClient; onStart and onStop dereference it, so it
     * must exist before onStart runs.
     */
    private LocationClient locationClient;
    private BDLocationListener locationListener;
    private TextView nameView;
    private TextView addressView;
    private ImageView appLaunchIcon;
    /**
     * Parsed from the intent once in onCreate and not changed afterwards, so openMapApp always
     * links to the shown point. It stays 0.0 when a value fails to parse.
     */
    private double latitude;
    private double longitude;
    /**
     * Shown as the name line and sent URL-encoded to the map app; detail only fills the second
     * line.
     */
    private String address;
    private String detail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_lacation_map);
        Intent intent = getIntent();
        // Coordinates arrive as strings such as "31.23". An unparsable string is logged and leaves
        // the field at 0.0, so the marker would then sit at 0,0.
        String lat = intent.getStringExtra("latitude");
        try {
            latitude = Double.parseDouble(lat);
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/ShowLocationMapActivity");
            e.printStackTrace();
        }
        String lng = intent.getStringExtra("longitude");
        try {
            longitude = Double.parseDouble(lng);
        } catch (NumberFormatException e) {
            LocalLog.log(e, "com/ymt360/app/mass/tools/activity/ShowLocationMapActivity");
            e.printStackTrace();
        }
        address = intent.getStringExtra("address");
        detail = intent.getStringExtra("detail");
        // nameView, addressView and baiduMap are used here, so initViews must already have bound
        // them.
        nameView.setText(address);
        // A null or empty detail hides the second line instead of leaving a blank row.
        if (!TextUtils.isEmpty(detail)) {
            addressView.setText(detail);
        } else {
            addressView.setVisibility(View.GONE);
        }
        location = new LatLng(latitude, longitude);
        // Centres on the intent point and places the centre marker there before any fix arrives.
        LocationShareUtil.moveToLocation(baiduMap, location, true);
        LocationShareUtil.addMarker(baiduMap, location, R.drawable.icon_location_center);
        // Only builds the client and the listener; tracking starts in onStart, which runs after
        // onCreate.
        initLocationClient();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Binds the views and the map controller that onCreate and the lifecycle methods rely on, and
     * wires the recenter and open-in-app buttons.
     */
    @Override
    protected void initViews() {
        setTitleText("位置信息");
        mapView = (MapView) findViewById(R.id.bmapView);
        //logo在右下角
        mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        //隐藏默认的放大缩小组件
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        UiSettings mUiSettings = baiduMap.getUiSettings();
        mUiSettings.setCompassEnabled(false);//隐藏指南针
        mUiSettings.setOverlookingGesturesEnabled(false);//不支持视角的调整
        baiduMap = mapView.getMap();
        nameView = (TextView) findViewById(R.id.tv_name);
        addressView = (TextView) findViewById(R.id.tv_address);
        Button fabReloc = (Button) findViewById(R.id.fab_reloc);
        fabReloc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A fast repeated tap returns early but still calls onClickEventExit, so every
                // enter hook is matched by an exit.
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/tools/activity/ShowLocationMapActivity$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // 将地图移回当前保存的坐标
                LocationShareUtil.moveToLocation(baiduMap, location, false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        appLaunchIcon = (ImageView) findViewById(R.id.iv_to_location_app);
        appLaunchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/ShowLocationMapActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // Uses the same double-tap guard and hook pairing as the recenter button.
                openMapApp();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initLocationClient() {
        locationClient = new LocationClient(BaseYMTApp.getContext());
        // GPS is on, updates arrive every 1000 ms, and the device heading is included so the
        // my-location marker can show direction.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 使用gcj02坐标系
        option.setCoorType("gcj02");
        option.setScanSpan(1000);
        //需要获得设备方向
        option.setNeedDeviceDirect(true);
        locationClient.setLocOption(option);

        //定位结果回调
        locationListener = new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // A null fix is ignored, and so is any fix that arrives when the map view
                // reference is null.
                if (location != null && mapView != null) {
                    // Overwrites the shared location on every fix, so the recenter button follows
                    // the device rather than the original point.
                    ShowLocationMapActivity.this.location = new LatLng(location.getLatitude(), location.getLongitude());
                    // 我自己的位置
                    MyLocationData data = new MyLocationData.Builder()
                            .direction(location.getDirection())
                            .latitude(location.getLatitude())
                            .longitude(location.getLongitude()).build();
                    baiduMap.setMyLocationData(data);
                    // true turns on the heading display and null keeps the SDK's default marker
                    // icon.
                    MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null);
                    baiduMap.setMyLocationConfiguration(configuration);
                }
            }
        };
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        // The listener is registered before start so the first fix is delivered; onStop undoes
        // these three steps.
        locationClient.registerLocationListener(locationListener);
        baiduMap.setMyLocationEnabled(true);
        locationClient.start();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        mapView.onResume();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        // Stops updates and the my-location layer while the page is hidden; onStart turns them on
        // again on return.
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * Coordinates are sent as strings through "" + lat, so 31.23 becomes "31.23", which onCreate
     * parses back with Double.parseDouble.
     */
    public static Intent getIntent2Me(String address, String detail, double lat, double lng) {
        Intent rtnIntent = newIntent(ShowLocationMapActivity.class);
        rtnIntent.putExtra("address", address);
        rtnIntent.putExtra("detail", detail);
        rtnIntent.putExtra("latitude", "" + lat);
        rtnIntent.putExtra("longitude", "" + lng);
        return rtnIntent;
    }

    /**
     * 跳转到三方地图应用
     */
    final void openMapApp() {
        // The event is tracked on every tap, even when no map app is installed.
        StatServiceUtil.trackEvent("native_chat_page", "click", "location_guide", "", "");
        //高德导航
        if (ApkUtils.isAppInstalled(this, "com.autonavi.minimap")) {
            try {
                //高德导航
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://viewMap?sourceApplication=com.cyrotec.app.mass&" + "poiname=" + Uri.encode(address) + "&lat=" + latitude + "&lon=" + longitude + "&dev=0"));
                intent.setPackage("com.autonavi.minimap");
                startActivity(intent);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/ShowLocationMapActivity");
                ToastUtil.show("高德地图打开异常");
            }
            //百度地图
        } else if (ApkUtils.isAppInstalled(this, "com.baidu.BaiduMap")) {
            try {
                // Parsed from an intent: URI whose trailing section sets the scheme and package,
                // so the intent targets that app. Only the address is encoded, while the
                // coordinates follow location= as latitude,longitude.
                Intent intent = Intent.getIntent("intent://map/marker?coord_type=gcj02&location=" + latitude + "," + longitude + "&title=地理位置&content=" + Uri.encode(address) + "&src=com.cyrotec.app.mass#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                startActivity(intent);
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/ShowLocationMapActivity");
                ToastUtil.show("百度地图打开异常");
            }
            //腾讯地图
        } else if (ApkUtils.isAppInstalled(this, "com.tencent.map")) {
            try {
                // Sent as an implicit view intent with no package set, so the system resolves the
                // qqmap scheme itself; the address is the only encoded part.
                String url = "qqmap://map/marker?coord_type=2&marker=coord:" + latitude + "," + longitude + ";title:地理位置;addr:" + Uri.encode(address);
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/ShowLocationMapActivity");
                ToastUtil.show("腾讯地图打开异常");
            }
        } else {
            ToastUtil.show("没有检测到相应地图应用，请安装百度地图查看！");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key code to the agent, then returns the superclass's result unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end hooks bracket super.onRestart so the agent times only the superclass's
        // work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

}
