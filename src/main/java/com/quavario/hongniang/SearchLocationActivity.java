/*
 * Lets the user choose a place with the Baidu map SDK. It locates the device, then lists places
 * near the fix, or places that match a keyword in the configured city, with a list footer that
 * offers the next page. The action bar, the PoiSearch, the location client and the suggestion
 * search are built lazily from onPrepareOptionsMenu rather than onCreate. Results arrive through
 * the geocoder, POI and suggestion listener methods, which swap in a new poiList, rebuild the
 * adapter and set the footer from the page size of 15. The static accessors at the end expose
 * fields, page counters and both searches to other classes, and onDestroy releases the SDK search
 * objects.
 */
package com.quavario.hongniang;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;

import java.util.ArrayList;
import java.util.List;

import unnamed.ApiRequestHelper;
import unnamed.BaseDialogActivity;
import unnamed.LocationBackClickListener;
import unnamed.LocationDao;
import unnamed.LocationDialogCancelListener;
import unnamed.LocationDialogRetryListener;
import unnamed.LocationModeClickListener;
import unnamed.LocationPanelShowListener;
import unnamed.LocationReceiveListener;
import unnamed.LocationResultAdapter;
import unnamed.LocationSearchClickListener2;
import unnamed.LocationUtils;
import unnamed.SearchTextWatcher;
import unnamed.SuggestionResultListener;
import unnamed.TextHelper;
import unnamed.ToastHelper;
import unnamed.UserSession;

