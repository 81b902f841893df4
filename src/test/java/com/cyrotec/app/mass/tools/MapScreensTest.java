/*
 * Drives the location picker and location viewer activities under Robolectric and checks what they
 * show and return. Each test opens a page through open, which keeps the controller so close can
 * tear every page down and clear the location.fix property afterwards. The helpers read the
 * BaiduMap from the bmapView, compare its centre with a coordinate, and read a place name from a
 * row of the POI list. The tests cover four cases: choosing a place and getting it back as the
 * result, the toast when there is no point, the no-address row with the search hand-off, and
 * showing a point then relocating or opening it in a map app chosen by installed package.
 */
package com.cyrotec.app.mass.tools;

import static com.cyrotec.app.mass.tools.LocationPickersTest.click;
import static com.cyrotec.app.mass.tools.LocationPickersTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.cyrotec.app.mass.tools.activity.SelectMapLocationActivity;
import com.cyrotec.app.mass.tools.activity.ShowLocationMapActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The map screens, on the Baidu stand-ins: places from stubs/baidu/places.json, the fix from the setting location.fix. */
@RunWith(RobolectricTestRunner.class)
public class MapScreensTest {
    /**
     * Controllers of every page a test opens, so close can end each one; a page left resumed would
     * carry over into the next test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void close() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // System properties live for the whole JVM, so a fix set by one test would otherwise
        // centre the map in later tests, including the one that expects no fix at all.
        System.clearProperty("location.fix");
    }

    private <T extends Activity> T open(Class<T> page, Intent intent) {
        // setClass aims the caller's intent at the page, so tests only need to add extras; setup()
        // runs the page through create, start and resume before the test touches it.
        ActivityController<T> c = Robolectric.buildActivity(page, intent.setClass(RuntimeEnvironment.getApplication(), page)).setup();
        opened.add(c);
        return c.get();
    }

    private static BaiduMap map(Activity a) {
        return ((MapView) a.findViewById(R.id.bmapView)).getMap();
    }

    /**
     * The 1e-9 tolerance lets a coordinate given as a string such as "39.9060" match the double
     * the map reports after parsing.
     */
    private static void assertAt(double lat, double lng, MapStatus status) {
        assertEquals(lat, status.target.latitude, 1e-9);
        assertEquals(lng, status.target.longitude, 1e-9);
    }

