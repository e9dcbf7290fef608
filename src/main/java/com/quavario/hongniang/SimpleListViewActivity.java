/*
 * Shows a single-choice list whose entries depend on the TYPE extra: sex, a height range, or one
 * of three string-array resources, and each case also sets the action bar title. The DEFAULT_INDEX
 * extra marks the preselected row, and the type is passed to SingleChoiceAdapter along with the
 * items.
 */
package com.quavario.hongniang;

import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseDialogActivity;
import unnamed.SingleChoiceAdapter;
import unnamed.TextHelper;

public class SimpleListViewActivity extends BaseDialogActivity {
    private ListView listView;
    private List<String> items;

    /**
     * Labels every integer from from to to inclusive with the unit appended; 150 to 200 gives 51
     * entries, "150厘米" through "200厘米". If from exceeds to + 1, the array size is negative.
     */
    private CharSequence[] buildNumberLabels(int from, int to, String unit) {
        CharSequence[] array = new CharSequence[to - from + 1];
        for (int i = from; i <= to; i++) {
            array[i - from] = i + unit;
        }
        return array;
    }

    private List<String> loadItems(int type) {
        List<String> texts = new ArrayList<>();
        switch (type) {
            case 0:
                texts.add("男");
                texts.add("女");
                getSupportActionBar().setTitle(getString(R.string.page_title_list_sex));
                break;
            case 1:
                texts = convertToList(buildNumberLabels(150, 200, "厘米"));
                getSupportActionBar().setTitle(getString(R.string.page_title_list_height));
                break;
            case 2:
                texts = loadStringArray(R.array.qualifications);
                getSupportActionBar().setTitle(getString(R.string.page_title_list_qualification));
                break;
            case 3:
                texts = loadStringArray(R.array.salary_levels);
                getSupportActionBar().setTitle(getString(R.string.page_title_list_salary));
                break;
            case 4:
                texts = loadStringArray(R.array.professions);
                // The first entry ("未填写") is dropped; ProfileEditFragment adds the 1 back.
                texts.remove(0);
                getSupportActionBar().setTitle(getString(R.string.page_title_list_profession));
                break;
            default:
                // Unknown types, including the -1 used when TYPE is missing, give the adapter a
                // null item list.
                texts = null;
                break;
        }
        return texts;
    }

    private List<String> loadStringArray(int id) {
        return convertToList(getResources().getTextArray(id));
    }

    private void initListView() {
        final int type = getIntent().getIntExtra("TYPE", -1);
        // With no DEFAULT_INDEX extra, the first row is preselected.
        int defaultChoice = getIntent().getIntExtra("DEFAULT_INDEX", 0);

        listView = (ListView) findViewById(R.id.simple_list_view);
        items = loadItems(type);

        SingleChoiceAdapter adapter = new SingleChoiceAdapter(items, defaultChoice, this, type);
        listView.setAdapter(adapter);
    }

    public List<String> convertToList(CharSequence[] seq) {
        // Each entry is cast to String, so the resource arrays must hold plain strings, not styled
        // text.
        List<String> lists = new ArrayList<String>(seq.length);
        for (int i = 0; i < seq.length; i++) {
            if (!TextHelper.isEmpty(seq.toString()))
                lists.add((String) seq[i]);
        }
        return lists;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_listview);
        initListView();
    }
}
