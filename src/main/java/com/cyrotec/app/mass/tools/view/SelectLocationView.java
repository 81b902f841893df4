/*
 * Lets the user pick a location by drilling down from province to city to county, or to a
 * province's markets, in one ListView, and reports the pick through onLocationSecetedListener.
 * Each level is fetched from the server by getLocation, keyed by parent id (0 for provinces), and
 * kept in provinces, cities or counties. refreshList copies the list for currentLevel into
 * listData, which the SimpleAdapter shows. Tapping a row stores its id in the shared
 * selectedLocation, fetches the next level, then sets currentLevel and refreshes; header taps and
 * the city/market radio pair move back up or over to markets, whose lists loadMarkets caches per
 * province in marketsByProvince. Setters such as setSelectLevel, setSelectCity and
 * setCanShowAllArea decide where a pick ends, so they need to be set before the user taps.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.cyrotec.app.application.BaseYMTApp;
import com.cyrotec.app.internet.API;
import com.cyrotec.app.internet.api.APICallback;
import com.cyrotec.app.internet.api.IAPIRequest;
import com.cyrotec.app.internet.api.IAPIResponse;
import com.cyrotec.app.mass.tools.R;
import com.cyrotec.app.plugin.common.YmtPluginApp;
import com.cyrotec.app.plugin.common.api.SupplyApi;
import com.cyrotec.app.plugin.common.api.UnitApi;
import com.cyrotec.app.plugin.common.apiEntity.LocationEntity;
import com.cyrotec.app.plugin.common.entity.SubLocationEntity;
import com.cyrotec.app.plugin.common.entity.UnitEntity;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.stat.StatServiceUtil;
import com.cyrotec.app.tools.classmodifier.LocalLog;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * <pre>
 * 基础资料View内部添加ListView实现
 * 确保三级位置全部可选
 * 包含用户地址信息
 * 异步获取后台数据
 * 刷新Listview数据
 * </pre>
 */
public class SelectLocationView extends LinearLayout implements View.OnClickListener {

    /**
     * Kept apart from getContext() and used only to load the slide animations in refreshList.
     */
    private Context context;
    RadioGroup cityMarketGroup;
    RadioButton cityRadio;
    RadioButton marketRadio;
    Drawable locationMarkDrawable;
    LinearLayout commonAddressLayout;
    private CommonAddressView commonAddressView;
    /**
     * Filled level by level as rows are tapped: province id, then city id, then county id. The
     * same instance goes to the listener on every non-market pick, so a listener that keeps it
     * sees later changes.
     */
    LocationEntity selectedLocation = new LocationEntity(0, 0, 0);//选中位置的实体
    List<SubLocationEntity> provinces = new ArrayList<SubLocationEntity>();//省
    List<SubLocationEntity> cities = new ArrayList<SubLocationEntity>();//市
    List<SubLocationEntity> counties = new ArrayList<SubLocationEntity>();//区域
    /**
     * Keyed by province id. An entry exists once loadMarkets has had a non-error response for that
     * province, even an empty one, so the entry also marks the province as already fetched.
     */
    SparseArray<List<UnitEntity>> marketsByProvince = new SparseArray<>();//市场

    /**
     * Each row is a one-entry map under the key "name", the only key the SimpleAdapter binds.
     * SimpleAdapter writes the entry's toString() into tv_location_name.
     */
    List<HashMap<String, SubLocationEntity>> listData = new ArrayList<HashMap<String, SubLocationEntity>>();//ListView按顺序显示的数据实体集合
    onLocationSecetedListener locationSelectedListener;

    ImageView provinceIcon;
    ImageView cityIcon;
    /**
     * Only changed through setSwitched, which ignores changes while canShowMarkets is false, so
     * the switch click then always lands on LEVEL_CITY.
     */
    private boolean switched;

    View selectedLocationLayout;

    TextView provinceText;

    TextView cityText;
    private TextView countryText;
    private ListView locationListView;
    private ImageView countryIcon;
    private ImageView[] levelIcons;//层级图标，供方便操作图片
    private SimpleAdapter listAdapter;

