/*
 * Runs a complaint form. onActivityCreated reads a Complaint parcelable from the hosting
 * activity's intent, fills the title, type and comment views from it, and styles the action bar.
 * The inherited image picker passes up to two cropped photos to onImageCropped, which fills slot
 * one and then slot two and tracks whether each slot is filled in its Boolean view tag. Separate
 * listener classes launch the gallery and delete photos by writing this fragment's package-visible
 * URI and button fields. The submit menu item checks the comment, compresses any photos and
 * uploads them with the complaint fields, and ComplaintSubmitCallback receives the result.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.InputFilter;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavario.hongniang.model.Complaint;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

public class ComplaintFragment extends ImagePickerFragment
{

    private TextView titleText;
    private EditText commentEdit;
    private TextView typeText;
    private Complaint complaint;
    private View rootView;
    /**
     * These hold the URIs of the cropped images in slots one and two and are null when a slot is
     * empty. Deleting a photo moves the second URI into the first field.
     */
    Uri firstPhotoUri;
    Uri secondPhotoUri;
    /**
     * The third image view acts as the add-photo button. It is hidden and made unclickable once
     * both slots are filled.
     */
    ImageView addPhotoButton;
    private ImageView photoSlot1;
    private ImageView photoSlot2;
    /**
     * The centered title depends on the complaint type: 0 gives the magazine title, 1 the profile
     * title and 2 the photo title. Any other value leaves the title empty.
     */
    private void setupActionBar(int type){
        String actionBarTitle = "";
        if(type==1) {
            actionBarTitle = getActivity().getString(R.string.title_view_complaint_profile);
        } else if(type==0){
            actionBarTitle = getActivity().getString(R.string.title_view_complaint_magazine);
        } else if(type==2){
            actionBarTitle = getActivity().getString(R.string.title_view_complaint_photo);
        }
        final ActionBar actionBar = ((ActionBarActivity)getActivity()).getSupportActionBar();
        actionBar.setHomeAsUpIndicator(getResources().getDrawable(R.drawable.ic_arrow_left));
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle("");
        actionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.header_background_violent_red)));
        LayoutInflater inflater =LayoutInflater.from(getActivity());
        View customView = inflater.inflate(R.layout.actionbar_navigation_center_title, null);
        TextView titleText = (TextView) customView.findViewById(R.id.actionbar_navigation_title);
        titleText.setText(actionBarTitle);
        actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, Gravity.LEFT));

        actionBar.show();

        // This is needed so that onCreateOptionsMenu runs and the submit item appears.
        setHasOptionsMenu(true);
    }


    /**
     * This must run after rootView is inflated and complaint is read, because each step looks up
     * views in rootView or reads complaint.
     */
    private void initViews(){
        initTitle();
        initComplaintType();
        initCommentField();
        initPhotoViews();

    }

    private void initPhotoViews() {
        photoSlot1 = (ImageView)rootView.findViewById(R.id.complaint_photo_slot1);
        // A false tag marks an empty slot. onImageCropped checks the tag to choose which slot a
        // new photo goes into.
        photoSlot1.setTag(false);
        photoSlot2= (ImageView)rootView.findViewById( R.id.complaint_photo_slot2);
        photoSlot2.setTag(false);
        addPhotoButton = (ImageView)rootView.findViewById(R.id.complaint_photo_slot3);
        addPhotoButton.setOnClickListener(new ComplaintPhotoClickListener(this));
        // The slot number tells the delete handler which URI field to clear.
        photoSlot1.setOnLongClickListener(new PhotoLongClickListener3(this,1));
        photoSlot2.setOnLongClickListener(new PhotoLongClickListener3(this,2));
    }

    private void initCommentField() {
        commentEdit = (EditText)rootView.findViewById(R.id.complaint_comment);
        // This caps the comment at 500 characters. Submitting also needs at least 3 characters
        // after trimming.
        commentEdit.setFilters(new InputFilter[]{new  InputFilter.LengthFilter(500)});
    }


    private void initComplaintType() {
        typeText = (TextView)rootView.findViewById(R.id.complaint_type);
        String[] reportTypes = getActivity().getResources().getStringArray(R.array.profile_complaint_type);
        // complaintType indexes the resource string array directly, so it must lie within that
        // array's bounds.
        typeText.setText(reportTypes[complaint.complaintType]);
    }

    private void initTitle() {
        titleText = (TextView)rootView.findViewById(R.id.complaint_title);
        // Type 1 appends a fixed suffix to the nickname. Other types show the nickname alone.
        if(complaint.type == 1) {
            String title = complaint.nickName +"的约会";
            titleText.setText(title);
        } else {
            titleText.setText(complaint.nickName);
        }
    }

    @Override
    public void onImageCropped(Uri croppedImage) {
        super.onImageCropped(croppedImage);
        // A null crop means the image could not be read. The user sees an error and no slot
        // changes.
        if(croppedImage == null) {
            showDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
            return;
        }
        // Slot one's tag decides placement: if slot one is already filled, the photo goes into
        // slot two, the last free slot.
        if((Boolean)photoSlot1.getTag()){
            // first slot is taken, fill the second one
            secondPhotoUri = croppedImage;
            // The fragment may be detached by the time the crop returns. In that case the URI is
            // kept, but no preview is loaded and the slot's state is left alone.
            if(getActivity() == null){
                return;
            }
            try {
                Picasso.with(getActivity()).load(croppedImage).placeholder(R.drawable.ic_launcher).into(photoSlot2);
            } catch(OutOfMemoryError err) {
                // ignored, the slot stays without a preview
            }
            photoSlot2.setVisibility(View.VISIBLE);
            photoSlot2.setTag(true);
            // With both slots filled, no more photos can be added.
            addPhotoButton.setVisibility(View.GONE);
            addPhotoButton.setClickable(false);
        } else {
            firstPhotoUri = croppedImage;
            try{
                Picasso.with(getActivity()).load(croppedImage).placeholder(R.drawable.ic_launcher).into(photoSlot1);
            } catch(OutOfMemoryError err){
                // ignored, the slot stays without a preview
            }

            photoSlot1.setVisibility(View.VISIBLE);
            photoSlot1.setTag(true);

            // Slot two may already be filled here. If so, both slots are now taken and the add
            // button is hidden.
            if((Boolean)photoSlot2.getTag()){
                addPhotoButton.setVisibility(View.GONE);
                addPhotoButton.setClickable(false);
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The hosting activity must supply a Complaint under the key COMPLAINT. If the extra is
        // missing, complaint stays null and initViews fails on it.
        Intent intent = getActivity().getIntent();
        complaint = intent.getParcelableExtra("COMPLAINT");
        initViews();
        setupActionBar(complaint.type);
        MobclickAgent.onEvent(getActivity(), "Complaint");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // Adds the submit action, which is shown in the action bar when there is room.
        MenuItem item = menu.add("提 交");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The view is kept in rootView because the init methods look up their views in it rather
        // than in the activity.
        rootView = inflater.inflate(R.layout.fragment_complaint, container,false);
        return rootView;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item)
    {
        // This stays false when validation fails, so the event is reported as not handled.
        boolean handled = false;

        complaint.complaintReason = commentEdit.getText().toString().trim();
        // Length is measured after trimming. For example, "  ab  " counts as 2 characters and is
        // rejected.
        if(complaint.complaintReason.length() < 3) {
            showDialog(null, "补充内容为必填，最少3个字。");
        } else {
            // ComplaintSubmitCallback dismisses this loading indicator when the upload completes.
            showLoading();
            File photoFile1 = null;
            File photoFile2 = null;
            // Each photo is compressed only if its slot holds a URI. A slot without a photo is
            // passed on as a null file.
            if(firstPhotoUri!= null){
                photoFile1 = ImageUtils.compressForUpload(firstPhotoUri, getActivity());
            }
            if(secondPhotoUri != null){
                photoFile2 = ImageUtils.compressForUpload(secondPhotoUri, getActivity());
            }
            // sourceType is sent as the fixed value 0, and cityCode comes from the logged-in
            // user's current city. The other fields come from the Complaint read at startup.
            ApiRequestHelper.uploadTwoFiles(getActivity(), photoFile1, photoFile2, R.string.api_url_complaint_submit, new Pair[]
                            {new Pair("sourceType", "0"),
                                    new Pair("cityCode", UserSession.getUser().info.currentCityId+""),
                                    new Pair("targetId", String.valueOf(complaint.targetId)),
                                    new Pair("complaintType", String.valueOf(complaint.complaintType)),
                                    new Pair("type", String.valueOf(complaint.type)),
                                    new Pair("attachId", String.valueOf(complaint.attachId)),
                                    new Pair("complaintReason", complaint.complaintReason)
                            }
            ).setCallback(new ComplaintSubmitCallback(this));

            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }
}
