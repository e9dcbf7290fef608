/*
 * Shows the logged-in user's own profile by extending the member profile screen, and lets the user
 * edit it. After the base class binds optional views, bindClickListeners reveals the edit sections
 * and attaches listeners that open editor activities through startActivityForResult.
 * onActivityResult then rebinds only the section matching the returned request code.
 * onActivityCreated falls back to the session member and fills the basic and detail fill-in
 * counters, coloured by the session member's gender. Picked or cropped images are compressed and
 * uploaded as avatar or gallery photo, and long-pressing a photo link offers to delete it through
 * updatePhotoLink.
 */
package com.quavario.hongniang.fragment;

import com.google.gson.JsonObject;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.UpdateSignatureActivity;
import com.quavario.hongniang.UpdateUserSectionActivity;
import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.Response;
import com.quavario.hongniang.model.request.Request;
import com.koushikdutta.ion.Ion;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import unnamed.MemberInfoFragment;
import unnamed.PhotoViewClickListener;
import unnamed.RefreshClickListener7;
import unnamed.ProfileReloadClickListener;
import unnamed.PageRangeClickListener1;
import unnamed.PageRangeClickListener2;
import unnamed.PageRangeClickListener3;
import unnamed.AvatarUpdateCallback;
import unnamed.PhotosLoadCallback;
import unnamed.PhotosLoadCallbackAlt;
import unnamed.ImageUtils;
import unnamed.ApiRequestHelper;
import unnamed.MemberPermissions;
import unnamed.UserSession;

public class UserInfoFragment extends MemberInfoFragment {

    /**
     * Counter views taken from the hosting activity, not the fragment view, and refreshed whenever
     * the matching section is edited.
     */
    private TextView basicInfoProgress;
    private TextView detailInfoProgress;

    /**
     * Without this flag the framework would not call onCreateOptionsMenu for this fragment.
     */
    public UserInfoFragment() {
        setHasOptionsMenu(true);
    }

    @Override
    public String getPageName() {
        return "Tab User";
    }

    @Override
    public void bindOptional(View view, Member member) {
        // The base class binds the views first, so bindClickListeners can rely on getView() and
        // the sections already being filled.
        super.bindOptional(view, member);
        bindClickListeners();
    }

    /**
     * Makes both views visible and puts the listener on the whole container, so tapping anywhere
     * in the row opens the editor; revealItem below instead attaches the listener to the first
     * view only.
     */
    private void revealItemWithGroup(final View labelView, final View progressView, final ViewGroup container, View.OnClickListener listener) {
        labelView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        container.setOnClickListener(listener);
    }

