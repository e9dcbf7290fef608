/*
 * Shows a three-column location chooser of province or group, city and zone, built from
 * NumberPickers inflated from a layout. getaddressinfo loads provinces, cities and zones from
 * LocationDao into a list and maps keyed by id string, then adds two extra groups and a
 * placeholder at row 0. initView fills the columns, preselects from an AddressInfo when one was
 * set, records the chosen ids through updateSelection, and attaches value-change listeners that
 * take over afterwards. The expected order is constructor, getaddressinfo, optionally setAddress,
 * then initView.
 */
package com.quavario.hongniang.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.City;
import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.model.Province;
import com.quavario.hongniang.model.Zone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AddressInfo;
import unnamed.CityPickerCityListener;
import unnamed.CityPickerCountryListener;
import unnamed.CityPickerDistrictListener;
import unnamed.LocationDao;
import unnamed.RegionData;

public class CityPicker extends LinearLayout {

	/**
	 * Row of the selected city; only the static accessors touch it, and the local of the same name
	 * in initView shadows it.
	 */
	private int cityIndex;
	private List<Province> provinces = new ArrayList<Province>();
	/**
	 * Keyed by String.valueOf(provinceId); key "0" holds the single placeholder city that
	 * getaddressinfo adds.
	 */
	private HashMap<String, List<City>> citiesByProvince = new HashMap<String, List<City>>();
	/**
	 * Keyed by String.valueOf(cityId); key "0" holds the single placeholder zone.
	 */
	private HashMap<String, List<Zone>> zonesByCity = new HashMap<String, List<Zone>>();
	/**
	 * Name arrays start empty so setupPicker can read their length before any data is loaded; with
	 * no names the province column clamps its max to 0.
	 */
	private String[] provinceNames = new String[] {};
	private String[] zoneNames = new String[] {};
	private NumberPicker provincePicker;
	private NumberPicker cityPicker;
	private NumberPicker zonePicker;
	/**
	 * After getaddressinfo, the row of the last regular province, counting the placeholder at row
	 * 0; the two extra groups sit at domesticIndex+1 and domesticIndex+2.
	 */
	private int domesticIndex;
	/**
	 * Row of the chosen group in the first column: 0 by default, and domesticIndex+1 or
	 * domesticIndex+2 when an address points outside the regular provinces.
	 */
	private int specialIndex;
	private int zoneIndex;
	/**
	 * These are constant expressions, so they can serve as case labels in the switch in
	 * setupPicker.
	 */
	private final int provinceLevel = 1;
	private final int cityLevel = 2;
	private final int zoneLevel = 3;
	private Context context;
	/**
	 * Selected ids are kept as decimal strings; updateSelection writes them and parses provinceId
	 * back to an int.
	 */
	private String cityId;
	private String provinceId;
	private String zoneId;
	/**
	 * Filled from listMainCountries only when a preselected address falls in the country branch of
	 * initView.
	 */
	private List<LocationNode> countryNodes = new ArrayList<LocationNode>();
	private String[] cityNames = new String[] {};
	private AddressInfo address;
	private String countryId;
	private LocationDao dataManager;
	/**
	 * Names from this list fill the zone column under province 32; findLocationIndex reloads it if
	 * it is null.
	 */
	public List<LocationNode> locations;

	public CityPicker(Context context) {
		super(context);
		this.context = context;
		this.dataManager = new LocationDao(context);
		// Loaded here because initView reads locations.size() directly when preselecting province
		// 32.
		locations=dataManager.listDefaultCities();
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.dataManager = new LocationDao(context);
		locations=dataManager.listDefaultCities();
	}

	// Static accessors to the picker state.
	public static int getProvinceIndex(CityPicker picker) {
		return picker.specialIndex;
	}

	public static int setProvinceIndex(CityPicker picker, int specialIndex) {
		picker.specialIndex = specialIndex;
		return specialIndex;
	}

	public static String setSelectedProvinceId(CityPicker picker, String provinceId) {
		picker.provinceId = provinceId;
		return provinceId;
	}

	public static List setCountryNodes(CityPicker picker, List countryNodes) {
		picker.countryNodes = countryNodes;
		return countryNodes;
	}