    private static String poiName(RecyclerView list, int i) {
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
        // A row that is not laid out yet, for example before the places arrive, gives "" instead
        // of throwing, so an idleUntil predicate just stays false and polling continues.
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.poi_name)).getText().toString();
    }

    @Test
    public void pickAPlaceNearTheGivenPointAndConfirm() throws Exception {
        // The starting point is passed as strings, and btn_txt sets the confirm button's label,
        // checked further down.
        SelectMapLocationActivity a = open(SelectMapLocationActivity.class, new Intent()
                .putExtra("init_lat", "39.9060").putExtra("init_lng", "116.3980").putExtra("btn_txt", "发送"));
        RecyclerView list = a.findViewById(R.id.poi_list);
        // Waiting for row 1 to hold the expected name also means row 0 is filled, so the row 0
        // check below cannot see an empty list.
        idleUntil(() -> poiName(list, 1).equals("中国国家博物馆"));
        assertEquals("天安门广场", poiName(list, 0));
        assertAt(39.9060, 116.3980, map(a).getMapStatus());
        // The zoom must be exactly 16, because the delta is 0.
        assertEquals(16f, map(a).getMapStatus().zoom, 0);

        // Tapping the second row is expected to centre the map on that place and leave exactly one
        // marker there, drawn with a bitmap icon.
        click(list.findViewHolderForAdapterPosition(1).itemView);
        List<MarkerOptions> markers = map(a).getOverlays();
        assertEquals(1, markers.size());
        assertAt(39.9051, 116.4015, map(a).getMapStatus());
        assertEquals(39.9051, markers.get(0).getPosition().latitude, 1e-9);
        assertNotNull(markers.get(0).getIcon().getBitmap());

        TextView confirm = a.getRightBtn();
        assertEquals("发送", confirm.getText().toString());
        click(confirm);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result carries the chosen place's coordinates, its name under "address", its street
        // under "detail", and its district.
        Intent data = shadowOf(a).getResultIntent();
        assertEquals(39.9051, data.getDoubleExtra("latitude", 0), 1e-9);
        assertEquals(116.4015, data.getDoubleExtra("longitude", 0), 1e-9);
        assertEquals("中国国家博物馆", data.getStringExtra("address"));
        assertEquals("北京市东城区东长安街16号", data.getStringExtra("detail"));
        assertEquals("东城区", data.getStringExtra("district"));
    }

    @Test
    public void withoutAFixOrAPointNothingCanBeConfirmed() throws Exception {
        // With no extras and location.fix cleared by close, the page has no point to confirm, so
        // the tap must raise the failure toast and keep the page open.
        SelectMapLocationActivity a = open(SelectMapLocationActivity.class, new Intent());
        // Idling before the tap runs the page's pending start-up work; the idle after it lets the
        // toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        click(a.getRightBtn());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取地理位置失败 !", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void theFixCentresTheMapAndTheNoAddressRowComesFirst() throws Exception {
        // The fix is given as "lat,lng".
        System.setProperty("location.fix", "36.6605,117.0200");
        // is_show_no_address puts the no-address row at position 0, which moves the first place
        // down to position 1.
        SelectMapLocationActivity a = open(SelectMapLocationActivity.class, new Intent().putExtra("is_show_no_address", true));
        RecyclerView list = a.findViewById(R.id.poi_list);
        idleUntil(() -> poiName(list, 1).equals("泉城广场"));
        assertEquals("不显示地址", poiName(list, 0));
        assertAt(36.6605, 117.0200, map(a).getMapStatus());
        // The first real place, not the no-address row, starts out checked.
        assertTrue(((android.widget.RadioButton) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.poi_check)).isChecked());

        // The search row is expected to start a ymtpage URI whose city parameter is the city of
        // the fix.
        click(a.findViewById(R.id.rl_location_search));
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals(Uri.parse("ymtpage://com.cyrotec.app.mass/location_search?city=济南市"), search.getData());
        // The search's name becomes "address" and its address becomes "detail" in this page's
        // result. The page finishes as soon as the search returns OK, with no extra tap.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("latitude", 36.67).putExtra("longitude", 117.02)
                .putExtra("name", "大明湖").putExtra("address", "大明湖路").putExtra("district", "历下区"));
        assertTrue(a.isFinishing());
        Intent data = shadowOf(a).getResultIntent();
        assertEquals("大明湖", data.getStringExtra("address"));
        assertEquals("大明湖路", data.getStringExtra("detail"));
        assertEquals(36.67, data.getDoubleExtra("latitude", 0), 1e-9);
    }

    @Test
    public void showsThePointAndRelocatesToTheFix() throws Exception {
        System.setProperty("location.fix", "39.9147,116.4103");
        ShowLocationMapActivity a = open(ShowLocationMapActivity.class,
                ShowLocationMapActivity.getIntent2Me("天安门广场", "北京市东城区东长安街", 39.9055, 116.3976));
        assertEquals("天安门广场", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("北京市东城区东长安街", ((TextView) a.findViewById(R.id.tv_address)).getText().toString());
        assertAt(39.9055, 116.3976, map(a).getMapStatus());
        assertEquals(39.9055, map(a).getOverlays().get(0).getPosition().latitude, 1e-9);

        // The relocate tap needs the location data from the fix to be set first; an earlier tap
        // would have nowhere to move the map.
        idleUntil(() -> map(a).getLocationData() != null);
        click(a.findViewById(R.id.fab_reloc));
        assertAt(39.9147, 116.4103, map(a).getMapStatus());
    }

    @Test
    public void eachMapAppGetsThePoint() throws Exception {
        // An empty address is passed, so the marker text below only carries the name.
        ShowLocationMapActivity a = open(ShowLocationMapActivity.class,
                ShowLocationMapActivity.getIntent2Me("外滩", "", 31.24, 121.49));
        // No map package is installed yet, so the tap can only show the toast.
        click(a.findViewById(R.id.iv_to_location_app));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有检测到相应地图应用，请安装百度地图查看！", ShadowToast.getTextOfLatestToast());

        // Packages are added one at a time, and after each tap the test expects the intent for the
        // package it has just installed.
        install("com.tencent.map");
        click(a.findViewById(R.id.iv_to_location_app));
        Uri qq = shadowOf(a).getNextStartedActivity().getData();
        assertEquals("qqmap", qq.getScheme());
        // The marker parameter joins the coordinates, a fixed title and the name as addr.
        assertEquals("coord:31.24,121.49;title:地理位置;addr:外滩", qq.getQueryParameter("marker"));

        install("com.baidu.BaiduMap");
        click(a.findViewById(R.id.iv_to_location_app));
        Intent baidu = shadowOf(a).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        assertEquals("31.24,121.49", baidu.getData().getQueryParameter("location"));
        assertEquals("外滩", baidu.getData().getQueryParameter("content"));

        install("com.autonavi.minimap");
        click(a.findViewById(R.id.iv_to_location_app));
        Intent amap = shadowOf(a).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", amap.getPackage());
        assertEquals("31.24", amap.getData().getQueryParameter("lat"));
        assertEquals("外滩", amap.getData().getQueryParameter("poiname"));
    }

    /**
     * Registers a bare PackageInfo with Robolectric's package manager, so a lookup by package name
     * finds that app as installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
