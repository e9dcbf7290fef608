/*
 * Lists members fetched from the server in pinyin order under letter sections, with a sidebar, a
 * search box and a submit button in a custom action bar. The mode is chosen in onCreate from the
 * calling activity's class name, then handed to ItemListAdapter and exposed through getMode.
 * loadMembers shows a progress dialog and posts a request whose reply MemberListCallback3 handles.
 * The public members list, prepareItem and refreshList let other classes fill the list, label each
 * item and rebuild the adapter.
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
import unnamed.ItemListAdapter;
import unnamed.ListItem;
import unnamed.MemberItemClickListener3;
import unnamed.MemberListCallback3;
import unnamed.MemberSearchTextWatcher;
import unnamed.MemberSectionListener;
import unnamed.MemberSubmitClickListener;
import unnamed.PinyinComparator;
import unnamed.PinyinConverter;

public class SortableMemberListActivity extends BaseDialogActivity {

    private PinyinConverter pinyinConverter;
    private PinyinComparator comparator;
    private ClearEditText searchInput;
    private TextView letterOverlay;
    private ListView listView;
    private ItemListAdapter adapter;
    private SideBar sideBar;
    /**
     * Filled from outside this class; setupAdapter sorts it in place and hands this same list to
     * the adapter.
     */
    public List<ListItem> members = new ArrayList<>();
    private String fromClass;
    private int mode;

    public static ItemListAdapter getAdapter(SortableMemberListActivity activity) {
        return activity.adapter;
    }

    /**
     * Same letter rule as the city list: the upper-cased first pinyin character if it is A to Z,
     * otherwise "#". The title's pinyin must be non-empty.
     */
    private void setMemberLetter(ListItem city) {
        String letter = pinyinConverter.toPinyin(city.getTitle()).substring(0, 1).toUpperCase();
        if (letter.matches("[A-Z]"))
            city.setSectionLabel(letter.toUpperCase());
        else
            city.setSectionLabel("#");
    }

    public static void prepareItem(SortableMemberListActivity activity, ListItem city) {
        activity.setMemberLetter(city);
    }

    public static void doFilter(SortableMemberListActivity activity, String str) {
        activity.filterMembers(str);
    }

    @SuppressWarnings("unchecked")
    private void filterMembers(String str) {
        List<ListItem> filterData = new ArrayList<>();
        if (TextUtils.isEmpty(str)) {
            // An empty search reuses members itself rather than a copy, so the sort below reorders
            // the shared list in place.
            filterData = members;
        } else {
            filterData.clear();
            for (ListItem item : members) {
                String title = item.getTitle();
                // A match anywhere in the title counts, while the pinyin must still match from its
                // start; searching the second character of a title therefore finds it.
                if (title.indexOf(str.toString()) != -1 || pinyinConverter.toPinyin(title).startsWith(str.toString()))
                    filterData.add(item);
            }
        }
        Collections.sort(filterData, comparator);
        // adapter exists only after setupAdapter has run, so filtering must not start before that.
        adapter.setItems(filterData);
    }

    public static ListView getListView(SortableMemberListActivity activity) {
        return activity.listView;
    }

    public static int getMode(SortableMemberListActivity activity) {
        return activity.mode;
    }

    private void initViews() {
        pinyinConverter = PinyinConverter.getInstance();
        comparator = new PinyinComparator();

        sideBar = (SideBar) findViewById(R.id.city_sort_sidebar);
        letterOverlay = (TextView) findViewById(R.id.city_sort_letter_tip);
        sideBar.setTextView(letterOverlay);
        sideBar.setOnTouchingLetterChangedListener(new MemberSectionListener(this));

        listView = (ListView) findViewById(R.id.city_sort_listview);
        listView.setOnItemClickListener(new MemberItemClickListener3(this));

        loadMembers();

        searchInput = (ClearEditText) findViewById(R.id.city_sort_search_input);
        searchInput.addTextChangedListener(new MemberSearchTextWatcher(this));

        initActionBar();
    }

    public static void refreshList(SortableMemberListActivity activity) {
        activity.setupAdapter();
    }

    private void initActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle("");

            actionBar.setDisplayShowCustomEnabled(true);
            Drawable drawable = new ColorDrawable(getResources().getColor(R.color.pink_bg));
            actionBar.setBackgroundDrawable(drawable);

            LayoutInflater inflater = LayoutInflater.from(this);
            // This layout supplies the title view and the submit button that are configured below.
            View customNav = inflater.inflate(R.layout.actionbar_title_submit_layout, null);

            ActionBar.LayoutParams layout = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            actionBar.setCustomView(customNav, layout);

            TextView tv = (TextView) customNav.findViewById(R.id.ddapp_actionbar_title);
            String title = getString(R.string.action_member_type);
            tv.setText(title + "          ");

            View btn = customNav.findViewById(R.id.ddapp_actionbar_btn);
            btn.setVisibility(View.VISIBLE);
            btn.setOnClickListener(new MemberSubmitClickListener(this));
        }
    }

    private void loadMembers() {
        String url = getString(R.string.url_all_members);
        showProgressDialog();

        JsonObject params = new JsonObject();
        // The request body asks for collection type 0 with allData set to true, wrapped by
        // Request.newInstance.
        params.addProperty("collectionType", Integer.valueOf(0));
        params.addProperty("allData", true);

        Request request = Request.newInstance(this, params);
        Builders.Any.B b = Ion.with(this).load(url);
        Builders.Any.F f = b.setJsonPojoBody(request);
        f.as(Response.class).setCallback(new MemberListCallback3(this));
    }

    @SuppressWarnings("unchecked")
    private void setupAdapter() {
        // Sorts in place and builds a new adapter on each call, so a refresh replaces any earlier
        // adapter and its state.
        Collections.sort(members, comparator);
        adapter = new ItemListAdapter(this, members, mode);
        listView.setAdapter(adapter);
        listView.setDividerHeight(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sortable_member_list);

        fromClass = getIntent().getStringExtra("from.activity.class");

        // Callers identify themselves by class name in from.activity.class. WebviewActivity gives
        // mode 2, DatingInformationsActivity or EventDetailActivity give mode 1, and any other or
        // missing value leaves mode at its default of 0.
        if (WebviewActivity.class.getName().equals(fromClass))
            mode = 2;
        else if (DatingInformationsActivity.class.getName().equals(fromClass) || EventDetailActivity.class.getName().equals(fromClass))
            mode = 1;

        initViews();
    }
}
