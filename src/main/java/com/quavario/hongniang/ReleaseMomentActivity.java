/*
 * Screen for writing a moment: free text, up to nine photos or one prebuilt attachment card, an
 * optional location and visibility switches. onCreate reads event, category and member ids and an
 * optional attachment from the launching intent. It then either builds a photo grid backed by
 * photoList or binds the attachment card in refreshAttachmentView. New photos arrive through the
 * picker callbacks and are compressed, and location and shared-link results return through
 * onActivityResult. Many listener classes do the click work and reach the private fields through
 * the static accessors at the end, so those fields are the state this class shares with them.
 */
package com.quavario.hongniang;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.quavario.hongniang.model.Member;
import com.quavario.hongniang.model.MomentAttachment;
import com.quavario.hongniang.ui.NoScrollGridView;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.DateUtils2;
import unnamed.EmojiPanel;
import unnamed.ImageAttachAdapter;
import unnamed.ImageUtils;
import unnamed.ApiRequestHelper;
import unnamed.MemberPermissions;
import unnamed.ScreenUtils;
import unnamed.TextHelper;
import unnamed.UserSession;
import unnamed.PhotoPickerActivity;
import unnamed.MomentHandler;
import unnamed.FourthFlagCheckListener;
import unnamed.ImageAttachmentClickListener;
import unnamed.TextAttachmentClickListener;
import unnamed.ImageLinkAttachmentClickListener;
import unnamed.OtherAttachmentClickListener;
import unnamed.LocationRowClickListener;
import unnamed.ComposePhotoClickListener;
import unnamed.PhotoItemLongClickListener;
import unnamed.DeleteComposePhotoListener;
import unnamed.FinishClickListener2;
import unnamed.PanelToggleClickListener;
import unnamed.SubmitMomentClickListener;
import unnamed.LocationSearchClickListener;
import unnamed.AttachmentConfirmListener;
import unnamed.OpenUrlClickListener2;
import unnamed.ToggleInputClickListener;
import unnamed.PanelTouchListener;
import unnamed.ToggleGroupListener;
import unnamed.FirstFlagCheckListener;
import unnamed.SecondFlagCheckListener;
import unnamed.ThirdFlagCheckListener;

/**
 * Extends PhotoPickerActivity, whose onImageSelected and onImageCropped callbacks feed photos into
 * this screen; showSourceChooser and showMessageDialog are inherited.
 */
public class ReleaseMomentActivity extends PhotoPickerActivity {

	/**
	 * Send button, found and wired in initSubmitButton, which runs only when a member is logged
	 * in.
	 */
	View submitButton;

	/**
	 * These three flags are not written in this class; listener classes set and read them through
	 * the static accessors below.
	 */
	private boolean eventLinked ;

	private boolean categoryLinked ;

	private boolean memberLinked ;

	View locationRow; // 位置栏

	/**
	 * Both tag objects are stored on photoView and handed out by getZeroTag and getOneTag, so
	 * listeners compare panel state against the same values.
	 */
	private final Integer zeroTag = 0; // 照片栏关闭

	private final Integer oneTag = 1; // 照片栏打开

	/**
	 * Rebuilt from the string entries of photoList on each photo tap and sent to the gallery;
	 * deleteTempFiles also removes the files it names.
	 */
	public List<String> selectedImages;

	/**
	 * Taken from the PhoteRequire intent extra, true when absent; listeners read it through
	 * isPhotoRequired.
	 */
	private boolean photoRequired = true;

	/**
	 * 照片视图的限制宽高
	 */
	private int photoLimit;

	private int eventId = 0; // 活动Id

	private int categoryId = 0; // 分类Id

	/**
	 * 绑定到照片数据视图的数据集合，数据项类型为路径字符串和整型资源Id组成的混合集合。
	 */
	public List<Object> photoList;

	public Handler handler = new MomentHandler(this);

	/**
	 * Written only by listeners through setSendEnabled.
	 */
	private boolean sendEnabled;

	private int memberId = 0;

	/**
	 * Set from the attachment when one exists, otherwise from categoryId when that is nonzero;
	 * stays 0 in other cases.
	 */
	private int attachId;

	/**
	 * Location name and GPS come from the place picker result in onActivityResult.
	 */
	private String locationName;

