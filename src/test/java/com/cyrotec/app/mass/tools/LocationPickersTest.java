/*
 * Robolectric tests drive ChooseLocationActivity and SelectLocationActivity by tapping rows of the
 * lv_choose_location list as they load, then read the result the page finishes with. A pick waits
 * until the expected name appears at a row, advances the looper past the host's double-click guard
 * and clicks it. A result is checked by waiting for the page to finish and comparing result code
 * 1, the location id and the full name. The guard's static lastTime is reset before every test,
 * and the backend.dir property that one test points at a missing directory is cleared after every
 * test.
 */
package com.cyrotec.app.mass.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrotec.app.mass.tools.activity.ChooseLocationActivity;
import com.cyrotec.app.mass.tools.activity.SelectLocationActivity;
import com.cyrotec.app.mass.tools.view.CommonAddressView;
import com.cyrotec.app.plugin.common.apiEntity.LocationEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The two area pickers, fed by the backend's area data (stubs/backend/location/areas.json). */
@RunWith(RobolectricTestRunner.class)
public class LocationPickersTest {
    /**
     * The page opened last; a second open in one test replaces both fields.
     */
    private Activity activity;
    private ListView list;

    @After
    public void defaultBackend() {
        System.clearProperty("backend.dir");
    }

    /** Forgets the host's last click: each test's clock starts anew, so a click of the last test could block this one's. */
    @Before
    public void resetClickGuard() throws Exception {
        java.lang.reflect.Field last = com.cyrotec.app.plugin.common.util.XClickUtil.class.getDeclaredField("lastTime");
        last.setAccessible(true);
        // The field is static, hence the null target; a value a million ms in the past leaves the
        // next click well clear of the guard.
        last.setLong(null, -1_000_000L);
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 100 ms of looper time plus 20 ms of real sleep, so loads on other
        // threads can post; the final check fails the test on timeout.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Clicks after the host's double-click guard (500 ms) has passed. */
    static void click(View view) {
        // Advancing the looper's clock also runs any tasks that fall due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent) throws Exception {
        // The page class comes from the intent's component, so one helper opens either picker.
        Class<? extends Activity> page = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        activity = Robolectric.buildActivity(page, intent).setup().get();
        list = activity.findViewById(R.id.lv_choose_location);
    }

    private String row(int i) {
        // Rows are maps with a "name" key. An index past the count reads as "", so idleUntil keeps
        // waiting instead of throwing.
        return i < list.getAdapter().getCount() ? String.valueOf(((Map<?, ?>) list.getAdapter().getItem(i)).get("name")) : "";
    }

    /** Waits for the row, then taps it. */
    private void pick(int i, String name) throws InterruptedException {
        idleUntil(() -> row(i).equals(name));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        shadowOf(list).performItemClick(i);
    }

    private void assertPicked(int id, String fullName) throws InterruptedException {
        idleUntil(activity::isFinishing);
        // A pick finishes with code 1; a back press gives 2.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent data = shadowOf(activity).getResultIntent();
        assertEquals(id, data.getIntExtra("result_extra_location_id", 0));
        assertEquals(fullName, data.getStringExtra("result_extra_location_fullname"));
    }

    private static Intent select() {
        return SelectLocationActivity.getIntent2Me(null);
    }

    @Test
    public void chooseDrillsProvinceCityCountyAndReturnsTheFullName() throws Exception {
        open(ChooseLocationActivity.getIntent2Me(null));
        pick(4, "山东");
        pick(1, "济南");
        pick(1, "历下区");
        // The ids nest: province 16, city 1601, county 160101.
        assertPicked(160101, "山东济南历下区");
        LocationEntity entity = (LocationEntity) shadowOf(activity).getResultIntent().getSerializableExtra("result_extra_location");
        assertEquals(16, entity.getProvince_id());
        assertEquals(1601, entity.getCity_id());
        assertEquals(160101, entity.getCounty_id());

        open(ChooseLocationActivity.getIntent2Me(null));
        pick(4, "山东");
        pick(1, "济南");
        idleUntil(() -> row(1).equals("历下区"));
        // Tapping the province tab mid-drill returns to the province list; the "全部" row at 0 then
        // reports Hebei itself, with id 5 and city id 0.
        click(activity.findViewById(R.id.tv_province));
        pick(3, "河北");
        pick(0, "全部");
        assertPicked(5, "河北");
        entity = (LocationEntity) shadowOf(activity).getResultIntent().getSerializableExtra("result_extra_location");
        assertEquals(0, entity.getCity_id());
    }

    @Test
    public void chooseStopsAtTheLevelAskedForAndBackCancels() throws Exception {
        // select_level is passed as the string "2" and ends the drill at the city.
        open(ChooseLocationActivity.getIntent2Me(null).putExtra("select_level", "2"));
        pick(4, "山东");
        pick(2, "青岛");
        assertPicked(1602, "山东青岛");

        open(ChooseLocationActivity.getIntent2Me(null));
        // Back without a pick finishes the page with code 2.
        activity.onBackPressed();
        assertEquals(2, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void selectDrillsToACountyWithTheMarketToggleShown() throws Exception {
        // The true argument shows the rg_city_market toggle once a province is chosen. Row
        // positions differ between the pickers: Shandong is row 3 here and row 4 in
        // ChooseLocationActivity.
        open(SelectLocationActivity.getIntent2Me(null, true));
        pick(3, "山东");
        idleUntil(() -> activity.findViewById(R.id.rg_city_market).getVisibility() == View.VISIBLE);
        assertEquals("山东", ((TextView) activity.findViewById(R.id.tv_province)).getText().toString());
        pick(1, "济南");
        pick(1, "历下区");
        assertPicked(160101, "山东济南历下区");
    }

    @Test
    public void allAreaRowReportsTheLevelAbove() throws Exception {
        open(select());
        pick(2, "河北");
        pick(0, "全部");
        assertPicked(5, "河北");
    }

    @Test
    public void countiesAreSkippedForACityWithoutAny() throws Exception {
        open(select());
        pick(3, "山东");
        // Weifang has no counties, so the pick ends at the city with id 1603.
        pick(3, "潍坊");
        assertPicked(1603, "山东潍坊");
    }

    @Test
    public void municipalityStopsAtOnceWhenACityIsAskedFor() throws Exception {
        // With selectCity, Beijing ends the pick as soon as it is tapped.
        open(select().putExtra("selectCity", true));
        pick(0, "北京");
        assertPicked(1, "北京");
    }

    @Test
    public void marketsByToggleAndInMarketOnlyMode() throws Exception {
        open(SelectLocationActivity.getIntent2Me(null, true));
        pick(3, "山东");
        idleUntil(() -> activity.findViewById(R.id.rg_city_market).getVisibility() == View.VISIBLE);
        // The market button swaps the list to that province's markets; a market's id is reported
        // as the result.
        click(activity.findViewById(R.id.rb_market));
        pick(1, "济南堤口果品批发市场");
        assertPicked(9003, "济南堤口果品批发市场");

        // The three-argument intent opens market-only mode: a province leads straight to its
        // markets, the toggle stays hidden, and the result carries the province id.
        open(SelectLocationActivity.getIntent2Me(null, true, true));
        pick(0, "北京");
        pick(0, "新发地农产品批发市场");
        assertPicked(9001, "新发地农产品批发市场");
        LocationEntity market = (LocationEntity) shadowOf(activity).getResultIntent().getSerializableExtra("result_extra_location");
        assertEquals(1, market.getProvince_id());
        assertEquals(View.GONE, activity.findViewById(R.id.rg_city_market).getVisibility());
    }

    @Test
    public void commonAddressIsOfferedAndPicked() throws Exception {
        open(select().putExtra("show_commen_address", true));
        ViewGroup addresses = activity.findViewById(R.id.cv_common_address);
        // The common-address view shows two buttons; the first picks Lixia with id 160101.
        idleUntil(() -> addresses.getChildCount() == 2);
        assertEquals("北京海淀区", ((TextView) addresses.getChildAt(1)).getText().toString());
        click(addresses.getChildAt(0));
        assertPicked(160101, "山东济南历下区");
        List<LocationEntity> six = new ArrayList<>();
        for (int i = 1; i <= 6; i++) six.add(new LocationEntity(i, 1));
        ((CommonAddressView) addresses).bindData(six);
        assertEquals("a new list replaces the buttons, five at most", 5, addresses.getChildCount());
        assertTrue(((CommonAddressView) addresses).getValus().isEmpty());

        open(select());
        idleUntil(() -> row(0).equals("北京"));
        // Without the extra, the common-address row stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.ll_common_address).getVisibility());
    }

    @Test
    public void unreachableBackendIsToldAndTheListStaysEmpty() throws Exception {
        // A missing backend directory must bring the failure toast while the list stays empty and
        // the page stays open.
        System.setProperty("backend.dir", "/nonexistent/backend");
        open(select());
        idleUntil(() -> "位置信息请求失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, list.getCount());
        assertFalse(activity.isFinishing());
    }
}