	public static void updateSelection(CityPicker picker, int countryIdInt, int provincePosition,
			int cityPosition, int zonePosition) {
		picker.updateSelection(countryIdInt, provincePosition, cityPosition, zonePosition);
	}

	public static void updateRegionSelection(CityPicker picker, int countryIdInt,
			int provincePosition, int cityPosition, int zonePosition, int fallbackProvinceId) {
		picker.updateSelection(countryIdInt, provincePosition, cityPosition, zonePosition,
				fallbackProvinceId);
	}

	public static void refreshColumn(CityPicker picker, NumberPicker numberPicker, int value, int level) {
		picker.setupPicker(numberPicker, value, level);
	}

	public static String[] setCityNames(CityPicker picker, String[] cityNames) {
		picker.cityNames = cityNames;
		return cityNames;
	}

	public static int setCityIndex(CityPicker picker, int cityIndex) {
		picker.cityIndex = cityIndex;
		return cityIndex;
	}

	public static NumberPicker getCityNumberPicker(CityPicker picker) {
		return picker.cityPicker;
	}

	public static String[] setDistrictNames(CityPicker picker, String[] zoneNames) {
		picker.zoneNames = zoneNames;
		return zoneNames;
	}

	public static int setDistrictIndex(CityPicker picker, int zoneIndex) {
		picker.zoneIndex = zoneIndex;
		return zoneIndex;
	}

	public static NumberPicker getDistrictNumberPicker(CityPicker picker) {
		return picker.zonePicker;
	}

	public static int getProvinceCount(CityPicker picker) {
		return picker.domesticIndex;
	}

	public static List getCountryNodes(CityPicker picker) {
		return picker.countryNodes;
	}

	public static LocationDao getLocationData(CityPicker picker) {
		return picker.dataManager;
	}

	public static String[] getCityNames(CityPicker picker) {
		return picker.cityNames;
	}

	public static List getProvinces(CityPicker picker) {
		return picker.provinces;
	}

	public static String getSelectedProvinceId(CityPicker picker) {
		return picker.provinceId;
	}

	public static HashMap getAllCities(CityPicker picker) {
		return picker.citiesByProvince;
	}

	public static HashMap getAllDistricts(CityPicker picker) {
		return picker.zonesByCity;
	}

	public static int getCityIndex(CityPicker picker) {
		return picker.cityIndex;
	}

	public static String[] getDistrictNames(CityPicker picker) {
		return picker.zoneNames;
	}

	public static int getDistrictIndex(CityPicker picker) {
		return picker.zoneIndex;
	}

	public AddressInfo getAddress() {
		return address;
	}

	public String getCityId() {
		return cityId;
	}

	public Context getCityPickerContext() {
		return context;
	}

	public String getCountryId() {
		return countryId;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public String getZoneId() {
		return zoneId;
	}

	/**
	 * Linear search that returns the first matching row, or -1 when none matches; the other index
	 * helpers below keep the same contract for their own id field.
	 */
	private int indexOfCity(List<City> cities, int cityId) {
		for (int i = 0; i < cities.size(); i++) {
			if (cities.get(i).cityId == cityId) {
				return i;
			}
		}
		return -1;
	}

	private int indexOfCountryNode(List<LocationNode> nodes, int id) {
		for (int i = 0; i < nodes.size(); i++) {
			if (nodes.get(i).id == id) {
				return i;
			}
		}
		return -1;
	}

	private int indexOfLocation(List<LocationNode> locations, int id) {
		for (int i = 0; i < locations.size(); i++) {
			if (locations.get(i).id == id) {
				return i;
			}
		}
		return -1;
	}

	private int indexOfProvince(List<Province> provinces, int provinceId) {
		for (int i = 0; i < provinces.size(); i++) {
			if (provinces.get(i).provinceId == provinceId) {
				return i;
			}
		}
		return -1;
	}
	
	private int indexOfZone(List<Zone> zones, int zoneId) {
		for (int i = 0; i < zones.size(); i++) {
			if (zones.get(i).zoneId == zoneId) {
				return i;
			}
		}
		return -1;
	}
	
	/**
	 * Requires getaddressinfo to have run first, because the default branch reads provinces.get(0)
	 * and the first city of that province.
	 */
	public void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.city_picker, this);
		RegionData regionData = RegionData.getInstance();