	private String locationGps;

	public ImageAttachAdapter photoAdapter;

	/**
	 * Read from the Attachment extra in initViews; null selects the photo-grid mode.
	 */
	public MomentAttachment attachment;

	/**
	 * Copies of the attachment fields, filled by refreshAttachmentView or by a shared-link result;
	 * listeners read them through the static getters.
	 */
	private int attachType;

	private String attachTitle;

	private String attachDescription;

	private String attachLink;

	private String attachImageLink;

	private String addressText;

	private ImageView photoView;

	private RelativeLayout photoLayout;

	/**
	 * Written only through setPendingTask.
	 */
	private EmojiPanel pendingTask;

	private NoScrollGridView photoGrid;

	private FrameLayout photoFrame;

	private boolean imageLoaded;

	private boolean attachmentLoaded;

	/**
	 * Set to true by bindAttachmentView as soon as it runs.
	 */
	private boolean attachmentShown;

	/**
	 * Fills the attachment card: picks a thumbnail and click listener for types 3, 5, 1 and 2,
	 * then binds the title and description for every type that leaves the switch. A nonzero type
	 * outside those four gets only the title and description. attachmentShown is set first, so it
	 * is true even when type 2 returns early.
	 */
	private void bindAttachmentView(View attachView,
			MomentAttachment attachment, int type) {
		attachmentShown = true;
		switch (type) {
		case 3:
			setThumbDrawable(attachView, R.drawable.ic_launcher);
			attachView.setOnClickListener(new OtherAttachmentClickListener(this,
					attachment));
			break;

		// Type 5 loads the attachment's image link when there is one, otherwise shows a quote
		// icon.
		case 5:
			if (TextHelper.isEmpty(attachment.attachImageLink)) {
				setThumbDrawable(attachView,
						R.drawable.ic_format_quote_grey600_48dp);
			} else {
				// An OutOfMemoryError during loading is swallowed, leaving the thumbnail as the
				// layout had it.
				try {
					Picasso.with(ReleaseMomentActivity.this)
							.load(attachment.attachImageLink)
							.fit()
							.into((ImageView) attachView
									.findViewById(R.id.attachment_thumb));
				} catch (OutOfMemoryError e) {

				}
			}

			attachView.setOnClickListener(new ImageLinkAttachmentClickListener(
					this, attachment));

			break;

		case 1:
			// This reads the field that refreshAttachmentView copied from the same attachment just
			// before calling, so it tests the link that is then loaded.
			if (!TextHelper.isEmpty(attachImageLink)) {
				try {
					Picasso.with(ReleaseMomentActivity.this)
							.load(attachment.attachImageLink).fit()
							.placeholder(R.drawable.default_food_image)
							.into((ImageView) attachView.findViewById(R.id.attachment_thumb));
				} catch (OutOfMemoryError e1) {

				}
			}

			attachView.setOnClickListener(new ImageAttachmentClickListener(this,
					attachView, attachment));
			break;

		// Type 2 rewrites the description in place: formatParsedDate reformats it, then the text
		// is split on 年 and the piece after the first one is kept. With no 年 in the text, indexing
		// the second piece throws; the exception is printed and the reformatted text stays. The
		// activity's attachDescription was copied earlier, so it keeps the unformatted text.
		case 2:
			if (attachment != null) {
				try {
					if (!TextHelper.isEmpty(attachment.attachDescription)) {
						attachment.attachDescription = DateUtils2
								.formatParsedDate(
										attachment.attachDescription, false);
						String[] dateArr = attachment.attachDescription
								.split("年");
						attachment.attachDescription = dateArr[1];
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				setThumbDrawable(attachView, R.drawable.ic_event_white_48dp);
				attachView.setOnClickListener(new TextAttachmentClickListener(this, attachment));
				break;
			} else {
				// Returning here skips the shared title binding below, which would otherwise
				// dereference the null attachment.
				return;
			}

		}

		// Reached by every type that breaks out of the switch.
		TextView tvTitle = (TextView) attachView
				.findViewById(R.id.attachment_title);
		tvTitle.setText(attachment.attachTitle);
		// An empty description hides its view instead of showing a blank line.
		if (TextHelper.isEmpty(attachment.attachDescription)) {
			attachView.findViewById(R.id.attachment_description).setVisibility(
					View.GONE);
		} else {
			attachView.findViewById(R.id.attachment_description)
					.setVisibility(View.VISIBLE);
			((TextView) attachView.findViewById(R.id.attachment_description))
					.setText(attachment.attachDescription);
		}
		// Prefills the text box with the attachment's own text; contentEdit is assigned in
		// initViews, which runs before this.
		if (attachment.description != null && contentEdit != null) {
			contentEdit.setText(attachment.description);
		}
	}

	/**
	 * Wires tap and long-tap handlers, then builds a new adapter over the current photoList, so
	 * photoList must be assigned before this runs, as refreshAttachmentView does.
	 */
	protected void initPhotoGrid(Member user) {
		photoGrid.setOnItemClickListener(new ComposePhotoClickListener(this));

		photoGrid.setOnItemLongClickListener(new PhotoItemLongClickListener(
				this));
		photoAdapter = new ImageAttachAdapter(photoList);
		photoGrid.setAdapter(photoAdapter);
	}

	/**
	 * Shows a bundled drawable in the card's attachment_thumb view.
	 */
	private void setThumbDrawable(View attachView, int drawableId) {
		Drawable thumbDrawable = getResources().getDrawable(drawableId);
		((ImageView) attachView.findViewById(R.id.attachment_thumb))
				.setImageDrawable(thumbDrawable);
	}

	/**
	 * Chooses between the photo-grid mode and the attachment-card mode from attachment.
	 */
	private void refreshAttachmentView() {
		if (attachment == null) {
			// With no attachment, a nonzero category id is used as the attachment id.
			if (categoryId != 0) {
				attachId = categoryId;
			}
			photoGrid.setVisibility(View.VISIBLE);
			findViewById(R.id.moment_compose2).setVisibility(View.VISIBLE);
			// The list starts with the add-tile drawable id as an Integer; tapping that entry
			// opens the source chooser, while String entries are photo URIs.
			photoList = new ArrayList<Object>();
			photoList.add(R.drawable.nimei_picture_edit_add);
			initPhotoGrid(UserSession.getMember());
		} else {
			// These copies are what the static getters return to listener classes.
			attachDescription = attachment.attachDescription;
			attachType = attachment.attachType;
			attachId = attachment.attachId;
			attachLink = attachment.attachLink;
			attachImageLink = attachment.attachImageLink;
			attachTitle = attachment.attachTitle;
			photoGrid.setVisibility(View.GONE);
			findViewById(R.id.moment_compose2).setVisibility(View.GONE);
			View attachViewContainer = findViewById(R.id.attachment_view_container);
			// Shown first, then hidden again for type 0, which has no card.
			attachViewContainer.setVisibility(View.VISIBLE);

			switch (attachment.attachType) {
			case 0:
				attachViewContainer.setVisibility(View.GONE);
				break;

			default:
				bindAttachmentView(attachViewContainer, attachment,
						attachment.attachType);
			}
		}
	}

	/**
	 * An Integer entry is the add tile; any other entry opens the gallery over every photo.
	 */
	public void onPhotoClicked(Object photo, int index) {
		if (photo instanceof Integer) {
			showSourceChooser(true, false);

		} else {
			Intent galleryIntent = new Intent(this, ImageGalaryActivity.class);

			selectedImages = new ArrayList<String>();
			for (Object item : photoList) {
				if (!(item instanceof Integer)) {
					selectedImages.add((String) item);
				}
			}
			galleryIntent.putExtra("images", selectedImages
					.toArray(new String[0]));
			// Without a logged-in user the gallery is not started, though selectedImages has
			// already been rebuilt.
			if(UserSession.getUser() != null){
				galleryIntent.putExtra("title", UserSession.getUser().info.nickName
						+ "最新动态" + index);
				// Example: photoList is [add tile, a, b] and b is tapped at index 2;
				// selectedImages is [a, b], size 2 is under 9, so the gallery opens at 1. With
				// nine photos the add tile has already been removed, so the index is used as it
				// is.
				galleryIntent.putExtra(
						"index",
						selectedImages.size() < 9 ? index - 1 : index);
				startActivity(galleryIntent);
			}
		}
	}

	/**
	 * Only String entries get a delete prompt, with the index passed to
	 * DeleteComposePhotoListener; returns whether a dialog was shown, so the add tile gives false.
	 */
	public boolean confirmDeletePhoto(Object photo, final int index) {
		boolean handled = false;
		if (photo instanceof String) {
			new AlertDialog.Builder(ReleaseMomentActivity.this).setMessage("删除图片？")
					.setPositiveButton(R.string.yes, new DeleteComposePhotoListener(this, index))
					.setNegativeButton(R.string.no, null).show();
			handled = true;
		}
		return handled;
	}

	@Override
	public
	void onDestroy() {
		super.onDestroy();
		// Runs after the superclass teardown.
		deleteTempFiles();
	}

	/**
	 * Deletes the file at the URI path of each String in selectedImages and in photoList; a photo
	 * present in both is tried twice. Exceptions are caught per entry, so one bad path does not
	 * stop the loop, and the Integer add tile is skipped by the type check.
	 */
	private void deleteTempFiles() {
		if (selectedImages != null) {
			for (Object item : selectedImages) {
				if (item instanceof String) {
					try {
						File image = new File(Uri.parse((String) item)
								.getPath());
						if (image != null) {
							image.delete();
						}
					} catch (Exception e) {
					}
				}
			}
		}
		if (photoList != null) {
			for (Object item : photoList) {
				if (item instanceof String) {
					try {
						File image = new File(Uri.parse((String) item)
								.getPath());
						if (image != null) {
							image.delete();
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	/**
	 * Fixed name reported for this screen.
	 */
	protected String getScreenName() {
		return "Moment Compose";
	}

	/**
	 * Puts a custom view with cancel and submit buttons into the support action bar; nothing
	 * happens when there is no action bar.
	 */
	private void initActionBar() {

		// 显示自定义的actionbar

		ActionBar actionBar = getSupportActionBar();

		if (actionBar != null) {
			View customBar = getLayoutInflater().inflate(
					R.layout.action_bar_event_compose, null);

			View cancelButton = customBar.findViewById(R.id.moment_compose_btnCancel);
			cancelButton.setOnClickListener(new FinishClickListener2(this));

			View selectButton = customBar.findViewById(R.id.moment_compose_btnSelect);
			selectButton.setOnClickListener(new SubmitMomentClickListener(this));

			actionBar.setDisplayHomeAsUpEnabled(true);// ActionBar显示Home的“←”;

			actionBar.setHomeAsUpIndicator(R.drawable.ic_up_white);

			actionBar.setCustomView(customBar, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT,
					ActionBar.LayoutParams.MATCH_PARENT, Gravity.CENTER));
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.show();
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		// The custom bar is rebuilt each time the menu is prepared; returning true lets the menu
		// show.
		initActionBar();

		return true;
	}

	/**
	 * Called only for members with official moment rights in their current city.
	 */
	private void initSwitches() {
		findViewById(R.id.moment_compose_textVisible).setVisibility(
				View.VISIBLE);
		Switch siwRegion = (Switch) findViewById(R.id.moment_compose_swRegion);
		Switch siwCategory = (Switch) findViewById(R.id.moment_compose_swCategory);
		Switch siwFood = (Switch) findViewById(R.id.moment_compose_swFood);
		Switch siwTop5Star = (Switch) findViewById(R.id.moment_compose_swEmpty);
		Switch siwEvent = (Switch) findViewById(R.id.moment_compose_swActive);

		// Only positive ids count: a category relabels the category switch text, and the event
		// label shows only for an event.
		if (categoryId > 0) {
			((TextView) findViewById(R.id.moment_compose_tvCategory))
					.setText(getString(R.string.topic_visible_label));
		}
		if (eventId > 0) {
			findViewById(R.id.moment_compose_tvActive).setVisibility(
					View.VISIBLE);
		} else {
			findViewById(R.id.moment_compose_tvActive).setVisibility(View.GONE);
		}

		// Region starts as the only enabled switch, all five unchecked; the other four are handed
		// to its listener, and each also has its own change listener.
		siwRegion.setEnabled(true);
		siwRegion.setChecked(false);

		siwCategory.setEnabled(false);
		siwCategory.setChecked(false);

		siwEvent.setEnabled(false);

		siwFood.setEnabled(false);
		siwFood.setChecked(false);

		siwTop5Star.setEnabled(false);
		siwTop5Star.setChecked(false);

		siwEvent.setChecked(false);

		siwRegion.setOnCheckedChangeListener(new ToggleGroupListener(this, siwCategory,siwFood,siwTop5Star,siwEvent));
		
		siwCategory.setOnCheckedChangeListener(new FirstFlagCheckListener(this));
		siwFood.setOnCheckedChangeListener(new SecondFlagCheckListener(this));
		siwTop5Star.setOnCheckedChangeListener(new ThirdFlagCheckListener(this));
		siwEvent.setOnCheckedChangeListener(new FourthFlagCheckListener(this));
	}

	private void initLocationRow() {
		locationRow = findViewById(R.id.moment_compose_location);
		locationRow.setOnClickListener(new LocationRowClickListener(this));
	}

	/**
	 * Assigned in initViews; bindAttachmentView checks it for null before prefilling.
	 */
	public EditText contentEdit;

	@Override
	public
	void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request 110 or 10001 with result 10001 carries a chosen place: name, address, GPS and a
		// POSITION type that is -1 when missing.
		if ((requestCode == 110 || requestCode == 10001)
				&& resultCode == 10001) {

			if (data != null) {
				int type = data.getIntExtra("POSITION", -1);
				String addressInfo = data.getStringExtra("ADDRESS");
				String title = data.getStringExtra("NAME");
				String gps = data.getStringExtra("GPS");
				locationName = title;
				locationGps = gps;
				// A non-empty GPS shows the hook icon, an empty one the open plug icon.
				if (!TextHelper.isEmpty(gps)) {
					((ImageView) findViewById(R.id.moment_compose_ocHook1))
							.setImageDrawable((getResources()
									.getDrawable(R.drawable.plug_hook)));
				} else {
					((ImageView) findViewById(R.id.moment_compose_ocHook1))
							.setImageDrawable((getResources()
									.getDrawable(R.drawable.plug_open)));
				}
				locationRow = findViewById(R.id.moment_compose_location);
				locationRow.setBackgroundResource(R.drawable.white_round_rect);
				((TextView) findViewById(R.id.moment_compose_tvLocation))
						.setText(title);
				// The row's click handler is replaced by one holding the chosen values, so a later
				// tap gets them.
				locationRow
						.setOnClickListener(new LocationSearchClickListener(this,
								type, addressInfo, title, gps));
			}
		}

		// Request 111 returns a web link to share; the fields are stored before the dialog, and
		// AttachmentConfirmListener runs only on the positive button.
		if (requestCode == 111
				&& resultCode == RESULT_OK) {
			if (data != null) {
				attachTitle = data.getStringExtra("title");
				attachImageLink = data.getStringExtra("image link");
				attachLink = data.getStringExtra("url");
				attachDescription = data.getStringExtra("descibtion");
				new AlertDialog.Builder(this)
						.setTitle(getString(R.string.share_web_title))
						.setMessage(getString(R.string.link_confirmation))
						.setPositiveButton(getString(R.string.yes),
								new AttachmentConfirmListener(this))
						.setNegativeButton(getString(R.string.no), null)
						.create().show();
			}
		}
	}

	/**
	 * Works only with a network connection; offline nothing happens after the superclass call. The
	 * image is compressed for upload and the new file's URI string is appended.
	 */
	@Override
	public void onImageSelected(Uri file) {
		super.onImageSelected(file);
		if (ApiRequestHelper.isNetworkAvailable(this)) {
			if (file == null) {
				showMessageDialog("图片读取失败",
						"图片读取失败！建议清理手机后重试。");
			} else {
				File newFile = ImageUtils.compressForUpload(file, this);
				if (newFile != null) {
					file = Uri.fromFile(newFile);
				} else {
					showMessageDialog("图片读取失败",
							"图片读取失败！建议清理手机后重试。");
					return;
				}
				if (file != null) {
					// Nine-entry cap: starting from [add tile], the eighth photo makes nine
					// entries, so the ninth photo removes index 0, the add tile, leaving nine
					// photos; each further photo then removes the oldest.
					if (photoList.size() == 9) {
						photoList.remove(0);
					}
					// The adapter is notified so the grid shows the new entry.
					photoList.add(file.toString());
					((BaseAdapter) photoGrid.getAdapter()).notifyDataSetChanged();
				} else {
					showMessageDialog("图片读取失败",
							"图片读取失败！建议清理手机后重试。");
				}
			}
		}
	}

	@Override
	public void onImageCropped(Uri file) {
		super.onImageCropped(file);
		if (ApiRequestHelper.isNetworkAvailable(this)) {
			if (file == null) {
				showMessageDialog("图片读取失败",
						"图片读取失败！建议清理手机后重试。");
			} else {
				File newFile = ImageUtils.compressForUpload(file, this);
				if (newFile != null) {
					file = Uri.fromFile(newFile);
				} else {
					showMessageDialog("图片读取失败",
							"图片读取失败！建议清理手机后重试。");
					return;
				}
				if (file != null) {
					if (photoList.size() == 9) {
						photoList.remove(0);
					}
					photoList.add(file.toString());
					((BaseAdapter) photoGrid.getAdapter()).notifyDataSetChanged();
				} else {
					showMessageDialog("图片读取失败",
							"图片读取失败！建议清理手机后重试。");
				}
			}
		}
	}

	@Override
	public
	void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent;
		setContentView(R.layout.activity_moment_compose);

		intent = getIntent();
		if (intent != null) {
			// Missing ids read as 0, and initSwitches treats only positive ids as set.
			eventId = getIntent().getIntExtra("EVENT_ID", 0);
			categoryId = getIntent().getIntExtra("CATEGORY_ID", 0);
			memberId = getIntent().getIntExtra("MEMBER_ID", 0);
			photoRequired = getIntent().getBooleanExtra("PhoteRequire", true);
		}

		// initViews must come before refreshAttachmentView, because it reads the attachment extra
		// and finds contentEdit.
		initViews();

		// Found before refreshAttachmentView, which shows or hides it and builds its adapter.
		photoGrid = (NoScrollGridView) findViewById(R.id.moment_compose_gvPhotos);

		// Without a logged-in member, the location row, send button, grid and attachment card stay
		// unwired.
		if (UserSession.getMember() != null) {
			if (UserSession.getMember() != null
					&& MemberPermissions.hasOfficialMomentRights(UserSession.getMember().currentCityId)) {
				initSwitches();
			}
			initLocationRow();
			initSubmitButton();
			refreshAttachmentView();

			try {
				// The root is a ScrollView, which never performs a click on a tap, so the
				// listener goes on its LinearLayout.
				View panelStub = ((ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
				panelStub.setOnClickListener(new PanelToggleClickListener(this));
			} catch (OutOfMemoryError e) {

			}
		}

	}

	/**
	 * Reads the attachment extra and wires the text box and the photo toggle button; photoView
	 * starts tagged with zeroTag.
	 */
	private void initViews() {
		/**
		 * 初始化照片视图的限制宽高。
		 */
		photoLimit = (ScreenUtils.getScreenWidth(this));

		attachment = getIntent().getParcelableExtra("Attachment");

		contentEdit = (EditText) findViewById(R.id.moment_compose_edContent);
		photoLayout = (RelativeLayout) findViewById(R.id.compose_photo);
		photoView = (ImageView) photoLayout.findViewById(R.id.compose_btnPhoto);
		photoView.setTag(zeroTag);
		photoView.setOnClickListener(new ToggleInputClickListener(this));

		photoFrame = (FrameLayout) photoLayout.findViewById(R.id.compose_photo_frame);

		contentEdit.setOnTouchListener(new PanelTouchListener(this));
	}

	/**
	 * Finds the send button and gives it its click listener.
	 */
	private void initSubmitButton() {
		submitButton = findViewById(R.id.moment_compose_btnSend);
		submitButton.setOnClickListener(new OpenUrlClickListener2(this));
	}


	/**
	 * Static bridges that let listener classes reach private members of the activity.
	 */
	public static void deleteTempFiles(ReleaseMomentActivity activity) {
		activity.deleteTempFiles();
	}

	public static void refreshAttachmentView(ReleaseMomentActivity activity) {
		activity.refreshAttachmentView();
	}

	public static String getAddressText(ReleaseMomentActivity activity) {
		return activity.addressText;
	}

	public static String getAttachDescription(ReleaseMomentActivity activity) {
		return activity.attachDescription;
	}

	public static int getAttachId(ReleaseMomentActivity activity) {
		return activity.attachId;
	}

	public static String getAttachImageLink(ReleaseMomentActivity activity) {
		return activity.attachImageLink;
	}

	public static String getAttachLink(ReleaseMomentActivity activity) {
		return activity.attachLink;
	}

	public static String getAttachTitle(ReleaseMomentActivity activity) {
		return activity.attachTitle;
	}

	public static int getAttachType(ReleaseMomentActivity activity) {
		return activity.attachType;
	}

	public static int getCategoryId(ReleaseMomentActivity activity) {
		return activity.categoryId;
	}

	public static int getEventId(ReleaseMomentActivity activity) {
		return activity.eventId;
	}

	public static String getLocationGps(ReleaseMomentActivity activity) {
		return activity.locationGps;
	}

	public static String getLocationName(ReleaseMomentActivity activity) {
		return activity.locationName;
	}

	public static int getMemberId(ReleaseMomentActivity activity) {
		return activity.memberId;
	}

	public static Integer getOneTag(ReleaseMomentActivity activity) {
		return activity.oneTag;
	}

	public static FrameLayout getPhotoFrame(ReleaseMomentActivity activity) {
		return activity.photoFrame;
	}

	public static NoScrollGridView getPhotoGrid(ReleaseMomentActivity activity) {
		return activity.photoGrid;
	}

	public static RelativeLayout getPhotoLayout(ReleaseMomentActivity activity) {
		return activity.photoLayout;
	}

	public static int getPhotoLimit(ReleaseMomentActivity activity) {
		return activity.photoLimit;
	}

	public static ImageView getPhotoView(ReleaseMomentActivity activity) {
		return activity.photoView;
	}

	public static Integer getZeroTag(ReleaseMomentActivity activity) {
		return activity.zeroTag;
	}

	public static boolean isAttachmentLoaded(ReleaseMomentActivity activity) {
		return activity.attachmentLoaded;
	}

	public static boolean isAttachmentShown(ReleaseMomentActivity activity) {
		return activity.attachmentShown;
	}

	public static boolean isCategoryLinked(ReleaseMomentActivity activity) {
		return activity.categoryLinked;
	}

	public static boolean isEventLinked(ReleaseMomentActivity activity) {
		return activity.eventLinked;
	}

	public static boolean isImageLoaded(ReleaseMomentActivity activity) {
		return activity.imageLoaded;
	}

	public static boolean isMemberLinked(ReleaseMomentActivity activity) {
		return activity.memberLinked;
	}

	public static boolean isPhotoRequired(ReleaseMomentActivity activity) {
		return activity.photoRequired;
	}

	public static boolean isSendEnabled(ReleaseMomentActivity activity) {
		return activity.sendEnabled;
	}

	/**
	 * Each setter stores the value and returns it.
	 */
	public static String setAddressText(ReleaseMomentActivity activity, String value) {
		activity.addressText = value;
		return value;
	}

	public static boolean setAttachmentLoaded(ReleaseMomentActivity activity, boolean value) {
		activity.attachmentLoaded = value;
		return value;
	}

	public static boolean setCategoryLinked(ReleaseMomentActivity activity, boolean value) {
		activity.categoryLinked = value;
		return value;
	}

	public static boolean setEventLinked(ReleaseMomentActivity activity, boolean value) {
		activity.eventLinked = value;
		return value;
	}

	public static boolean setImageLoaded(ReleaseMomentActivity activity, boolean value) {
		activity.imageLoaded = value;
		return value;
	}

	public static boolean setMemberLinked(ReleaseMomentActivity activity, boolean value) {
		activity.memberLinked = value;
		return value;
	}

	public static EmojiPanel setPendingTask(ReleaseMomentActivity activity, EmojiPanel value) {
		activity.pendingTask = value;
		return value;
	}

	public static FrameLayout setPhotoFrame(ReleaseMomentActivity activity, FrameLayout value) {
		activity.photoFrame = value;
		return value;
	}

	public static boolean setSendEnabled(ReleaseMomentActivity activity, boolean value) {
		activity.sendEnabled = value;
		return value;
	}
}
