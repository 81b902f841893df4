/*
 * Shows a list that walks the user from province to city to county, or to a market within a
 * province, and reports the pick to a listener. Each tap sets `level`, `refreshItems` rebuilds the
 * shared `items` list for that level, and the item click handler either reports a result or loads
 * the next level with `getLocation` and refreshes again. `selectedLocation` gathers the chosen ids
 * as the user goes deeper. `selectLevel` sets the depth at which a pick ends the walk. Markets
 * load once per province into `marketsByProvince` when `canShowMarkets` is on.
 */
package com.cyrotec.app.mass.tools.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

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
import com.cyrotec.app.plugin.common.listener.LocationListener;
import com.cyrotec.app.plugin.common.util.DialogHelper;
import com.cyrotec.app.plugin.common.util.XClickUtil;
import com.cyrotec.app.util.ToastUtil;

import org.apache.http.Header;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseLocationView extends LinearLayout implements
		View.OnClickListener {
	/**
	 * Filled in step by step as province, city and county are picked; drilling into a new province
	 * resets city and county to 0.
	 */
	LocationEntity selectedLocation = new LocationEntity(0, 0, 0);
	TextView provinceView;
	TextView cityView;
	TextView switchView;
	onLocationSecetedListener selectedListener;
	private View locationLayout;
	/**
	 * Entities from the latest province, city and county requests; each list backs `items` while
	 * its level is shown.
	 */
	List<SubLocationEntity> provinces = new ArrayList<SubLocationEntity>();
	List<SubLocationEntity> cities = new ArrayList<SubLocationEntity>();
	List<SubLocationEntity> counties = new ArrayList<SubLocationEntity>();
	/**
	 * Market lists keyed by province id; a filled entry is reused, so markets for a province are
	 * requested only once.
	 */
	SparseArray<ArrayList<UnitEntity>> marketsByProvince = new SparseArray<ArrayList<UnitEntity>>();
	private ListView listView;
	/**
	 * Backing list for the adapter; every row maps the key "name" to one entity, and it is cleared
	 * and refilled in place on each refresh.
	 */
	ArrayList<HashMap<String, SubLocationEntity>> items = new ArrayList<HashMap<String, SubLocationEntity>>();
	private SimpleAdapter adapter;
	/**
	 * Level now shown, which is also the level the click handler reads when a row is tapped.
	 */
	int level = 1;
	/**
	 * Enables the city/market switch and the market requests.
	 */
	boolean canShowMarkets;
	private boolean citiesSelected;

	/**
	 * Province, city and county are depths 1 to 3; the market level uses a separate value so it
	 * never matches a depth.
	 */
	private static final int PROVINCE_LEVEL = 1;
	private static final int CITY_LEVEL = 2;
	private static final int COUNTY_LEVEL = 3;
	private static final int MARKET_LEVEL = 100;
	/**
	 * Depth at which a tap reports a result instead of loading the next level; by default the walk
	 * runs down to county.
	 */
	int selectLevel = COUNTY_LEVEL;

	/**
	 * Each constructor ends in `initViews`, which also starts the first province request.
	 */
	public ChooseLocationView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public ChooseLocationView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public ChooseLocationView(Context context) {
		super(context);
		initViews();
	}

	@Override
	public void onClick(View view) {
		// Returns early when XClickUtil reports a fast repeat click on this view.
		if (XClickUtil.isFastDoubleClick(this.hashCode(), view)) {
			return;
		}

		switch (view.getId()) {
		case R.id.tv_province:
			level = PROVINCE_LEVEL;
			refreshItems();
			break;
		case R.id.tv_city:
			level = CITY_LEVEL;
			refreshItems();
			// Going back to cities also sets the switch back to offering markets.
			if(canShowMarkets)
				updateSwitchText(false);
			break;
		case R.id.tv_switch_city_and_market:
			// Flips `citiesSelected`; for example false becomes true, so the market list is shown
			// and the label offers cities. When `canShowMarkets` is off the flag does not change,
			// so the city list is shown.
			updateSwitchText(!citiesSelected);
			level = citiesSelected ? MARKET_LEVEL : CITY_LEVEL;
			refreshItems();
			break;
		}
	}

	public void setCanShowMarkets(boolean canShowMarkets) {
		this.canShowMarkets = canShowMarkets;
	}

	private void initViews() {
		// Inflating into this layout must come first, because each `findViewById` below looks
		// inside the inflated views.
		LayoutInflater.from(getContext()).inflate(R.layout.view_choose_location_listview, this, true);

		listView = (ListView) findViewById(R.id.lv_choose_location);
		provinceView = (TextView) findViewById(R.id.tv_province);
		provinceView.setOnClickListener(this);
		switchView = (TextView) findViewById(R.id.tv_switch_city_and_market);
		switchView.setOnClickListener(this);
		cityView = (TextView) findViewById(R.id.tv_city);
		cityView.setOnClickListener(this);
		locationLayout = findViewById(R.id.ll_seleced_location);
		// Parent id 0 asks for the top-level list; the callback stores it as provinces and shows
		// it.
		getLocation(0, new LocationListener() {
			@Override
			public void locationCallBack(List entites) {
				provinces = entites;
				refreshItems();
			}
		});
	}

	/**
	 * 根据parentId获得区域列表
	 *
	 * @param parentId
	 * @param listener
	 */
	public void getLocation(long parentId, final LocationListener listener) {
		// The progress dialog is dismissed in both callbacks below.
		DialogHelper.showProgressDialog(BaseYMTApp.getApp().getCurrentActivity());
		API.a(new SupplyApi.LocationSublistRequest(parentId),
				new APICallback<SupplyApi.LocationSublistResponse>() {
					@Override
					public void completedResponse(IAPIRequest request,
												  IAPIResponse response_) {
						final SupplyApi.LocationSublistResponse response = (SupplyApi.LocationSublistResponse) response_;
						DialogHelper.dismissProgressDialog();
						// The listener is called only on a non-error status with non-null data, so
						// on a failed request the list stays as it was.
						if (!response.isStatusError() && response.data != null)
							listener.locationCallBack(response.data);
						}

					@Override
					public void failedResponse(int statusCode, String content,
											   Header[] headers) {
						super.failedResponse(statusCode, content, headers);
						DialogHelper.dismissProgressDialog();
						ToastUtil.a("位置信息请求失败");
					}
				}, YmtPluginApp.getInstance().getCurrentStagPage());
	}

	final void refreshItems() {
		// Each branch sets which header views are visible for its level, then refills `items`.
		if (level == PROVINCE_LEVEL) {
			locationLayout.setVisibility(View.GONE);
			provinceView.setVisibility(View.GONE);
			cityView.setVisibility(View.GONE);

			items.clear();

			// Row 0 is an "all" row with id -1, so a tapped row at position p maps to index p - 1
			// of the source list.
			SubLocationEntity thisEntity = new SubLocationEntity();
			thisEntity.id = -1;
			thisEntity.name = getResources().getString(R.string.all_Province);
			HashMap<String, SubLocationEntity> map = new HashMap<String, SubLocationEntity>();
			map.put("name", thisEntity);
			items.add(map);

			for (SubLocationEntity entity : provinces) {
				map = new HashMap<String, SubLocationEntity>();
				map.put("name", entity);
				items.add(map);
			}
		} else if (level == CITY_LEVEL) {
			locationLayout.setVisibility(View.VISIBLE);
			provinceView.setVisibility(View.VISIBLE);
			cityView.setVisibility(View.GONE);

			items.clear();

			SubLocationEntity thisEntity = new SubLocationEntity();
			thisEntity.id = -1;
			thisEntity.name = getResources().getString(
					R.string.all_location);
			HashMap<String, SubLocationEntity> map = new HashMap<String, SubLocationEntity>();
			map.put("name", thisEntity);
			items.add(map);

			for (SubLocationEntity entity : cities) {
				map = new HashMap<String, SubLocationEntity>();
				map.put("name", entity);
				items.add(map);
			}
		}else if (level == COUNTY_LEVEL){
			provinceView.setVisibility(View.VISIBLE);
			cityView.setVisibility(View.VISIBLE);

			items.clear();

			SubLocationEntity thisEntity = new SubLocationEntity();
			thisEntity.id = -1;
			thisEntity.name = getResources().getString(
					R.string.all_location);
			HashMap<String, SubLocationEntity> map = new HashMap<String, SubLocationEntity>();
			map.put("name", thisEntity);
			items.add(map);

			for (SubLocationEntity entity : counties) {
				map = new HashMap<String, SubLocationEntity>();
				map.put("name", entity);
				items.add(map);
			}
		}else if(level == MARKET_LEVEL){
			// The market list has no "all" row, so a position indexes the province's market list
			// directly; it stays empty until those markets are cached.
			provinceView.setVisibility(View.VISIBLE);
			cityView.setVisibility(View.GONE);
			items.clear();
			if(marketsByProvince.get(selectedLocation.getProvince_id()) != null)
				for (UnitEntity entity : marketsByProvince.get(selectedLocation.getProvince_id())) {
					HashMap<String, SubLocationEntity> map = new HashMap<String, SubLocationEntity>();
					SubLocationEntity subLocationEntity = new SubLocationEntity();
					subLocationEntity.id = entity.getId();
					subLocationEntity.name = entity.getName();
					map.put("name", subLocationEntity);
					items.add(map);
				}
		}
		// The adapter and click listener are built only on the first call; later calls just tell
		// the adapter that `items` changed.
		if (adapter == null) {
			// SimpleAdapter sets the row text from the toString of the entity under "name".
			adapter = new SimpleAdapter(getContext(), items,
					R.layout.list_item_choose_location, new String[] { "name" },
					new int[] { R.id.tv_location_name });
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
										final int position, long arg3) {
					if (XClickUtil.isFastDoubleClick()) {
						return;
					}
					switch (level) {
						case PROVINCE_LEVEL:
							// The "all provinces" row reports id 0 and ends the walk.
							if(items.get(position).get("name") != null && items.get(position).get("name").id == -1 && items.get(position).get("name").name != null) {//‘全部省’
								if (selectedListener != null)
									selectedListener.onLocationSelected(0, selectedLocation, getResources().getString(R.string.all_Province));
								return;
							}
							// At province depth the tap reports the province; for example position
							// 3 reports `provinces.get(2).id`.
							if(selectLevel == PROVINCE_LEVEL && selectedListener != null){
								if (items != null && items.get(position) != null && items.get(position).get("name") != null && items.get(position).get("name").name != null) {
									String provinceName = items.get(position).get("name").name;
									selectedLocation.setDisplayName(provinceName);
									selectedLocation.setProvince_id(
											(int) provinces.get(position - 1).id);
									selectedListener.onLocationSelected(
											(int)provinces.get(position - 1).id,
											selectedLocation, provinceName);
									provinceView.setText(items.get(position).get(
											"name").name);
								}
								break;
							}
							// Otherwise the province is stored, city and county are reset, and the
							// cities request moves the view to city level.
							provinceView.setText(items.get(position).get("name").name);
							selectedLocation.setProvince_id(
									(int) provinces.get(position - 1).id);
							selectedLocation.setCity_id(0);
							selectedLocation.setCounty_id(0);
							getLocation(provinces.get(position - 1).id,
									new LocationListener() {
										@Override
										public void locationCallBack(
												List entites) {
											cities.clear();
											cities.addAll(entites);
											level = CITY_LEVEL;
											refreshItems();
											final int provinceId = selectedLocation.getProvince_id();
											// Only a positive province id triggers the market
											// lookup.
											if (canShowMarkets && provinceId > 0) {
												if (marketsByProvince.get(provinceId) == null) {
													final ArrayList<UnitEntity> markets = new ArrayList<>();
													// `markets` is filled in the callback and cached
													// only on a non-error status, so a failed request is
													// tried again on the next visit.
													API.a(new UnitApi.MarkListRequest(provinceId), new APICallback<UnitApi.MarkListResponse>() {
														@Override
														public void completedResponse(IAPIRequest request, IAPIResponse response_) {
															final UnitApi.MarkListResponse response = (UnitApi.MarkListResponse) response_;
															DialogHelper.dismissProgressDialog();
															if (!response.isStatusError()) {
																markets.addAll(response.data);
																marketsByProvince.put(provinceId, markets);
																// The switch is shown only when the province has at
																// least one market.
																switchView.setVisibility(marketsByProvince.get(provinceId).size() > 0 ? VISIBLE : GONE);
															}
														}

														@Override
														public void failedResponse(int statusCode, String content, Header[] headers) {
															super.failedResponse(statusCode, content, headers);
															DialogHelper.dismissProgressDialog();
															ToastUtil.a("市场信息请求失败");
														}
													}, YmtPluginApp.getInstance().getCurrentStagPage());
												} else {
													switchView.setVisibility(marketsByProvince.get(provinceId).size() > 0 ? VISIBLE : GONE);

												}
											}
										}
									});
							break;
						case CITY_LEVEL:
							// The "all cities" row reports the province id with the province
							// header text as the name.
							if (items.get(position).get("name") != null && items.get(position).get("name").id == -1) {//‘全部市’
								if (selectedListener != null)
									selectedListener.onLocationSelected(
											selectedLocation.getProvince_id(),
											selectedLocation, provinceView.getText().toString());
							}else if (selectLevel == CITY_LEVEL && selectedListener != null) {
								// The name reported is the province text followed by the city
								// name.
								String  cityName = provinceView.getText().toString()
										+ items.get(position).get("name").name;
								selectedLocation.setDisplayName(cityName);
								selectedLocation.setCity_id((int)cities.get(position - 1).id);
								selectedListener.onLocationSelected(
										(int)cities.get(position - 1).id,
										selectedLocation, cityName);
							}else{
								// The city is stored and its counties are requested.
								cityView.setText(items.get(position).get("name").name);

								counties.clear();
								selectedLocation.setCity_id((int)cities.get(position - 1).id);
								getLocation(cities.get(position - 1).id,
										new LocationListener() {
											@Override
											public void locationCallBack(
													List entites) {
												// An empty county list, or a province id below 5,
												// ends the walk at the city when a listener is set;
												// without a listener the code falls through to a
												// county list that holds only the "all" row.
												if (entites == null || entites.size() == 0 || selectedLocation.getProvince_id() < 5) {
													if (selectedListener != null) {
														selectedListener.onLocationSelected(
																(int)cities.get(position - 1).id,
																selectedLocation, provinceView.getText().toString() + cityView.getText().toString());
														return;
													}

												}
												if (entites != null) {
													counties.addAll(entites);
												}
												level = COUNTY_LEVEL;
												refreshItems();
												// The switch is hidden at county level.
												if (canShowMarkets)
													switchView.setVisibility(GONE);
											}
										});
							}
							break;
						case COUNTY_LEVEL:
							// The "all" row reports the city id with the city header text as the
							// name.
							if (items.get(position).get("name").id == -1) {//‘全部区'
								selectedLocation.setDisplayName(cityView.getText().toString());
								if (selectedListener != null)
									selectedListener.onLocationSelected(
											selectedLocation.getCity_id(),
											selectedLocation, cityView.getText().toString());
							}else {
								selectedLocation.setCounty_id(
										(int)counties.get(position - 1).id);
								if (selectedListener != null) {
									// The name reported joins the province, city and county texts.
									String  countyName = provinceView.getText().toString()
											+ cityView.getText().toString()
											+ items.get(position).get("name").name;
									selectedLocation.setDisplayName(countyName);
									selectedListener.onLocationSelected(
											(int)counties.get(position - 1).id,
											selectedLocation, countyName);
								}
							}
							break;
						case MARKET_LEVEL:
							if(selectedListener != null){
								// The market and the province id are put into a new
								// LocationEntity, so `selectedLocation` keeps its ids.
								UnitEntity unitEntity = marketsByProvince.get(selectedLocation.getProvince_id()).get(position);
								LocationEntity marketLocation = new LocationEntity((int)unitEntity.getId(), selectedLocation.getProvince_id());
								String marketName = unitEntity.getName();
								marketLocation.setDisplayName(marketName);
								selectedListener.onLocationSelected((int) unitEntity.getId(), marketLocation,marketName);
							}
							break;
					}
				}
			});
		} else {
			adapter.notifyDataSetChanged();
		}
	}

	public void setOnLocationSecetedListener(
			onLocationSecetedListener selectedListener) {
		this.selectedListener = selectedListener;
	}

	public interface onLocationSecetedListener {
		void onLocationSelected(int id, LocationEntity entity, String name);
	}

	public void setSelectLevel(int selectLevel) {
		this.selectLevel = selectLevel;
	}

	/**
	 * Without `canShowMarkets` this does nothing, so neither the flag nor the switch changes.
	 */
	private void updateSwitchText(boolean isCitiesSelected) {
		if(canShowMarkets){
			citiesSelected = isCitiesSelected;
			switchView.setVisibility(VISIBLE);
			switchView.setText(isCitiesSelected ? getResources().getString(R.string.choose_location_select_cities)
					:getResources().getString(R.string.choose_location_select_markets));
		}
	}
}