    boolean canShowMarkets;
    boolean onlyShowMarkets = false;
    boolean selectCity;
    /**
     * When true, levels 2 and 3 start with a synthetic row of id -1, and item clicks subtract one
     * from the position to index cities or counties.
     */
    boolean canShowAllArea;

    /**
     * Holds LEVEL_PROVINCE, LEVEL_CITY, LEVEL_COUNTY or LEVEL_MARKET. refreshList builds its rows
     * from this value, so it must be set before each refreshList call.
     */
    int currentLevel = 1;
    /**
     * Picks the slide direction for the next refresh: row taps set it true (slide in from the
     * right) and header taps set it false (slide in from the left).
     */
    boolean forwardAnimation = true;
    int selectLevel = 3; //显示的最大层级，即是省市区三级？还是只有市一级？
    private final static int LEVEL_PROVINCE = 1;
    private final static int LEVEL_CITY = 2;
    private final static int LEVEL_COUNTY = 3;
    private final static int LEVEL_MARKET = 100;
    private boolean canShowCommonAddress;

    @Override
    public void onClick(View view) {
        // Every return path below calls onClickEventExit to pair with this enter call, and any new
        // early return must do the same.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        if (XClickUtil.isFastDoubleClick(hashCode(), view)) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        LocalLog.log(view, "com/ymt360/app/mass/tools/view/SelectLocationView");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // tv_city is also registered with this listener but has no case here, so its clicks only
        // reach the tracking calls above.
        switch (view.getId()) {
            // Tapping the province header goes back to that province's city list, which is already
            // held in cities, so no request is made. When markets can be shown, the city/market
            // radio pair reappears with the city option checked and marked.
            case R.id.tv_province:
                if (currentLevel == LEVEL_CITY) break;
                currentLevel = LEVEL_CITY;
                forwardAnimation = false;
                refreshList();
                if (canShowMarkets) {
                    cityMarketGroup.setVisibility(VISIBLE);
                    marketRadio.setChecked(false);
                    cityRadio.setChecked(true);

                    marketRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    cityRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, locationMarkDrawable, null);
                }
                break;
            case R.id.tv_country:
                // Tapping the country header returns to the province list. The level-1 branch of
                // refreshList hides both header texts and the radio pair.
                if (currentLevel == 1)
                    break;
                currentLevel = LEVEL_PROVINCE;
                forwardAnimation = false;
                refreshList();
                break;
            // Example: with canShowMarkets true and switched false, the click sets switched to
            // true and goes to LEVEL_MARKET. A second click comes back to LEVEL_CITY.
            case R.id.tv_switch_city_and_market:
                setSwitched(!switched);
                currentLevel = !switched ? LEVEL_CITY : LEVEL_MARKET;
                refreshList();
                break;
            // The radio handlers act only when the level actually changes, so re-tapping the
            // checked option neither calls StatServiceUtil.c nor reloads the list. The location
            // mark drawable moves to the chosen button.
            case R.id.rb_city:
                if (currentLevel != LEVEL_CITY) {
                    StatServiceUtil.c("publish_supply_click","function","select_city");
                    currentLevel = LEVEL_CITY;
                    marketRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    cityRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, locationMarkDrawable, null);
                    refreshList();
                }

                break;
            case R.id.rb_market:
                if (currentLevel != LEVEL_MARKET) {
                    StatServiceUtil.c("publish_supply_click","function","select_market");
                    currentLevel = LEVEL_MARKET;
                    cityRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    marketRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, locationMarkDrawable, null);
                    refreshList();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public SelectLocationView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SelectLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public SelectLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    /**
     * Read when a province is tapped and in loadMarkets. While it is false, no markets are fetched
     * and the city/market switch keeps its state.
     */
    public void setCanShowMarkets(boolean canShowMarkets) {
        this.canShowMarkets = canShowMarkets;
    }

