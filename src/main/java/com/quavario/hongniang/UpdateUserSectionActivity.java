/*
 * Hosts one profile-editing fragment and uploads its data when the save action is chosen. The
 * "section" intent extra picks the fragment. onCreate adds that fragment to R.id.container, and
 * onSaveClicked later finds it again by the same container id and asks it to validate. A
 * STATUS_RETRY result opens a confirm dialog, and STATUS_OK uploads at once. uploadSection shows a
 * progress dialog, posts the fragment's collected data with Ion and gives the response to
 * UpdateUserSectionCallback. submitSection is a static entry that lets code outside the class
 * start the private upload.
 */
package com.quavario.hongniang;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.quavario.hongniang.fragment.UpdateUserBasicSection;
import com.quavario.hongniang.fragment.UpdateUserDetailSection;
import com.quavario.hongniang.fragment.UpdateUserSectionBaseFragment;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;

import unnamed.BaseDialogActivity;
import unnamed.PreferenceFilterFragment;
import unnamed.UpdateUserSectionCallback;
import unnamed.UpdateUserSectionCancelListener;
import unnamed.UpdateUserSectionConfirmListener;
import unnamed.UserSession;

public class UpdateUserSectionActivity extends BaseDialogActivity {

    private int sectionType ;
    @Override
    protected String getPageName() {
        return "UserInfo Editing";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // A missing extra gives 1. Any value other than 2 or 3 (for example 0 or 7) falls to the
        // default branch and gets the basic section too.
        sectionType = getIntent().getIntExtra("section", 1);
        // The fragment is added only on first creation. After recreation the FragmentManager
        // restores the existing fragment, so adding another would stack two in the container.
        if (savedInstanceState == null) {

            UpdateUserSectionBaseFragment section = null;
            switch (sectionType) {
                case 1:
                    section = new UpdateUserBasicSection();
                    break;
                case 2:
                    section = new UpdateUserDetailSection();
                    break;
                case 3:
                    section = new PreferenceFilterFragment();
                    break;
                default:
                    section = new UpdateUserBasicSection();
                    break;
            }

            getFragmentManager().beginTransaction().add(R.id.container, section).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_section, menu);
        // The bar colour follows the session member's gender: "M" gives lilac, and any other
        // value, including null, gives red_dark.
        boolean male = "M".equals(UserSession.getMember().gender);
        getSupportActionBar().setBackgroundDrawable(male ? new ColorDrawable(getResources().getColor(R.color.lilac)) : new ColorDrawable(getResources().getColor(R.color.red_dark)));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        int id = item.getItemId();


        if (id == R.id.action_save) {
            onSaveClicked();
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void onSaveClicked() {
        // The cast assumes the fragment that onCreate put in R.id.container extends
        // UpdateUserSectionBaseFragment; all three choices there are added under that type.
        UpdateUserSectionBaseFragment fragment = (UpdateUserSectionBaseFragment) getFragmentManager().findFragmentById(R.id.container);
        // Statuses other than STATUS_RETRY and STATUS_OK do nothing here, so nothing is sent.
        int status = fragment.validate();
        if(status == UpdateUserSectionBaseFragment.STATUS_RETRY){
            new AlertDialog.Builder(this)
                    .setTitle(getString(R.string.profile_change_warning))
                    .setMessage(getString(R.string.profile_change_warning_content))
                    .setNegativeButton(R.string.dialog_negative_button, new UpdateUserSectionCancelListener(this) )
                    .setPositiveButton(R.string.dialog_positive_button, new UpdateUserSectionConfirmListener(this, fragment) )
                    .show();

        }else if(status == UpdateUserSectionBaseFragment.STATUS_OK){
            uploadSection(fragment);
        }

    }

    public static void submitSection(UpdateUserSectionActivity activity, UpdateUserSectionBaseFragment fragment) {
        activity.uploadSection(fragment);
    }

    private void uploadSection(UpdateUserSectionBaseFragment fragment){
        showProgressDialog();
        Object data = fragment.collectData();
        // Only section 3 (the preference filter) posts to the filter URL. Every other value,
        // including unknown ones that fell back to the basic section, posts to the section URL.
        String url = getString(sectionType != 3 ? R.string.update_section_url : R.string.update_filter_url );
        Request request = Request.newInstance(this, data);
        // The same data object goes both into the request body and to the callback, so the
        // callback has the values that were submitted.
        Ion.with(this).load(url).setJsonPojoBody(request).as(Response.class).setCallback(new UpdateUserSectionCallback(this, fragment, data));
    }

}
