/*
 * Lets the user pick a place on a map and returns its coordinates, name, detail and district to
 * the caller. The map is centered either on the given init_lat/init_lng or on one device location
 * fix. Each time the map settles on a new center, a reverse geocode rebuilds the nearby-POI list,
 * and its first real entry becomes the default selection. A tap on the list arrives as
 * selectedPoi. The confirm button, or a pick from the search page, ends the activity through
 * returnSelectedPoi. The callbacks share the relocating, poiSelected and keepSelectedPoi flags and
 * the list's scroll lock.
 */
package com.cyrotec.app.mass.tools.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.mass.tools.ToolsActivity;
import com.cyrotec.app.mass.tools.adapter.ChatLocationPoiAdapter;
import com.cyrotec.app.mass.tools.util.LocationShareUtil;
import com.cyrotec.app.plugin.common.adapter.rvLayoutManager.NoBugLinearLayoutManager;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.rxbus.RxEvents;
import com.cyrotec.app.rxbus.UnBinder;
import com.cyrotec.app.stat.annotation.PageInfo;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

@PageInfo(business="jishi",owner="李明",pageName="工具-位置分享选择页面",pageSubtitle = "")
public class SelectMapLocationActivity extends ToolsActivity {
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_DETAIL = "detail";
    /**
     * Request code for the search page opened from the search bar; onActivityResult matches on it
     * to read the picked place.
     */
    public static final int REQUEST_SEARCH_LOCATION = 0x01;
    /**
     * Intent key for a boolean. When it is true, the POI list starts with a "do not show address"
     * placeholder at index 0, and the default selection moves to index 1.
     */
    private static String EXTRA_SHOW_NO_ADDRESS = "is_show_no_address";
    public NBSTraceUnit traceUnit;
    boolean showNoAddress = false;   //是否显示无 相关地址选项
    private UnBinder eventUnBinder;
    private TextureMapView mapView;
    private RelativeLayout searchLayout;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private boolean started;
    /**
     * Filled from the init_lat and init_lng extras. Each stays 0 when the extra is absent or
     * unparsable, and onStart treats a value above 0 as a given start point.
     */
    private double initLatitude;
    private double initLongitude;
    private boolean autoLocate = true;
    private BDLocationListener locationListener;
    private BDLocationListener cityLocationListener;
    /**
     * True while the POI list is being dragged or flung; the relocate button and map-settle
     * callbacks do nothing during that time.
     */
    boolean isScrolling;
    GeoCoder geoCoder;
    ChatLocationPoiAdapter poiAdapter;
    RecyclerView poiList;
    ImageView centerMarker;
    NoBugLinearLayoutManager linearLayoutManager;
    Button relocButton;
    /**
     * Latest device fix or given start point; the relocate button has no effect until it is set.
     */
    LatLng currentLatLng;
    String city;
    String district;
    /**
     * Returned on confirm; it is replaced by the geocode default, a list tap, or a search-page
     * result.
     */
    PoiInfo selectedPoi;
    /**
     * Backing list for the adapter, rebuilt on every non-empty reverse geocode; the positions
     * delivered to selectedPoi index into it.
     */
    List<PoiInfo> poiInfos;
    boolean relocating;   //是否刷新按钮 定位状态
    boolean poiSelected;   //是否选择了定位
    boolean keepSelectedPoi;  //重新定位的时候保持上一次 选择的

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_location);

        showNoAddress = getIntent().getBooleanExtra(EXTRA_SHOW_NO_ADDRESS, false);
        // Subscribes to the POI-position event through the generated binder; onDestroy unbinds it.
        eventUnBinder = RxEvents.getInstance().binding(this);
        // Order matters: initViews (run once the layout is set) creates baiduMap and linearLayoutManager, which
        // initMapListeners needs, and geoCoder must exist before onStart issues its first reverse
        // geocode.
        initPoiList();
        initLocation();
        initMapListeners();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void initViews() {
        centerMarker = (ImageView) findViewById(R.id.loc_center);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_location_search);
        poiList = (RecyclerView) findViewById(R.id.poi_list);
        relocButton = (Button) findViewById(R.id.fab_reloc);
        mapView = (TextureMapView) findViewById(R.id.bmapView);

        // Optional caller extras set the confirm button text and the title; null or empty values
        // fall back to the defaults.
        String btnText = getIntent().getStringExtra("btn_txt");

        if (TextUtils.isEmpty(btnText)) {
            getRightBtn().setText("确定");
        } else {
            getRightBtn().setText(btnText);
        }

        String title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            setTitleText("位置");
        } else {
            setTitleText(title);
        }

        String latitude = getIntent().getStringExtra("init_lat");
        if (!TextUtils.isEmpty(latitude)) {
            // A malformed number is logged and leaves the coordinate at 0, which onStart reads as
            // "not given".
            try {
                initLatitude = Double.parseDouble(latitude);
            } catch (NumberFormatException e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/SelectMapLocationActivity");
                e.printStackTrace();
            }
        }
        String longitude = getIntent().getStringExtra("init_lng");
        if (!TextUtils.isEmpty(longitude)) {
            try {
                initLongitude = Double.parseDouble(longitude);
            } catch (NumberFormatException e) {
                LocalLog.log(e, "com/ymt360/app/mass/tools/activity/SelectMapLocationActivity");
                e.printStackTrace();
            }
        }

        getRightBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Rapid repeat taps are swallowed, and the instrumentation exit call still runs on
                // this early return so enter and exit stay paired.
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/SelectMapLocationActivity$$Lambda$1");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                returnSelectedPoi();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(view, "com/cyrotec/app/mass/tools/activity/SelectMapLocationActivity$$Lambda$2");
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Opens the search page for the current city; the place picked there comes back in
                // onActivityResult under REQUEST_SEARCH_LOCATION.
                PluginWorkHelper.jumpForResult("location_search?city=" + city, REQUEST_SEARCH_LOCATION);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Hides the zoom controls and turns off the compass and tilt gestures so the map only pans
        // and zooms by touch.
        mapView.setLogoPosition(LogoPosition.logoPostionRightBottom);
        mapView.showZoomControls(false);
        baiduMap = mapView.getMap();
        UiSettings uiSettings = baiduMap.getUiSettings();
        uiSettings.setCompassEnabled(false);
        uiSettings.setOverlookingGesturesEnabled(false);

        relocButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (XClickUtil.isFastDoubleClick(hashCode(), v)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                LocalLog.log(v, "com/cyrotec/app/mass/tools/activity/SelectMapLocationActivity$$Lambda$3");
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                // A relocate tap while the list is mid-scroll is ignored, matching the same guard
                // in the map-settle callback.
                if (isScrolling) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                // The flag tells the next map-settle callback to skip the marker bounce and to
                // show the button as selected; clear removes any selected-POI marker.
                relocating = true;
                baiduMap.clear();

                if (currentLatLng != null) {
                    LocationShareUtil.moveToLocation(baiduMap, currentLatLng, false);
                    // The list stays locked until the geocode result handler unlocks it; both its
                    // empty path and its non-empty path do this.
                    linearLayoutManager.setScrollEnabled(false);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        linearLayoutManager = new NoBugLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        poiList.setLayoutManager(linearLayoutManager);
        poiAdapter = new ChatLocationPoiAdapter(this);
        poiList.setAdapter(poiAdapter);
        poiList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                } else {
                    isScrolling = true;
                }
            }
        });
    }

    final void returnSelectedPoi() {
        /*
         *@注意，returnSelectedPoi 这个方法提供点击确认 返回poi 信息给上下文
         */
        if (selectedPoi == null || TextUtils.isEmpty(selectedPoi.name)) {
            ToastUtil.show("获取地理位置失败 !");
            return;
        }

        Intent data = new Intent();
        data.putExtra(EXTRA_LATITUDE, selectedPoi.location.latitude);
        data.putExtra(EXTRA_LONGITUDE, selectedPoi.location.longitude);
        data.putExtra(EXTRA_ADDRESS, selectedPoi.name);
        data.putExtra(EXTRA_DETAIL, selectedPoi.address);
        // district holds whichever came last: the location fix, a geocode result or the search
        // result.
        data.putExtra("district", district);
        setResult(RESULT_OK, data);
        finish();
    }

    private void initPoiList() {
        poiInfos = new ArrayList<>();
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        locationClient = new LocationClient(BaseYMTApp.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // Uses gcj02 coordinates. A scan span of 0 requests a single fix rather than periodic
        // updates, and the address option makes getCity and getDistrict available.
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);

        // Used when no start point was given. Each fix shows the my-location dot, recenters the
        // map, geocodes the fix and records city and district; the geocode result later overwrites
        // district.
        locationListener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                MyLocationData locData = new MyLocationData.Builder()
                        .latitude(location.getLatitude())
                        .longitude(location.getLongitude())
                        .direction(location.getDirection())
                        .build();
                baiduMap.setMyLocationData(locData);

                currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
                LocationShareUtil.moveToLocation(baiduMap, currentLatLng, true);
                linearLayoutManager.setScrollEnabled(false);
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
                city = location.getCity();
                district = location.getDistrict();
            }
        };
        // Used when a start point was given. The map stays on that point, and the fix only
        // supplies the city used by the search page.
        cityLocationListener = new BDLocationListener() {

            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location == null) {
                    return;
                }
                city = location.getCity();
            }
        };
    }

    private void initMapListeners() {
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // A settle during a list scroll is ignored entirely, so the flags below are not
                // reset either.
                if (isScrolling)
                    return;

                // A settle caused by tapping a POI keeps the current list. Any other settle, such
                // as a drag, the first fix or a relocate, geocodes the new center.
                if (!poiSelected) {
                    linearLayoutManager.setScrollEnabled(false);
                    geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mapStatus.target));
                }

                // Only a plain drag bounces the center marker, after clearing any selected-POI
                // marker. The marker moves up by the px_30 dimension and back down over 700 ms.
                if (!poiSelected && !relocating && !keepSelectedPoi) {
                    baiduMap.clear();
                    float from = centerMarker.getTranslationY();
                    float to = -getResources().getDimensionPixelSize(R.dimen.px_30);
                    ObjectAnimator animator = ObjectAnimator.ofFloat(centerMarker, "translationY", from, to, from);
                    animator.setDuration(700);
                    animator.start();
                }

                // The button shows as selected only after a relocate settle. The one-shot flags
                // are then cleared, so the next settle counts as a drag unless a flag is set
                // again.
                relocButton.setSelected(relocating);
                relocating = false;
                poiSelected = false;
            }
        });
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // An empty or missing POI list leaves the old list and selection unchanged;
                // scrolling is only unlocked again.
                if (reverseGeoCodeResult.getPoiList() == null ||
                        reverseGeoCodeResult.getPoiList().size() == 0) {
                    linearLayoutManager.setScrollEnabled(true);
                    return;
                }
                poiInfos.clear();

                //是否显示无 相关地址选项
                if (showNoAddress) {
                    PoiInfo notDisplayAddressInfo = new PoiInfo();
                    notDisplayAddressInfo.location = new LatLng(0, 0);
                    notDisplayAddressInfo.name = "不显示地址";
                    notDisplayAddressInfo.address = "";
                    poiInfos.add(notDisplayAddressInfo);
                }

                // The previous selection is placed just after the placeholder, and the loop skips
                // any result with the same name so it is not listed twice.
                if (keepSelectedPoi) {
                    poiInfos.add(selectedPoi);
                }

                for (PoiInfo poiInfo : reverseGeoCodeResult.getPoiList()) {
                    if (poiInfo != null && !TextUtils.isEmpty(poiInfo.name)
                            && keepSelectedPoi && selectedPoi != null && poiInfo.name.equals(selectedPoi.name)) {
                        continue;
                    }
                    poiInfos.add(poiInfo);
                }
                // Default selection is index 1 when the placeholder holds index 0, otherwise index
                // 0. For example, with showNoAddress and results [A, B], the list becomes
                // [placeholder, A, B] and A is selected.
                district = reverseGeoCodeResult.getAddressDetail().district;
                selectedPoi = poiInfos.get(showNoAddress ? 1 : 0);
                poiAdapter.setSelectedPosition(showNoAddress ? 1 : 0);
                poiList.scrollToPosition(0);
                poiAdapter.updateData(poiInfos);
                linearLayoutManager.setScrollEnabled(true);
                keepSelectedPoi = false;
            }
        });
    }

    /**
     * Receives a list position from the event bus. poiSelected stops the map-settle caused by the
     * move below from geocoding and rebuilding the list. With showNoAddress, index 0 is the
     * placeholder at (0,0), so no marker is added and the map does not move.
     */
    public void selectedPoi(Integer integer) {
        poiSelected = true;
        selectedPoi = poiInfos.get(integer);

        if (!showNoAddress || integer != 0) {
            LocationShareUtil.addMarker(baiduMap, selectedPoi.location, R.drawable.icon_selected_point);
            LocationShareUtil.moveToLocation(baiduMap, selectedPoi.location, false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A search-page pick replaces the current selection and returns at once; missing
        // coordinate extras read as 0.
        if (requestCode == REQUEST_SEARCH_LOCATION && resultCode == RESULT_OK) {
            double latitude = data.getDoubleExtra(EXTRA_LATITUDE, 0);
            double longitude = data.getDoubleExtra(EXTRA_LONGITUDE, 0);

            String name = data.getStringExtra("name");
            String addr = data.getStringExtra("address");
            LatLng latLng = new LatLng(latitude, longitude);
            district = data.getStringExtra("district");
            if (selectedPoi == null) {
                selectedPoi = new PoiInfo();
            }
            selectedPoi.location = latLng;
            selectedPoi.address = addr;
            selectedPoi.name = name;
            returnSelectedPoi();
        }
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        // started limits the positioning logic to the first onStart of this instance. Later
        // starts, such as returning from the search page, only close the instrumentation.
        if (started) {
            NBSAppInstrumentation.activityStartEndIns();
            return;
        }
        started = true;
        // A start point counts as given when either coordinate is above 0, for example init_lat
        // 30.5 and init_lng 114.3. The map then uses it directly, and selectedPoi keeps an empty
        // name until the geocode fills the list. The location client only looks up the city.
        if ((initLatitude > 0 || initLongitude > 0) && !keepSelectedPoi) {
            autoLocate = false;
            currentLatLng = new LatLng(initLatitude, initLongitude);

            if (selectedPoi == null) {
                selectedPoi = new PoiInfo();
            }
            selectedPoi.location = currentLatLng;
            selectedPoi.name = "";
            selectedPoi.address = "";

            MyLocationData locData = new MyLocationData.Builder().latitude(initLatitude).longitude(initLongitude)
                    .direction(0).build();
            baiduMap.setMyLocationData(locData);
            LocationShareUtil.moveToLocation(baiduMap, currentLatLng, true);
            linearLayoutManager.setScrollEnabled(false);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(currentLatLng));
            startCityLocating();
        } else if (!keepSelectedPoi) {
            startLocating();
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    private void startCityLocating() {
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(cityLocationListener);
        locationClient.start();
    }

    private void startLocating() {
        baiduMap.setMyLocationEnabled(true);
        locationClient.registerLocationListener(locationListener);
        locationClient.start();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        // The texture map view needs the activity lifecycle forwarded to it.
        mapView.onResume();
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        // Mirrors onStart: the city listener was registered only when a start point was given.
        if (!keepSelectedPoi) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
            baiduMap.setMyLocationEnabled(false);
            if ((initLatitude > 0 || initLongitude > 0)) {
                locationClient.unRegisterLocationListener(cityLocationListener);
            }
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the map view and the geocoder, then ends the event subscription made in
        // onCreate.
        mapView.onDestroy();
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        eventUnBinder.unbind();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

}
