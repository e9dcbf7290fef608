package com.quavario.hongniang;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.quavario.hongniang.fragment.UpdateUserSectionBaseFragment;
import com.quavario.hongniang.model.MemberFilter;

import unnamed.BaseDialogActivity;
import unnamed.MemberFilterFragment;
import unnamed.MemberFilterPrefs;

/**
 * Member filter of the home page: hosts MemberFilterFragment; "save" stores the filter for the
 * signed-in member and returns RESULT_OK so the home page reloads with it.
 */
public class MemberSearchFilterActivity extends BaseDialogActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        setTitle(R.string.title_member_filter);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.container, new MemberFilterFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_section, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            UpdateUserSectionBaseFragment fragment = (UpdateUserSectionBaseFragment) getFragmentManager().findFragmentById(R.id.container);
            if (fragment != null && fragment.validate() == UpdateUserSectionBaseFragment.STATUS_OK) {
                MemberFilterPrefs.saveFilter(this, (MemberFilter) fragment.collectData(), false);
                setResult(RESULT_OK);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