    /**
     * Takes effect only together with canShowMarkets: a province tap then goes straight to that
     * province's markets without loading its cities.
     */
    public void setOnlyShowMarkets(boolean onlyShowMarkets) {
        this.onlyShowMarkets = onlyShowMarkets;
    }

    /**
     * Runs from every constructor. It inflates the layout into this view, wires the header texts
     * and radio buttons to onClick, then starts the province request, so a progress dialog appears
     * as soon as the view is built.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_location_listview, this);
        locationListView = (ListView) this.findViewById(R.id.lv_choose_location);
        provinceText = (TextView) findViewById(R.id.tv_province);
        provinceText.setOnClickListener(this);

        cityText = (TextView) findViewById(R.id.tv_city);
        cityText.setOnClickListener(this);

        countryText = (TextView) this.findViewById(R.id.tv_country);
        countryText.setOnClickListener(this);

        locationMarkDrawable = getResources().getDrawable(R.drawable.icon_location_mark);

        cityMarketGroup = (RadioGroup) this.findViewById(R.id.rg_city_market);
        cityRadio = (RadioButton) findViewById(R.id.rb_city);
        cityRadio.setOnClickListener(this);

        marketRadio = (RadioButton) findViewById(R.id.rb_market);
        marketRadio.setOnClickListener(this);

        countryIcon = (ImageView) this.findViewById(R.id.iv_country);
        cityIcon = (ImageView) this.findViewById(R.id.iv_city);
        provinceIcon = (ImageView) this.findViewById(R.id.iv_province);

        // selectIcon shows only the array entry that matches its argument, so every level icon
        // must be in this array for the others to be hidden.
        levelIcons = new ImageView[]{countryIcon, provinceIcon, cityIcon};//依次与常量1，2，3对应
        selectedLocationLayout = findViewById(R.id.ll_seleced_location);

        commonAddressLayout = (LinearLayout) findViewById(R.id.ll_common_address);
        commonAddressView = (CommonAddressView) findViewById(R.id.cv_common_address);

        onInit();


        // 首先加载所有的省份
        LocationCallBack callBack = new LocationCallBack() {
            @Override
            public void onLocationLoaded(List locations) {
                provinces = locations;
                refreshList();
            }
        };
        getLocation(0, callBack);
    }

    /**
     * Fetches the children of parentId and shows a progress dialog on the current activity until
     * an answer or failure arrives. The callback runs only for a non-error response with non-null
     * data. A status error just closes the dialog, and a failed request closes it and passes a
     * failure message to ToastUtil.a; in both cases the caller gets no call and the list stays
     * where it was.
     */
    public void getLocation(long parentId, final LocationCallBack callBack) {

        DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());

        SupplyApi.LocationSublistRequest locationSublistRequest = new SupplyApi.LocationSublistRequest(parentId);

