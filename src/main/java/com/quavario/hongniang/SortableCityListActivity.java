/*
 * Lists cities grouped under pinyin initials, with a letter sidebar, a search box and three header
 * rows (current, recent, recommended) that have negative types. Cities are first read from the
 * local LocationRepository, each given a section letter, and sorted in fetchCities before a
 * request goes to the all-cities URL, whose reply goes to CityListCallback2. The public cities
 * list and the static accessors let that callback and the listener objects reach private state.
 * Filtering reads cities and gives the adapter either that list or a filtered, re-sorted copy with
 * fresh header rows.
 */
package com.quavario.hongniang;

import com.google.gson.JsonObject;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.quavario.hongniang.ui.sortablelist.ClearEditText;
import com.quavario.hongniang.ui.sortablelist.SideBar;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.CityItem;
import unnamed.CityItemClickListener2;
import unnamed.CityListAdapter;
import unnamed.CityListCallback2;
import unnamed.CitySearchTextWatcher;
import unnamed.CitySectionListener;
import unnamed.LocationRepository;
import unnamed.PinyinComparator;
import unnamed.PinyinConverter;

public class SortableCityListActivity extends BaseDialogActivity {

    private PinyinConverter pinyinConverter;
    private PinyinComparator cityComparator;
    private ClearEditText searchInput;
    private TextView letterOverlay;
    private ListView listView;
    private SideBar sideBar;
    private CityListAdapter adapter;
    /**
     * Holds city rows, whose type is the location id, plus any header rows added to it;
     * filterCities tells them apart by the sign of the type.
     */
    public List<CityItem> cities = new ArrayList<>();

    public static CityListAdapter getAdapter(SortableCityListActivity activity) {
        return activity.adapter;
    }

    public static CityListAdapter setAdapter(SortableCityListActivity activity, CityListAdapter adapter) {
        activity.adapter = adapter;
        return adapter;
    }

    /**
     * Takes the upper-cased first pinyin character. A name whose pinyin starts with "b" gets "B",
     * while any character outside A to Z falls into "#". The name's pinyin must be non-empty for
     * substring to succeed.
     */
    private void setCityLetter(CityItem city) {
        String letter = pinyinConverter.toPinyin(city.getName()).substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]"))
            city.setSectionLabel(letter.toUpperCase());
        else
            city.setSectionLabel("#");
    }

    public static void doFilter(SortableCityListActivity activity, String str) {
        activity.filterCities(str);
    }

    public static void doAddTopItems(SortableCityListActivity activity, List cities) {
        activity.addTopItems(cities);
    }

    @SuppressWarnings("unchecked")
    private void filterCities(String str) {
        List<CityItem> filterData = new ArrayList<>();
        // An empty search restores cities as it stands, without sorting again or adding headers.
        if (TextUtils.isEmpty(str)) {
            // cities already holds its sorted rows and headers.
            adapter.setItems(cities);
            return;
        } else {
            filterData.clear();
            for (CityItem city : cities) {
                // Only rows with a positive type are matched, which leaves out the negative-typed
                // header rows; fresh headers are added below.
                if (city.getType() > 0) {
                    String cityName = city.getName();
                    // Prefix match on either the Chinese name or its pinyin; for example, "bei"
                    // matches a city whose pinyin starts with "bei".
                    if (cityName.startsWith(str.toString()) || pinyinConverter.toPinyin(cityName).startsWith(str.toString()))
                        filterData.add(city);
                }
            }
        }
        // Sorting happens before the headers are inserted, so the three headers always end up at
        // positions 0 to 2.
        Collections.sort(filterData, cityComparator);
        addTopItems(filterData);
        adapter.setItems(filterData);
    }

    @SuppressWarnings("unchecked")
    private void addTopItems(@SuppressWarnings("rawtypes") List items) {
        CityItem city1 = new CityItem();
        city1.setType(-1);
        city1.setSectionLabel("当前");

        CityItem city2 = new CityItem();
        city2.setType(-2);
        city2.setSectionLabel("最近");

        CityItem city3 = new CityItem();
        city3.setType(-3);
        city3.setSectionLabel("推荐");

        items.add(0, city1);
        items.add(1, city2);
        items.add(2, city3);
    }

    public static ListView getListView(SortableCityListActivity activity) {
        return activity.listView;
    }

    private void initViews() {
        pinyinConverter = PinyinConverter.getInstance();
        cityComparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.city_sort_sidebar);
        letterOverlay = (TextView) findViewById(R.id.city_sort_letter_tip);
        sideBar.setTextView(letterOverlay);
        sideBar.setOnTouchingLetterChangedListener(new CitySectionListener(this));

        listView = (ListView) findViewById(R.id.city_sort_listview);
        listView.setOnItemClickListener(new CityItemClickListener2(this));

        loadCities();

        searchInput = (ClearEditText) findViewById(R.id.city_sort_search_input);
        searchInput.addTextChangedListener(new CitySearchTextWatcher(this));

        initActionBar();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowTitleEnabled(true);
            // The title text is blanked, and the centred custom view from actionbar_inner_layout
            // fills the bar instead.
            actionBar.setTitle("");
            actionBar.setHomeAsUpIndicator(R.drawable.topbar_close);

            actionBar.setDisplayShowCustomEnabled(true);
            Drawable drawable = new ColorDrawable(getResources().getColor(R.color.yellow_bg));
            actionBar.setBackgroundDrawable(drawable);

            LayoutInflater inflater = LayoutInflater.from(this);
            View customNav = inflater.inflate(R.layout.actionbar_inner_layout, null);

            ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            actionBar.setCustomView(customNav, layout);
        }
    }

    private void loadCities() {
        LocationRepository repo = new LocationRepository(this);
        List<LocationNode> lists = repo.listCitiesWithShortName();
        for (LocationNode cn : lists) {
            CityItem item = new CityItem();
            item.setType(cn.id);
            item.setName(cn.name);
            item.setShortName(cn.shortName);
            setCityLetter(item);
            cities.add(item);
        }
        fetchCities();
    }

    @SuppressWarnings("unchecked")
    private void fetchCities() {
        // Sorts the locally loaded cities first, so the list is ordered before the server reply
        // arrives.
        Collections.sort(cities, cityComparator);

        JsonObject params = null;
        Request request = Request.newInstance(this, params, true);
        String url = getString(R.string.url_all_cities);
        Builders.Any.B b = Ion.with(this).load(url);
        Builders.Any.F f = b.setJsonPojoBody(request);
        f.as(Response.class).setCallback(new CityListCallback2(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortable_city_list);
        initViews();
    }
}