		provincePicker = ((NumberPicker) findViewById(R.id.NumberPickerProvice));
		cityPicker = ((NumberPicker) findViewById(R.id.NumberPickerCity));
		zonePicker = ((NumberPicker) findViewById(R.id.NumberPickerDistrict));
		
		// An address whose countryId and provinceId are both 0 counts as no address and takes the
		// default branch.
		if (address != null
				&& (address.countryId != 0 || address.provinceId != 0)) {
			provinceNames = regionData.getProvinceNames(provinces);
			int cityIndex=0;
			// With countryId 50, a provinceId of at most 31 uses the regular city and zone tables
			// keyed by the address ids.
			if (address.countryId == 50
					&& address.provinceId <= 31) {
				cityNames = regionData.getCityNames(citiesByProvince,
						String.valueOf(address.provinceId));
				zoneNames = regionData.getZoneNames(zonesByCity,
						String.valueOf(address.cityId));
			} else if (address.countryId == 50
					&& address.provinceId >= 32) {
				// Selects the second extra group. Its city column comes from listSpecialProvinces,
				// and its zone column depends on whether provinceId is 32, 33 or 34.
				specialIndex = domesticIndex + 2;
				List<LocationNode> list=dataManager.listSpecialProvinces();
				cityNames =regionData.getNodeNames(list);
				// This is the local cityIndex: the row of provinceId in the special list, or -1.
				cityIndex=indexOfLocation(list,address.provinceId);
				zoneNames = new String[] { " " };
				// For 32 the zone column lists every default location, and for 33 and 34 it holds
				// one city name looked up by a fixed id; any other id keeps the single blank
				// entry.
				if(address.provinceId==32){
					zoneNames=new String[locations.size()];
					int i=0;
					for(LocationNode ln:locations){
						zoneNames[i]=ln.name;
						i++;
					}
				} else if(address.provinceId==33){
					zoneNames=new String[]{dataManager.getCityName(371)};
				} else if(address.provinceId==34){
					zoneNames=new String[]{dataManager.getCityName(370)};
				}
			} else {
				// Any other country selects the first extra group, lists the main countries in the
				// city column and shows a blank zone.
				specialIndex = domesticIndex + 1;
				countryNodes = dataManager.listMainCountries();
				cityNames = regionData.getNodeNames(countryNodes);
				zoneNames = new String[] { " " };
			}
			List<City> cities = citiesByProvince.get(String
					.valueOf(address.provinceId));
			List<Zone> zones=zonesByCity.get(String.valueOf(address.cityId));
			int zone=0;
			// zones is null when the city id has no entry in the map; zone then stays 0.
			if(zones!=null){
				zone=indexOfZone(zones,address.zoneId);
			}
			if (address.countryId == 50 && address.provinceId <= 31) {
				int i = indexOfProvince(provinces, address.provinceId);
				int j = indexOfCity(cities, address.cityId);
				// Only the zone row falls back to 0 when it is not found; i and j are passed on as
				// found.
				if (zone < 0) {
					zone = 0;
				}
				// In this branch the ids are copied straight from the address rather than going
				// through updateSelection.
				setupPicker(provincePicker, i, 1);
				setupPicker(cityPicker, j, 2);
				setupPicker(zonePicker, zone, 3);
				countryId = String.valueOf(address.countryId);
				provinceId = String.valueOf(address.provinceId);
				cityId = String.valueOf(address.cityId);
				zoneId = String.valueOf(address.zoneId);
			} else if (address.countryId == 50
					&& address.provinceId >= 32) {
				// Rows 33 and 32 are fixed positions in the first column; they are not computed
				// from domesticIndex.
				setupPicker(provincePicker, 33, 1);
				setupPicker(cityPicker, cityIndex, 2);
				if(address.provinceId==32){
					int zoneInt=findLocationIndex(address.cityId);
					setupPicker(zonePicker, zoneInt, 3);
				} else {
					setupPicker(zonePicker, 0, 3);
				}
				// provincePosition -1 makes the fallback argument supply provinceId, and cityId
				// goes in as cityPosition. For example, provinceId 33 gives countryId "50",
				// provinceId "33", cityId "371", and a zoneId taken from the zones of "371", or
				// "0".
				updateSelection(50, -1,address.cityId, 0,address.provinceId);
			} else if(address.countryId<19){
				setupPicker(provincePicker, 32, 1);
				int state = indexOfCountryNode(countryNodes, address.countryId);
				setupPicker(cityPicker, state, 2);
				setupPicker(zonePicker, 0, 3);
				// provincePosition 0 sets provinceId from the province at row 0, the placeholder.
				updateSelection(address.countryId,0, 0, 0);
			}

		} else {
			// Without an address, every column shows its first row and the selection becomes
			// country 50 with row 0 at each level.
			provinceNames = regionData.getProvinceNames(provinces);
			cityNames = regionData.getCityNames(citiesByProvince,
					String.valueOf(0));
			List<City> cities = citiesByProvince.get(String
					.valueOf(provinces.get(0).provinceId));
			zoneNames = regionData.getZoneNames(zonesByCity,
					String.valueOf(cities.get(0).cityId));
			specialIndex = 0;
			setupPicker(provincePicker, 0, 1);
			setupPicker(cityPicker, 0, 2);
			setupPicker(zonePicker, 0, 3);
			updateSelection(50, 0, 0, 0);
		}