        API.a(locationSublistRequest, new APICallback<SupplyApi.LocationSublistResponse>() {
            public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                onLocationSublistResponse(iapiRequest, (SupplyApi.LocationSublistResponse) iapiResponse);
            }

            public void onLocationSublistResponse(IAPIRequest caller, SupplyApi.LocationSublistResponse response) {
                DialogHelper.dismissProgressDialog();
                if (response.isStatusError())
                    return;
                if (response.data != null) {
                    callBack.onLocationLoaded(response.data);
                }
            }

            @Override
            public void failedResponse(int statusCode, String response, Header[] headers) {
                super.failedResponse(statusCode, response, headers);
                DialogHelper.dismissProgressDialog();
                ToastUtil.a("位置信息请求失败");
            }

        }, YmtPluginApp.getInstance().getCurrentStagPage());
    }

    /**
     * Receives one level of children from getLocation. The list passed is never null, because
     * getLocation skips null data.
     */
    interface LocationCallBack {
        void onLocationLoaded(List<SubLocationEntity> data);
    }

    /**
     * Rebuilds listData for currentLevel, clearing it first, and updates the header texts and
     * level icon. The first call creates the adapter and the item-click handler; later calls only
     * pick a slide animation and notify the adapter. Market rows are read from marketsByProvince
     * under the selected province id and stay empty when that province has no cached list.
     */
    final void refreshList() {

        if (currentLevel == 1) {
            selectIcon(countryIcon);
            provinceText.setVisibility(GONE);
            cityText.setVisibility(GONE);
            listData.clear();
            for (SubLocationEntity province : provinces) {
                HashMap<String, SubLocationEntity> item = new HashMap<String, SubLocationEntity>();
                item.put("name", province);
                listData.add(item);
            }
            cityMarketGroup.setVisibility(View.GONE);

        } else if (currentLevel == 2) {
            // The selected-path bar is made visible here as well as on a province tap, so it shows
            // however the city level is reached.
            selectedLocationLayout.setVisibility(VISIBLE);
            selectIcon(provinceIcon);
            provinceText.setVisibility(VISIBLE);
            cityText.setVisibility(GONE);
            listData.clear();
            // The synthetic all-location row goes first, so row positions run one ahead of cities
            // indices. The click handler undoes this offset.
            if (canShowAllArea) {
                SubLocationEntity allLocation = new SubLocationEntity();
                allLocation.setId(-1);
                allLocation.setName(getResources().getString(R.string.all_location));
                HashMap<String, SubLocationEntity> item = new HashMap<String, SubLocationEntity>();
                item.put("name", allLocation);
                listData.add(item);
            }
            for (SubLocationEntity city : cities) {
                HashMap<String, SubLocationEntity> item = new HashMap<String, SubLocationEntity>();
                item.put("name", city);
                listData.add(item);
            }

        } else if (currentLevel == 3) {
            selectIcon(cityIcon);
            provinceText.setVisibility(VISIBLE);
            cityText.setVisibility(VISIBLE);
            listData.clear();

            if (canShowAllArea) {
                SubLocationEntity allLocation = new SubLocationEntity();
                allLocation.setId(-1);
                allLocation.setName(getResources().getString(R.string.all_location));
                HashMap<String, SubLocationEntity> item = new HashMap<String, SubLocationEntity>();
                item.put("name", allLocation);
                listData.add(item);
            }
            for (SubLocationEntity county : counties) {
                HashMap<String, SubLocationEntity> item = new HashMap<String, SubLocationEntity>();
                item.put("name", county);
                listData.add(item);
            }


        } else if (currentLevel == LEVEL_MARKET) {
            provinceText.setVisibility(VISIBLE);
            cityText.setVisibility(GONE);
            listData.clear();
            if (marketsByProvince.get((int) selectedLocation.getProvince_id()) != null) {
                for (UnitEntity entity : marketsByProvince.get((int) selectedLocation.getProvince_id())) {
                    HashMap<String, SubLocationEntity> item = new HashMap<String, SubLocationEntity>();
                    SubLocationEntity market = new SubLocationEntity();
                    market.id = entity.getId();
                    market.name = entity.getName();
                    item.put("name", market);
                    listData.add(item);
                }
            }
        }

        // The click handler is registered only once, together with the adapter. It reads
        // currentLevel, listData and the level lists at click time, so it acts on whatever the
        // latest refresh built.
        if (listAdapter == null) {
            listAdapter = new SimpleAdapter(getContext(),
                    listData, R.layout.list_item_select_location, new String[]{"name"},
                    new int[]{R.id.tv_location_name});
            locationListView.setAdapter(listAdapter);
            locationListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView, View view,
                                        int position, long l) {

                    NBSActionInstrumentation.onItemClickEnter(view, position, this);
                    if (XClickUtil.isFastDoubleClick()) {
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
                    forwardAnimation = true;
                    // index maps a row position to the cities or counties list by skipping the
                    // all-location row. Example: with canShowAllArea true, position 3 is
                    // cities.get(2); with it false, position 3 is cities.get(3). Province and
                    // market rows have no extra row, so those branches use position directly.
                    int index;
                    if (canShowAllArea) {
                        index = position - 1;
                    } else {
                        index = position;
                    }
                    SubLocationEntity locationEntity = listData.get(position).get("name");
                    if (locationEntity == null) {
                        NBSActionInstrumentation.onItemClickExit();
                        return;
                    }
                    switch (currentLevel) {
                        // A province pick ends here when selectLevel is LEVEL_PROVINCE, or when
                        // selectCity is set and the name is one of MUNICIPALITIES; both cases need
                        // a listener. Otherwise the province id and name are stored, the name
                        // through setCityName, and the next level is fetched.
                        case LEVEL_PROVINCE:
                            // A row with id -1 and a name reports the whole country, with id 0 and
                            // the all-province text, but only when a listener is set.
                            if (locationEntity != null && locationEntity.getId() == -1 && locationEntity.getName() != null) {
                                if (locationSelectedListener != null) {
                                    locationSelectedListener.onLocationSelected(0, selectedLocation, getResources().getString(R.string.all_Province));
                                    NBSActionInstrumentation.onItemClickExit();
                                    return;
                                }
                            }
                            if (selectedLocationLayout.getVisibility() == View.GONE) {
                                selectedLocationLayout.setVisibility(VISIBLE);
                            }
                            if (commonAddressLayout.getVisibility() == View.VISIBLE) {
                                commonAddressLayout.setVisibility(GONE);
                            }
                            if (selectLevel == LEVEL_PROVINCE && locationSelectedListener != null) {
                                String name = locationEntity.getName();
                                if (name != null) {
                                    selectedLocation.setDisplayName(name);
                                    selectedLocation.setProvince_id((int) provinces.get(position).getId());
                                    selectedLocation.setCityName(provinces.get(position).getName());
                                    locationSelectedListener.onLocationSelected((int) provinces.get(position).getId(), selectedLocation, name);
                                }
                                NBSActionInstrumentation.onItemClickExit();
                                return;
                            } else if (selectCity && locationSelectedListener != null) {
                                String name = locationEntity.getName();
                                if (name != null && MUNICIPALITIES.contains(name)) {
                                    selectedLocation.setDisplayName(name);
                                    selectedLocation.setProvince_id((int) provinces.get(position).getId());
                                    selectedLocation.setCityName(provinces.get(position).getName());
                                    locationSelectedListener.onLocationSelected((int) provinces.get(position).getId(), selectedLocation, name);
                                    NBSActionInstrumentation.onItemClickExit();
                                    return;
                                }
                            }

                            if (listData != null && listData.get(position) != null &&
                                    locationEntity != null && locationEntity.getName() != null) {
                                String currentProvince = locationEntity.getName();//获取省的名字
                                provinceText.setText(currentProvince);
                            }
                            selectedLocation.setProvince_id((int) provinces.get(position).getId());
                            selectedLocation.setCityName(provinces.get(position).getName());
                            // With onlyShowMarkets, the city list is skipped and loadMarkets moves
                            // straight to the market level once the province's markets are known.
                            if (canShowMarkets && onlyShowMarkets) {
                                loadMarkets();
                            } else {
                                // A province without cities is itself the result, reported with
                                // the header text just set. Otherwise the level changes to cities
                                // before refreshList, and loadMarkets runs afterwards so it can
                                // show the city/market radio pair over the new list.
                                LocationCallBack cityCallBack = new LocationCallBack() {
                                    @Override
                                    public void onLocationLoaded(List<SubLocationEntity> data) {
                                        cities.clear();
                                        if (data == null || data.size() == 0) {
                                            if (locationSelectedListener != null)
                                                locationSelectedListener.onLocationSelected((int) selectedLocation.getProvince_id(),
                                                        selectedLocation, provinceText.getText().toString());
                                            return;
                                        }
                                        cities.addAll(data);
                                        currentLevel = LEVEL_CITY;
                                        refreshList();
                                        loadMarkets();
                                    }
                                };
                                getLocation(provinces.get(position).id, cityCallBack);
                            }
                            break;
                        // The all-location row reports the province chosen earlier. When
                        // selectLevel is LEVEL_CITY, the city ends the pick with a display name of
                        // province text plus city name.
                        case LEVEL_CITY:
                            if (locationEntity.getId() == -1 && locationSelectedListener != null) {
                                locationSelectedListener.onLocationSelected((int) selectedLocation.getProvince_id(),
                                        selectedLocation, provinceText.getText().toString());
                                NBSActionInstrumentation.onItemClickExit();
                                return;
                            }
                            if (selectLevel == LEVEL_CITY && locationSelectedListener != null) {
                                String currentCountyString = provinceText.getText().toString() + locationEntity.getName();
                                selectedLocation.setDisplayName(currentCountyString);
                                selectedLocation.setCity_id((int) cities.get(index).getId());
                                selectedLocation.setCityName(cities.get(index).getName());
                                locationSelectedListener.onLocationSelected((int) cities.get(index).getId(), selectedLocation, currentCountyString);
                                NBSActionInstrumentation.onItemClickExit();
                                return;
                            }

                            String currentCity = locationEntity.getName() != null ? locationEntity.getName() : "";
                            cityText.setText(currentCity);
                            // counties is cleared before the request, so an error or failed
                            // response leaves no county rows from another city, while currentLevel
                            // stays at the city level.
                            counties.clear();
                            selectedLocation.setCity_id((int) cities.get(index).getId());
                            selectedLocation.setCityName(cities.get(index).getName());

                            // With no listener the early exit is skipped, so an empty county list
                            // still moves to level 3 with only the optional all-location row.
                            LocationCallBack countyCallBack = new LocationCallBack() {
                                @Override
                                public void onLocationLoaded(List<SubLocationEntity> data) {
                                    // 没有下级区县或省份id小于5时，直接以当前城市作为选择结果
                                    if ((data == null || data.size() == 0 || selectedLocation.getProvince_id() < 5)
                                            && locationSelectedListener != null) {
                                        locationSelectedListener.onLocationSelected(
                                                (int) cities.get(index).getId(),
                                                selectedLocation,
                                                provinceText.getText().toString() + cityText.getText().toString());
                                        return;
                                    }
                                    if (data != null)
                                        counties.addAll(data);
                                    // currentLevel must change before refreshList, which builds
                                    // its rows from it. When markets are enabled, the city/market
                                    // radio pair is then hidden at the county level.
                                    currentLevel = LEVEL_COUNTY;
                                    refreshList();
                                    if (canShowMarkets)
                                        cityMarketGroup.setVisibility(View.GONE);
                                    selectIcon(cityIcon);

                                }
                            };
                            getLocation(cities.get(index).id, countyCallBack);
                            break;
                        case LEVEL_COUNTY:
                            // The all-location row makes the city the result, using the city id
                            // stored when the city was tapped and the city header text as the
                            // display name.
                            if (locationEntity.getId() == -1) {
                                selectedLocation.setDisplayName(cityText.getText().toString());
                                if (locationSelectedListener != null)
                                    locationSelectedListener.onLocationSelected(selectedLocation.getCity_id(),
                                            selectedLocation, cityText.getText().toString());
                                NBSActionInstrumentation.onItemClickExit();
                                return;
                            }
                            // The county id is stored even without a listener. The display name
                            // joins the province, city and county text with no separator.
                            selectedLocation.setCounty_id((int) counties.get(index).getId());
                            if (locationSelectedListener != null) {
                                String selection = "";
                                if (locationEntity != null) selection = locationEntity.getName();
                                String currentDisplayName = provinceText.getText().toString() + cityText.getText().toString() + selection;
                                selectedLocation.setDisplayName(currentDisplayName);
                                locationSelectedListener.onLocationSelected((int) counties.get(index).getId(),
                                        selectedLocation, currentDisplayName);
                            }
                            break;

                        // Market rows are read back from marketsByProvince by position, which
                        // lines up with listData because the market level adds no all-location
                        // row. The listener gets a new LocationEntity built from the market id and
                        // province id, not selectedLocation.
                        case LEVEL_MARKET:
                            if (locationSelectedListener != null) {

                                UnitEntity unitEntity = marketsByProvince.get((int) selectedLocation.getProvince_id()).get(position);
                                LocationEntity locationEntity1 = new LocationEntity((int) unitEntity.getId(), (int) selectedLocation.getProvince_id());
                                String currentDisplayName = unitEntity.getName();
                                locationEntity1.setDisplayName(currentDisplayName);
                                locationSelectedListener.onLocationSelected(
                                        (int) unitEntity.getId(),
                                        locationEntity1,
                                        currentDisplayName);
                            }
                            break;
                    }
                    NBSActionInstrumentation.onItemClickExit();
                }
            });
        } else {

            if (forwardAnimation) {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);
                locationListView.setAnimation(animation);
            } else {
                Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
                locationListView.setAnimation(animation);
            }
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matched against the tapped province's name when selectCity is set. A match ends the pick at
     * the province level.
     */
    static final List<String> MUNICIPALITIES
            = Arrays.asList(new String[]{"北京", "天津", "上海", "重庆"});

    /**
     * Loads and shows the markets of the stored province. The id is read once and captured, so a
     * response is cached under the province that was requested even if the selection moves on.
     * When markets are off or no province is stored (id 0 or less), only the province icon is
     * selected.
     */
    final void loadMarkets() {
        final int proviceId = (int) selectedLocation.getProvince_id();

        if (!canShowMarkets || proviceId <= 0) {
            selectIcon(provinceIcon);
            return;
        }
        // First request for this province: the list is cached after any non-error response, even
        // one with null data, so later calls take the cached branch without a request. A status
        // error caches nothing, so the next call asks again.
        if (marketsByProvince.get(proviceId) == null) {
            final List<UnitEntity> marketlist = new ArrayList<UnitEntity>();

            UnitApi.MarkListRequest request = new UnitApi.MarkListRequest(proviceId);

            API.a(request, new APICallback<UnitApi.MarkListResponse>() {
                public void completedResponse(IAPIRequest iapiRequest, IAPIResponse iapiResponse) {
                    onMarkListResponse(iapiRequest, (UnitApi.MarkListResponse) iapiResponse);
                }

                public void onMarkListResponse(IAPIRequest caller, UnitApi.MarkListResponse response) {
                    DialogHelper.dismissProgressDialog();
                    if (response.isStatusError())
                        return;
                    if (response.data != null) {
                        marketlist.addAll(response.data);
                    }
                    marketsByProvince.put(proviceId, marketlist);

                    // The flags are read again when the answer arrives, because they may change
                    // while the request is in flight.
                    if (!canShowMarkets)
                        return;

                    // Beside the city list, the radio pair appears only if this province has at
                    // least one market, and it is reset to the city option. With onlyShowMarkets,
                    // the pair is hidden and the list switches to markets.
                    if (!onlyShowMarkets) {
                        cityMarketGroup.setVisibility(marketsByProvince.get(proviceId)
                                .size() > 0 ? View.VISIBLE : View.GONE);
                        cityRadio.setChecked(true);
                        marketRadio.setChecked(false);

                        marketRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        cityRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, locationMarkDrawable, null);
                    } else {
                        cityMarketGroup.setVisibility(View.GONE);
                        currentLevel = LEVEL_MARKET;
                        selectIcon(provinceIcon);
                        refreshList();
                    }
                }

                @Override
                public void failedResponse(int statusCode, String response, Header[] headers) {
                    super.failedResponse(statusCode, response, headers);
                    DialogHelper.dismissProgressDialog();
                    ToastUtil.a("市场信息请求失败");
                }

            }, YmtPluginApp.getInstance().getCurrentStagPage());
        } else {
            // This cached branch repeats the display logic of the response handler, so a change to
            // one must be made in both.
            if (!canShowMarkets)
                return;
            if (!onlyShowMarkets) {
                cityMarketGroup.setVisibility(marketsByProvince.get(proviceId)
                        .size() > 0 ? View.VISIBLE : View.GONE);
                cityRadio.setChecked(true);
                marketRadio.setChecked(false);

                marketRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                cityRadio.setCompoundDrawablesWithIntrinsicBounds(null, null, locationMarkDrawable, null);
            } else {
                cityMarketGroup.setVisibility(View.GONE);
                currentLevel = LEVEL_MARKET;
                selectIcon(provinceIcon);
                refreshList();
            }

        }
    }

    /**
     * The common-address view gets the same listener, so a pick made there reaches the caller
     * through the same callback.
     */
    public void setOnLocationSecetedListener(onLocationSecetedListener listener) {
        this.locationSelectedListener = listener;

        if (commonAddressView != null) {
            commonAddressView.setListener(listener);
        }
    }

    /**
     * Sets the level at which a pick ends: LEVEL_PROVINCE (1) stops at a province and LEVEL_CITY
     * (2) at a city. The default of 3 runs on to counties.
     */
    public void setSelectLevel(int level) {
        this.selectLevel = level;
    }

    /**
     * When true, a tap on one of MUNICIPALITIES ends the pick at that province instead of loading
     * its cities.
     */
    public void setSelectCity(boolean b) {
        selectCity = b;
    }

    /**
     * Markets must be enabled for the switch state to change; otherwise the call is ignored and
     * switched keeps its value.
     */
    private void setSwitched(boolean s) {
        if (!canShowMarkets) return;
        switched = s;
    }

    /**
     * Shows only the icon that matches iv by reference and makes the rest INVISIBLE, so they keep
     * their space. An icon outside levelIcons hides all three.
     */
    private void selectIcon(ImageView iv) {
        for (int i = 0; i < levelIcons.length; i++) {
            if (iv == levelIcons[i]) {
                levelIcons[i].setVisibility(View.VISIBLE);
            } else {
                levelIcons[i].setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Called with the id of the picked item (county, city, province or market, or 0 for the whole
     * country), the location record and the text to show.
     */
    public interface onLocationSecetedListener {

        void onLocationSelected(int id, LocationEntity locationEntity,
                                String displayName);

    }

    /**
     * Turning this off hides the common-address block and shows the selected-path bar. Turning it
     * on changes no visibility here, and loads the common addresses into their view.
     */
    public void setCanShowCommenAddress(boolean canShowCommenAddress) {
        canShowCommonAddress = canShowCommenAddress;
        // commonAddressLayout is looked up in initViews, so this guard returns early only if the
        // inflated layout lacks that view.
        if (commonAddressLayout == null) {
            return;
        }
        if (!canShowCommenAddress) {
            commonAddressLayout.setVisibility(GONE);
            selectedLocationLayout.setVisibility(VISIBLE);
        } else {
            // Only a non-error response is bound. Visibility of the address block is left to the
            // layout and to province taps, which hide it.
            API.a(new SupplyApi.CommonAddressRequest(), new APICallback<SupplyApi.CommonAddressResponse>() {
                public void completedResponse(IAPIRequest request, IAPIResponse response) {
                    if (!((SupplyApi.CommonAddressResponse) response).isStatusError())
                        commonAddressView.bindData(((SupplyApi.CommonAddressResponse) response).data);
                }
            }, YmtPluginApp.getInstance().getCurrentStagPage());
        }
    }

    public boolean isCanShowAllArea() {
        return canShowAllArea;
    }

    /**
     * Set this before the lists are shown. It both adds the all-location row in refreshList and
     * shifts the click index, and the two agree only after a refresh made with the same value.
     */
    public void setCanShowAllArea(boolean canShowAllArea) {
        this.canShowAllArea = canShowAllArea;
    }

    /**
     * Hook called from initViews after every child view is looked up and before the province
     * request starts.
     */
    private void onInit() {

    }


}