public class SearchLocationActivity extends BaseDialogActivity implements
		OnGetGeoCoderResultListener, OnGetPoiSearchResultListener,
		OnGetSuggestionResultListener {

	private ImageView backIcon;
	private TextView titleText;
	private ImageView searchIcon;
	private AutoCompleteTextView searchInput;
	private TextView locationText;
	/**
	 * True while the search input is in use; onKeyDown reads it to decide whether Back leaves
	 * search mode or closes the screen, and only setSearching and onKeyDown change it.
	 */
	private boolean searching;

	private ListView resultList;
	private View loadMoreView;

	private PoiSearch poiSearch = null;
	private String cityName;
	private LatLng location;
	private final int TYPE_CITY = 1;
	private final int TYPE_NEARBY = 2;
	private int searchType;
	/**
	 * Each successful result callback replaces this list with the SDK's list instead of appending
	 * to it, so a later page is shown on its own rather than after earlier pages.
	 */
	private List<PoiInfo> poiList = new ArrayList<PoiInfo>();
	private List<String> suggestions;
	private LocationResultAdapter resultAdapter;
	/**
	 * Row of the preselected place in poiList, where -1 means none. addCurrentLocationItem sets it
	 * to 1 when it reinserts the place passed in the intent, and a nearby result while
	 * useCurrentLocation is set clears it again.
	 */
	private int selectedIndex = -1;
	private GeoCoder geoCoder = null;
	/**
	 * Zero-based pages for searchNearby and searchCity. The static incrementers advance them, Back
	 * out of search mode resets both to 0, and addCurrentLocationItem only reinserts the intent's
	 * place while cityPageNum is 0.
	 */
	private int pageNum;
	private int cityPageNum;
	private ArrayAdapter<String> suggestionAdapter;
	private SuggestionSearch suggestionSearch;
	private TextView emptyView;
	private String keyword;
	private boolean useCurrentLocation;

	// Removes the first entry with the same name and address.
	private boolean removePoi(List<PoiInfo> items, PoiInfo po) {
		// Matching uses equals on name, so every entry in items needs a non-null name, while two
		// null addresses count as equal. Breaking right after remove keeps the for-each iterator
		// from throwing ConcurrentModificationException.
		boolean removed = false;
		for (PoiInfo poi : items) {
			if (poi.name.equals(po.name)
					&& (poi.address == null ? po.address == null : poi.address
							.equals(po.address))) {
				items.remove(poi);
				removed = true;
				break;
			}
		}
		return removed;
	}

	/**
	 * setOnClickListener also makes the footer clickable again after showNoMoreFooter turned that
	 * off.
	 */
	private void showLoadMoreFooter() {
		((TextView) loadMoreView.findViewById(R.id.header_loading_text))
				.setText("点击加载更多");
		loadMoreView.setOnClickListener(new LocationModeClickListener(this));
	}

	private void showNoMoreFooter() {
		((TextView) loadMoreView.findViewById(R.id.header_loading_text))
				.setText("已经全部加载完成，没有更多的搜索结果");
		loadMoreView.setClickable(false);
	}

	/**
	 * Puts a location-less entry at row 0. If the intent carries a POSITION above 0 and the city
	 * search is on its first page, it rebuilds the earlier choice from the NAME, ADDRESS and GPS
	 * extras and moves it to row 1. For results [A, B, C] with B passed in, the list becomes
	 * [entry, A, B, C], removePoi drops B, and the rebuilt B lands at row 1, giving [entry, B, A,
	 * C] with selectedIndex 1.
	 */
	private void addCurrentLocationItem() {
		PoiInfo info = new PoiInfo();
		info.name = "不显示位置";
		poiList.add(0, info);
		if (getIntent().getIntExtra("POSITION", -1) > 0 && cityPageNum == 0) {
			PoiInfo poi = new PoiInfo();
			poi.name = getIntent().getStringExtra("NAME");
			poi.address = getIntent().getStringExtra("ADDRESS");
			poi.location = LocationUtils.parseLatLng(getIntent()
					.getStringExtra("GPS"));
			selectedIndex = 1;
			if (removePoi(poiList, poi)) {
				poiList.remove(poi);
			}
			poiList.add(1, poi);
		}
	}

	/**
	 * Looks up each view only while its field is null, so onCreate and both result callbacks can
	 * call it repeatedly; the footer is inflated without a parent and is attached later by a
	 * result callback.
	 */
	private void ensureViews() {
		if (loadMoreView == null) {
			loadMoreView = getLayoutInflater().inflate(
					R.layout.list_header_loading, null);
			((TextView) loadMoreView.findViewById(R.id.header_loading_text))
					.setTextColor(getResources().getColor(R.color.colorGray3));
		}
		if (resultList == null) {
			resultList = ((ListView) findViewById(R.id.location_result_list));
		}
		if (emptyView == null) {
			emptyView = ((TextView) findViewById(R.id.textView1));
		}
	}

	/**
	 * onPrepareOptionsMenu runs this only while poiSearch is null, so the bar, the PoiSearch and
	 * the location client are made once.
	 */
	private void setupSearchActionBar() {
		ActionBar bar = getSupportActionBar();
		// With no action bar nothing is built and poiSearch stays null, so the next
		// onPrepareOptionsMenu tries again.
		if (bar != null) {
			View view = getLayoutInflater().inflate(
					R.layout.activity_custom_action_bar2, null);
			bar.setCustomView(view, new ActionBar.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
			bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			backIcon = ((ImageView) view.findViewById(R.id.imageView5));
			searchIcon = ((ImageView) view.findViewById(R.id.imageView7));
			titleText = ((TextView) view.findViewById(R.id.title));
			searchInput = ((AutoCompleteTextView) view
					.findViewById(R.id.search_input));
			locationText = ((TextView) view.findViewById(R.id.location_text));
			this.poiSearch = PoiSearch.newInstance();
			this.poiSearch.setOnGetPoiSearchResultListener(this);
			bar.show();

			// initCity runs before any search so searchCity has a city name; initSuggestions comes
			// after searchInput is found because it binds the adapter and the watcher to it.
			initCity();
			startLocating();

			initSuggestions();
			bindBackClick();
			bindSearchIconClick();
			bindTitleClick();
		}
	}

	/**
	 * Each call makes a new LocationClient that requests GPS fixes in bd09ll coordinates every
	 * 1000 ms and passes them, together with the client, to LocationReceiveListener; it also
	 * switches searchType to nearby.
	 */
	private void startLocating() {
		searchType = TYPE_NEARBY;
		LocationClient mLocClient = new LocationClient(this);
		LocationClientOption option;
		mLocClient.registerLocationListener(new LocationReceiveListener(this,
				mLocClient));
		option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	private void bindTitleClick() {
		titleText.setOnClickListener(new LocationSearchClickListener2(this));
	}

	private void bindSearchIconClick() {
		searchIcon.setOnClickListener(new LocationPanelShowListener(this));
	}

	private void bindBackClick() {
		backIcon.setOnClickListener(new LocationBackClickListener(this));
	}

	/**
	 * Discards the previous PoiSearch and makes a new one for every query, then asks for page
	 * pageNum of up to 15 places within 1000 m of location. Unlike searchCity, it opens no
	 * progress dialog.
	 */
	private void searchNearby() {
		searchType = TYPE_NEARBY;
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		poiSearch.searchNearby(new PoiNearbySearchOption().keyword(this.keyword)
				.location(location).pageNum(pageNum).radius(1000)
				.pageCapacity(15));
	}

	/**
	 * Queries cityName, set by initCity, for the keyword at page cityPageNum with 15 per page; the
	 * progress dialog opened here is closed in onGetPoiResult.
	 */
	private void searchCity() {
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		poiSearch = PoiSearch.newInstance();
		poiSearch.setOnGetPoiSearchResultListener(this);
		searchType = TYPE_CITY;
		poiSearch.searchInCity((new PoiCitySearchOption()).city(cityName)
				.keyword(this.keyword).pageNum(cityPageNum).pageCapacity(15));
		showProgressDialog();
	}

	/**
	 * A cityid resource of 0 means the city follows the member in UserSession; any other number
	 * fixes the city, and a value that is not a number makes parseInt throw.
	 */
	private void initCity() {
		if (SearchLocationActivity.this != null) {
			LocationDao dao = new LocationDao(SearchLocationActivity.this);
			if (Integer.parseInt(this.getString(R.string.cityid)) == 0) {
				this.cityName = dao.getCityName(UserSession.getMember().currentCityId);
			} else {
				cityName = dao.getCityName(Integer.parseInt(this
						.getString(R.string.cityid)));
			}
		}
	}

	/**
	 * The dropdown adapter starts empty and onGetSuggestionResult replaces it; a threshold of 1
	 * lets the dropdown open after the first typed character.
	 */
	private void initSuggestions() {
		suggestionSearch = SuggestionSearch.newInstance();
		suggestionSearch
				.setOnGetSuggestionResultListener(new SuggestionResultListener(
						this));
		suggestionAdapter = new ArrayAdapter<String>(
				SearchLocationActivity.this,
				android.R.layout.simple_dropdown_item_1line);
		searchInput.setAdapter(suggestionAdapter);
		searchInput.setThreshold(1);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * Neither check stops the screen: with no network a notice is shown, with no last known
	 * location a retry dialog is shown, and both can appear together.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_search_result);
		ensureViews();
		String lastLocation = LocationUtils
				.getLastKnownLocationString(SearchLocationActivity.this);
		if (!ApiRequestHelper
				.isNetworkAvailable(SearchLocationActivity.this)) {
			new AlertDialog.Builder(this)
					.setPositiveButton(this.getString(R.string.ok),
							new LocationDialogCancelListener(this))
					.setTitle(this.getString(R.string.notice))
					.setMessage("请返回重新检查网络连接是否正常。").create().show();
		}
		if (TextHelper.isEmpty(lastLocation)) {
			Dialog dialog = new AlertDialog.Builder(this)
					.setPositiveButton(R.string.ok,
							new LocationDialogRetryListener(this))
					.setTitle(this.getString(R.string.locatingfail))
					.setMessage(this.getString(R.string.location)).create();
			try {
				dialog.show();
			} catch (Exception e) {
			}
		}
	}

	public void onDestroy() {
		if (poiSearch != null) {
			poiSearch.destroy();
		}
		if (suggestionSearch != null) {
			suggestionSearch.destroy();
		}
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Only closes the progress dialog, showing a toast first when the lookup failed or returned
	 * nothing.
	 */
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if ((result == null)
				|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			ToastHelper.showToast("无法获取目标位置坐标，请稍候重试",
					SearchLocationActivity.this);
			this.dismissProgressDialog();
		} else {
			this.dismissProgressDialog();
		}
	}

	public void onGetPoiDetailResult(PoiDetailResult result) {
	}

	/**
	 * A null or not-found result shows the empty view and the end-of-list footer. Any other error
	 * leaves the list as it was, with only the dialog closed. On success, a full page of 15 places
	 * offers another page, while 9 places marks the end.
	 */
	public void onGetPoiResult(PoiResult result) {
		this.dismissProgressDialog();
		ensureViews();
		if ((result == null)
				|| (result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND)) {
			resultList.setEmptyView(emptyView);
			this.showNoMoreFooter();
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (this.poiList != null) {
				this.poiList.clear();
			}
			this.poiList = result.getAllPoi();
			if ((this.searchType == TYPE_NEARBY) && (this.useCurrentLocation)) {
				this.selectedIndex = -1;
			}

			if (this.poiList.size() < 15) {
				this.showNoMoreFooter();
			} else {
				this.showLoadMoreFooter();
			}
			// The footer is added only once and before setAdapter, which older Android versions
			// require for footers.
			if (this.resultList.getFooterViewsCount() < 1) {
				this.resultList.addFooterView(this.loadMoreView);
			}
			this.resultAdapter = new LocationResultAdapter(this,
					this.poiList);
			this.resultList.setAdapter(this.resultAdapter);
			this.resultAdapter.notifyDataSetChanged();
			this.resultList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Any failure shows the empty view. On success, the places around the geocoded point replace
	 * poiList, and when useCurrentLocation is off addCurrentLocationItem adds its rows before the
	 * page-size check. So 14 places plus 2 added rows count as 16 and show the load-more footer.
	 */
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		this.dismissProgressDialog();
		ensureViews();
		if ((result == null)
				|| (result.error != SearchResult.ERRORNO.NO_ERROR)) {
			resultList.setEmptyView(emptyView);
			this.showNoMoreFooter();
		} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
			if (this.poiList != null) {
				this.poiList.clear();
			}
			this.poiList = result.getPoiList();
			if (!this.useCurrentLocation) {
				addCurrentLocationItem();
			}
			if (this.poiList.size() < 15) {
				this.showNoMoreFooter();
			} else {
				this.showLoadMoreFooter();
			}
			if (this.resultList.getFooterViewsCount() < 1) {
				this.resultList.addFooterView(this.loadMoreView);
			}
			this.resultAdapter = new LocationResultAdapter(this,
					this.poiList);
			this.resultList.setAdapter(this.resultAdapter);
			this.resultAdapter.notifyDataSetChanged();
			this.resultList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds a new adapter from the non-null keys of each result rather than changing the old one,
	 * and ignores a result that has no suggestion list.
	 */
	public void onGetSuggestionResult(SuggestionResult result) {
		if ((result == null) || (result.getAllSuggestions() == null))
			return;
		suggestions = new ArrayList<String>();
		for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions())
			if (info.key != null)
				suggestions.add(info.key);

		suggestionAdapter = new ArrayAdapter<String>(
				SearchLocationActivity.this,
				android.R.layout.simple_dropdown_item_1line, suggestions);
		searchInput.setAdapter(suggestionAdapter);
		suggestionAdapter.notifyDataSetChanged();
	}

	public boolean onKeyDown(int key, KeyEvent event) {
		// Back first leaves search mode and relocates; otherwise closes.
		if (key == KeyEvent.KEYCODE_BACK)
			if (this.searching) {
				this.searchInput.setVisibility(View.GONE);
				this.searching = false;
				this.titleText.setVisibility(View.GONE);
				this.searchIcon.setVisibility(View.VISIBLE);
				// Resetting both counters makes the next search of either kind start at page 0;
				// the list stays hidden until new results arrive.
				this.pageNum = 0;
				this.cityPageNum = 0;
				this.resultList.setVisibility(View.GONE);
				startLocating();
			} else {
				finish();
			}
		// Back is reported as handled; other keys go to the superclass.
		return key == KeyEvent.KEYCODE_BACK || super.onKeyDown(key, event);
	}

	/**
	 * Returning true keeps the options menu displayable.
	 */
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (poiSearch == null) {
			setupSearchActionBar();
		}
		return true;
	}

	/**
	 * Static accessors for other classes to read and set private state; each setter returns the
	 * value it stored.
	 */
	public static GeoCoder getGeoCoder(SearchLocationActivity activity) {
		return activity.geoCoder;
	}

	public static LatLng getLocation(SearchLocationActivity activity) {
		return activity.location;
	}

	public static ListView getResultList(SearchLocationActivity activity) {
		return activity.resultList;
	}

	public static ImageView getSearchIcon(SearchLocationActivity activity) {
		return activity.searchIcon;
	}

	public static AutoCompleteTextView getSearchInput(SearchLocationActivity activity) {
		return activity.searchInput;
	}

	public static int getSearchType(SearchLocationActivity activity) {
		return activity.searchType;
	}

	public static int getSelectedIndex(SearchLocationActivity activity) {
		return activity.selectedIndex;
	}

	public static ArrayAdapter<String> getSuggestionAdapter(SearchLocationActivity activity) {
		return activity.suggestionAdapter;
	}

	public static List<String> getSuggestions(SearchLocationActivity activity) {
		return activity.suggestions;
	}

	public static boolean isSearching(SearchLocationActivity activity) {
		return activity.searching;
	}

	public static boolean isUseCurrentLocation(SearchLocationActivity activity) {
		return activity.useCurrentLocation;
	}

	public static GeoCoder setGeoCoder(SearchLocationActivity activity, GeoCoder value) {
		activity.geoCoder = value;
		return value;
	}

	public static LatLng setLocation(SearchLocationActivity activity, LatLng value) {
		activity.location = value;
		return value;
	}

	public static boolean setSearching(SearchLocationActivity activity, boolean value) {
		activity.searching = value;
		return value;
	}

	public static ArrayAdapter<String> setSuggestionAdapter(SearchLocationActivity activity, ArrayAdapter<String> value) {
		activity.suggestionAdapter = value;
		return value;
	}

	public static List<String> setSuggestions(SearchLocationActivity activity, List<String> value) {
		activity.suggestions = value;
		return value;
	}

	public static boolean setUseCurrentLocation(SearchLocationActivity activity, boolean value) {
		activity.useCurrentLocation = value;
		return value;
	}

	public static TextView getTitleView(SearchLocationActivity activity) {
		return activity.titleText;
	}

	/**
	 * Post-increment: with cityPageNum at 0 this returns 0 and leaves 1, so a following
	 * startCitySearch asks for page 1.
	 */
	public static int incrementCityPageNum(SearchLocationActivity activity) {
		return activity.cityPageNum++;
	}

	public static int incrementPageNum(SearchLocationActivity activity) {
		return activity.pageNum++;
	}

	/**
	 * Runs the private searches with the activity's current keyword, location, city and page
	 * fields.
	 */
	public static void startCitySearch(SearchLocationActivity activity) {
		activity.searchCity();
	}

	public static void startNearbySearch(SearchLocationActivity activity) {
		activity.searchNearby();
	}

	public static String setKeyword(SearchLocationActivity activity, String value) {
		activity.keyword = value;
		return value;
	}

	/** A location fix arrived: the reverse geocode that follows shows the nearby places. */
	public void onLocationReady() {
		dismissProgressDialog();
	}
}