    private void revealItem(final View labelView, final View progressView, View.OnClickListener listener) {
        labelView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);
        labelView.setOnClickListener(listener);
    }

    /**
     * Nothing happens when the activity has no support action bar. Runs after a basic info edit,
     * since the nickname and gender it reads from the session may have changed.
     */
    private void setupActionBar() {
        ActionBarActivity activity = (ActionBarActivity)getActivity();
        ActionBar ab = activity.getSupportActionBar();

        if(ab != null) {
            ab.show();
            // Only the exact value "M" picks the male colour; any other gender value, including
            // null, falls to the pink colour.
            boolean male = "M".equals(UserSession.getMember().gender);
            ab.setDisplayShowTitleEnabled(true);
            ab.setDisplayShowCustomEnabled(true);
            ab.setBackgroundDrawable(new ColorDrawable(getResources().getColor(male ? R.color.bpttonBg : R.color.pinkButtonBg)));

            View actionbarContainer = LayoutInflater.from(getActivity()).inflate(R.layout.actionbar_message_activity, null);
            ab.setHomeAsUpIndicator(R.drawable.ic_back_white);
            final TextView titleTxt = (TextView)actionbarContainer.findViewById(R.id.txt_title);

            ab.setCustomView(actionbarContainer, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            titleTxt.setText(UserSession.getMember().nickName);
            titleTxt.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Must run only while the fragment view exists, because every lookup dereferences getView()
     * directly.
     */
    private void bindClickListeners() {

        final View view = getView();

        view.findViewById(R.id.btn_refresh).setOnClickListener(new RefreshClickListener7(this));

        view.findViewById(R.id.signatureSection).setVisibility(View.VISIBLE);
        view.findViewById(R.id.txt_photos_label).setVisibility(View.VISIBLE);
        revealItemWithGroup(
                view.findViewById(R.id.txt_sub_basic_info_progress),
                view.findViewById(R.id.txt_sub_basic_info_label),
                (ViewGroup)view.findViewById(R.id.section_profile_container),
                new ProfileReloadClickListener(this));

        revealItemWithGroup(
                view.findViewById(R.id.update_section_basic),
                view.findViewById(R.id.update_section_basic_label),
                (ViewGroup)view.findViewById(R.id.section_page_range_container),
                new PageRangeClickListener1(this)
        );

        revealItemWithGroup(
                view.findViewById(R.id.update_section_detail),
                view.findViewById(R.id.update_section_detail_label),
                (ViewGroup)view.findViewById(R.id.section_blabels_container),
                new PageRangeClickListener2(this)
        );

        revealItem(
                view.findViewById(R.id.update_section_requirement),
                view.findViewById(R.id.update_section_requirement_label),
                new PageRangeClickListener3(this)
        );
    }

    /**
     * Opens the signature editor with request code 4, which onActivityResult answers by rebinding
     * only the signature section.
     */
    public void loadMember() {
        MobclickAgent.onEvent(getActivity(), "UserEdit0");
        startActivityForResult(new Intent(getActivity(), UpdateSignatureActivity.class), 4);
    }

    public void openSectionEditor(int section, int requestCode) {
        // The analytics event name carries the section number, so section 2 sends "UserEdit2"; the
        // signature editor uses "UserEdit0".
        MobclickAgent.onEvent(getActivity(), String.format("UserEdit%d", section));
        Intent intent = new Intent(getActivity(), UpdateUserSectionActivity.class);
        intent.putExtra("section", section);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A member already set keeps priority; the session member is used only when none is set
        // and a user is logged in.
        if (member == null && UserSession.isLoggedIn()) {
            member = UserSession.getMember();
        }

        // Both calls look up views of the hosting activity, so they must come after
        // super.onActivityCreated.
        sendPhotoRequest();
        scrollToPhotos();
    }

    /**
     * Writes the detail counter from the session user, for example 7 filled items gives "(7/12)".
     */
    private void scrollToPhotos() {
        boolean male = "M".equals(UserSession.getMember().gender);
        detailInfoProgress = (TextView)getActivity().findViewById(R.id.txt_detail_info_progress);

        if (male) {
            detailInfoProgress.setTextColor(getResources().getColor(R.color.bpttonBg));
        } else {
            detailInfoProgress.setTextColor(getResources().getColor(R.color.pinkButtonBg));
        }

        ((TextView)getActivity().findViewById(R.id.position)).getText();
        detailInfoProgress.setText("(" + UserSession.getUser().getNumDetailInfoFillIn() + "/12)");
    }

    private void sendPhotoRequest() {
        // The membership button is shown only for role flag 1 and hidden for every other value.
        if (MemberPermissions.getAccRoleFlag() == 1) {
            getActivity().findViewById(R.id.btn_membership_info).setVisibility(View.VISIBLE);
        } else {
            getActivity().findViewById(R.id.btn_membership_info).setVisibility(View.GONE);
        }


        boolean male = "M".equals(UserSession.getMember().gender);
        basicInfoProgress = (TextView)getActivity().findViewById(R.id.txt_basic_info_progress);

        if (male) {
            basicInfoProgress.setTextColor(getResources().getColor(R.color.bpttonBg));
        } else {
            basicInfoProgress.setTextColor(getResources().getColor(R.color.pinkButtonBg));
        }

        // Same "(n/12)" format as the detail counter, using the basic info count.
        basicInfoProgress.setText("(" + UserSession.getUser().getNumBasicInfoFillIn() + "/12)");
    }

    @Override
    public List<Object> buildPhotoItems(Member member) {
        List<Object> items = super.buildPhotoItems(member);

        // An Integer first item is a drawable resource standing in for an absent photo; it is
        // swapped for the user's default circle so onItemSelected treats it as the add-photo slot.
        if (items.get(0) instanceof Integer) {
            items.remove(0);
            items.add(0, R.drawable.user_default_circle);
        }

        return items;
    }





    /** Uploads the picked image as the new avatar. */
    @Override
    public void onImageReady(Uri uri) {
        super.onImageReady(uri);
        // Nothing is uploaded offline. A null uri and a failed compression show the same
        // read-failure dialog. The loading indicator is shown before the upload, and
        // AvatarUpdateCallback receives its result.
        if (checkNetworkAvailable()) {
            if (uri == null) {
                showDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
            } else {
                File image = ImageUtils.compressImage(uri, getActivity());
                if (image != null && image.exists()) {
                    MobclickAgent.onEvent(getActivity(), "UploadAvatar");
                    showLoading();
                    ApiRequestHelper.uploadFile(getActivity(), image, R.string.path_api_user_update_avatar).setCallback(new AvatarUpdateCallback(this));
                } else {
                    showDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
                }
            }
        }
    }

    /** Uploads the picked image as a new photo. */
    @Override
    public void onImageCropped(Uri uri) {
        super.onImageCropped(uri);
        if (checkNetworkAvailable()) {
            // A null uri shows a pick-failure dialog suggesting the camera instead of uploading.
            if (uri == null) {
                showDialog("图片选取失败", "图片选取失败！请稍后重试或者用拍摄照片功能！");
            } else {
                MobclickAgent.onEvent(getActivity(), "UploadPhoto");
                if (uri != null) {
                    showLoading();
                    // The cropped image is compressed for upload and posted to the photo-add path,
                    // and PhotosLoadCallback handles the reply.
                    File file = ImageUtils.compressForUpload(uri, getActivity());
                    ApiRequestHelper.uploadFile(getActivity(), file, R.string.path_api_user_photo_add).setCallback(new PhotosLoadCallback(this));
                }
            }
        }
    }

    @Override
    public void onItemSelected(Object item) {
        // Integer items are the placeholder slot, so tapping one opens the image source chooser
        // instead of the base viewer.
        if (item instanceof Integer) {
            showImageSourceChooser(true, false);
        } else {
            super.onItemSelected(item);
        }
    }

    @Override
    public boolean onPhotoLongPress(Object item) {
        boolean handled = false;
        // String items are photo links; confirming the dialog hands the link to
        // PhotoViewClickListener. Returning true marks the press as consumed, while other item
        // types fall back to the base class.
        if (item instanceof String) {
            String url = (String)item;
            new AlertDialog.Builder(getActivity())
                    .setMessage("删除图片？")
                    .setPositiveButton(R.string.ok, new PhotoViewClickListener(this, url))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
            handled = true;
        } else {
            handled = super.onPhotoLongPress(item);
        }
        return handled;
    }

    /**
     * Skipped entirely when offline. Sends the link as "photoLink" inside a Request body to the
     * delete-photo path, and PhotosLoadCallbackAlt receives the parsed Response.
     */
    public void updatePhotoLink(String photoLink) {
        if (checkNetworkAvailable()) {
            showLoading();
            JsonObject params = new JsonObject();
            params.addProperty("photoLink", photoLink);
            Ion.with(getActivity())
                    .load(getString(R.string.path_api_user_delete_photo))
                    .setJsonPojoBody(Request.newInstance(getActivity(), params))
                    .as(Response.class)
                    .setCallback(new PhotosLoadCallbackAlt(this));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For codes 4 to 7 resultCode is not checked, so the section is rebound even when the
        // editor is closed without saving. Any other code goes to the base class.
        switch (requestCode) {
            case 4 : {
                bindSignature(getView(), member);
                break;
            }
            case 5 : {
                // A basic info edit may change nickname, gender and fill-in count, hence the
                // counter and action bar are rebuilt too.
                bindBasicInfo(getView(), member);
                sendPhotoRequest();
                setupActionBar();
                break;
            }
            case 6 : {
                // Code 6 reloads the whole member before redrawing the detail counter.
                onRefresh();
                scrollToPhotos();
                break;
            }
            case 7 : {
                bindPreferences(getView(), member);
                break;
            }
            default : {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The gallery menu items are added after whatever the base class inflates.
        inflater.inflate(R.menu.menu_user_gallery, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        return super.onOptionsItemSelected(item);

    }


    /**
     * Holds two link arrays, full-size and thumbnail; nothing here ties their lengths together.
     */
    public static class Photos {
        public String[] photoLinks;
        public String[] photoThumbnailLinks;
    }
}