		provincePicker.setOnValueChangedListener(new CityPickerCountryListener(
				this,regionData));

		cityPicker
				.setOnValueChangedListener(new CityPickerCityListener(this,regionData));

		zonePicker.setOnValueChangedListener(new CityPickerDistrictListener(
				this));
	}

	/**
	 * Returns the row of id in locations, or -1 when it is absent or when there is no dataManager.
	 */
	private int findLocationIndex(int id) {
		if(dataManager==null){
			return -1;
		}
		if(locations==null){
			locations=dataManager.listDefaultCities();
		}
		for(int i=0;i<locations.size();i++){
			if(locations.get(i).id==id){
				return i;
			}
		}
		return -1;
	}

	/**
	 * Loads the names for the given level into one column, then shows it and selects value. value
	 * is used as given, so callers must pass a row inside the new range.
	 */
	private void setupPicker(NumberPicker picker, int value, int level) {
		picker.setMinValue(0);
		switch (level) {
		case provinceLevel:
			int maxProvince = provinceNames.length - 1;
			picker.setMaxValue(maxProvince < 0 ? 0 : maxProvince);// 动态判断当level为1的时候去获取省的名字
			picker.setDisplayedValues(provinceNames);
			break;
		case cityLevel:
			// 等于2的时候获取城市的名字
			if (cityNames.length > picker.getMaxValue()) {
				picker.setDisplayedValues(cityNames);
				picker.setMaxValue(cityNames.length - 1);
			} else {
				picker.setMaxValue(cityNames.length - 1);
				picker.setDisplayedValues(cityNames);
			}
			break;
		case zoneLevel:
			// 等于3的时候获取zone
			if (zoneNames == null || zoneNames.length == 0) {
				// A null or empty array is set, and the method returns before visibility, focus
				// and value are touched, leaving the old max in place.
				picker.setDisplayedValues(zoneNames);
				return;
			}
			if (zoneNames.length > picker.getMaxValue()) {
				picker.setDisplayedValues(zoneNames);
				picker.setMaxValue(zoneNames.length - 1);
			} else {
				picker.setMaxValue(zoneNames.length - 1);
				picker.setDisplayedValues(zoneNames);
			}
			break;
		default:
			break;
		}

		picker.setVisibility(View.VISIBLE);
		// Keeps the picker's inner text field from taking focus.
		picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		picker.setValue(value);
	}
	
	/**
	 * A fallbackProvinceId of -1 means no fallback, since only positive fallbacks are used.
	 */
	private void updateSelection(int countryIdInt, int provincePosition, int cityPosition, int zonePosition){
		updateSelection(countryIdInt,provincePosition,cityPosition,zonePosition,-1);
	}

	/**
	 * A negative argument leaves that part of the selection unchanged. The positions are rows in
	 * provinces and in the city and zone lists of the current provinceId and cityId, so the steps
	 * must run in this order, each one reading the id the step before it wrote.
	 */
	private void updateSelection(int countryIdInt, int provincePosition, int cityPosition,
			int zonePosition, int fallbackProvinceId) {
		if (countryIdInt >= 0) {
			countryId = String.valueOf(countryIdInt);
		}
		if (provincePosition >= 0) {
			provinceId = String.valueOf(this.provinces
					.get(provincePosition).provinceId);
		}else if(fallbackProvinceId > 0){
			provinceId=String.valueOf(fallbackProvinceId);
		}
		if (cityPosition >= 0) {
			// This parse requires provinceId to already hold a number, set either by this call or
			// by an earlier one.
			if (Integer.parseInt(this.provinceId) != 32) {
				List<City> cities = this.citiesByProvince
						.get(this.provinceId);
				// A position beyond the list keeps the previous cityId.
				if (cities != null && cities.size() > cityPosition) {
					this.cityId = String.valueOf(cities
							.get(cityPosition).cityId);
				}
				// For 33 and 34 the city id is fixed to 371 or 370, whatever the list lookup gave.
				if ((Integer.parseInt(this.provinceId) == 33)
						|| (Integer.parseInt(this.provinceId) == 34)) {
					this.cityId = String
							.valueOf(Integer.parseInt(this.provinceId) == 33 ? 371
									: 370);
				}
			} else {
				// Under province 32 the argument is taken as an id, not as a row.
				this.cityId = String.valueOf(cityPosition);
			}
		}
		if (zonePosition >= 0) {
			// zoneId becomes "0" when the chosen city has no zones or the province is 32;
			// otherwise zonePosition indexes the zones of the city that was just set.
			if ((zonesByCity.get(cityId) == null)
					|| (zonesByCity.get(cityId).size() == 0)||Integer.parseInt(this.provinceId) == 32) {
				this.zoneId = "0";
			} else {
				this.zoneId = String.valueOf(this.zonesByCity
						.get(this.cityId).get(zonePosition).zoneId);
			}
		}
	}

	/**
	 * Builds the first column and the id-keyed maps from LocationDao. For example, 34 province
	 * nodes keep the first 31, so domesticIndex is 30. The two extra groups are built with the
	 * list sizes of the moment, 31 and 32, and cities load for all 33. Then the placeholder is
	 * inserted at row 0, which shifts the groups to rows 32 and 33 and makes domesticIndex 31.
	 */
	public void getaddressinfo() {
		List<LocationNode> provincenodes = dataManager.listProvinces();
		// The last three province nodes are left out.
		for (int i = 0; i < provincenodes.size() - 3; i++) {
			LocationNode node = provincenodes.get(i);
			Province prov = new Province();
			prov.provinceId = node.id;
			prov.provinceName = node.name;
			provinces.add(prov);
		}
		domesticIndex = -1 + provinces.size();
		// Rows domesticIndex+1 and domesticIndex+2 equal the current size, so both groups are
		// appended.
		provinces.add(1 + domesticIndex, new Province(provinces.size(), "国外"));
		provinces.add(2 + domesticIndex, new Province(provinces.size(), "港/澳/台"));
		for (Province province : this.provinces) {
			List<City> cities = dataManager.listCityZones(province.provinceId);
			this.citiesByProvince.put(String.valueOf(province.provinceId),
					cities);
			// A city id that appears under two provinces keeps the zones of the later one.
			for (City citiy : cities) {
				List<Zone> zones = citiy.zoneList;
				this.zonesByCity
						.put(String.valueOf(citiy.cityId), zones);
			}
		}
		// The placeholder row uses key "0" in both maps.
		Province province = new Province();
		List<City> cities = new ArrayList<City>();
		List<Zone> zones = new ArrayList<Zone>();
		City city = new City();
		city.cityId=0;
		city.cityName="请选择";
		cities.add(city);
		Zone zone=new Zone();
		zone.zoneId=0;
		zone.zoneName="请选择";
		zones.add(zone);
		province.provinceName = "请选择";
		province.provinceRemark = "请选择";
		citiesByProvince.put("0", cities);
		zonesByCity.put("0", zones);
		provinces.add(0, province);
		// Makes up for the shift at row 0, so domesticIndex still marks the last regular province.
		domesticIndex++;
	}

	public void setAddress(AddressInfo address) {
		this.address = address;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}
}
