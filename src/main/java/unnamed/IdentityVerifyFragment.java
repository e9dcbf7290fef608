/*
 * Verification page whose layout, hints and required inputs depend on the type read from the
 * fragment arguments. onViewCreated reads the type before bindViews, which looks up the views,
 * attaches the photo and submit listeners, and sets up hints for types 0 to 3 through
 * updateLayout. A photo button sets photoSlot and opens the image chooser, and onImageCropped then
 * stores the resulting image and URI in the front or back slot. The submit listener reads this
 * page's package-visible fields directly, and uploadCallback reports the upload back to it.
 */
package unnamed;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

import java.io.FileNotFoundException;

public class IdentityVerifyFragment extends ImagePickerFragment {
	/**
	 * Read from the "type" argument in onViewCreated; values 0 to 3 have their own hints,
	 * validation and status field, and any other value falls through every switch.
	 */
	int verifyType;
	/**
	 * realName, idCardNumber and universityName are filled by IdentitySubmitClickListener during
	 * validation and sent as upload fields; they stay null for types that never set them.
	 */
	String realName;
	String idCardNumber;
	String universityName;
	/**
	 * frontPhotoUri and backPhotoUri are set only in onImageCropped and stay null until an image
	 * is cropped into that slot.
	 */
	Uri frontPhotoUri;
	Uri backPhotoUri;

	private LinearLayout topContainer;
	private LinearLayout titleContainer;
	private TextView titleView;
	private LinearLayout messageContainer;
	private TextView messageView;
	/**
	 * Package-visible because IdentitySubmitClickListener reads and clears this field directly.
	 */
	EditText nameEdit;
	private View dividerView;
	/**
	 * Also read directly by the submit listener for type 0.
	 */
	EditText idCardEdit;
	private LinearLayout firstHintContainer;
	private LinearLayout secondPhotoContainer;
	private FrameLayout frontPhotoFrame;
	private FrameLayout backPhotoFrame;
	private ImageView frontPhotoView;
	private ImageView frontPhotoButton;
	private ImageView backPhotoView;
	private ImageView backPhotoButton;
	private TextView frontHintView;
	private TextView frontSubHintView;
	private TextView backHintView;
	private TextView backSubHintView;
	private TextView copyHintView;
	private TextView secondaryHintView;
	private TextView sampleTextView;
	private TextView optionalHintView;
	private Button submitButton;
	/**
	 * Slot for the next cropped image: 0 for none, 1 for front, 2 for back; the photo click
	 * listeners set it before opening the chooser.
	 */
	int photoSlot = 0;
	/**
	 * frontSlot and backSlot are final with constant initialisers, which makes them constant
	 * variables, so they can serve as case labels in onImageCropped.
	 */
	private final int frontSlot = 1;
	private final int backSlot = 2;

	/**
	 * Looks up every view by id and wires the listeners; it branches on verifyType, so the type
	 * must already be set when this runs.
	 */
	private void bindViews(View view) {
		topContainer = (LinearLayout) view.findViewById(R.id.top_container);
		titleContainer = (LinearLayout) view.findViewById(R.id.title_container);
		titleView = (TextView) view.findViewById(R.id.title_view);
		messageContainer = (LinearLayout) view.findViewById(R.id.message_container);
		messageView = (TextView) view.findViewById(R.id.message_view);
		nameEdit = (EditText) view.findViewById(R.id.name_edit);
		dividerView = view.findViewById(R.id.divider_view);
		idCardEdit = (EditText) view.findViewById(R.id.id_card_edit);
		firstHintContainer = (LinearLayout) view.findViewById(R.id.first_hint_container);
		secondPhotoContainer = (LinearLayout) view.findViewById(R.id.second_photo_container);
		frontPhotoFrame = (FrameLayout) view.findViewById(R.id.front_photo_frame);
		backPhotoFrame = (FrameLayout) view.findViewById(R.id.back_photo_frame);
		frontPhotoView = (ImageView) view.findViewById(R.id.front_photo_view);
		frontPhotoButton = (ImageView) view.findViewById(R.id.front_photo_button);

		frontPhotoButton.setOnClickListener(new FrontPhotoClickListener(this));

		backPhotoView = (ImageView) view.findViewById(R.id.back_photo_view);
		backPhotoButton = (ImageView) view.findViewById(R.id.back_photo_button);

		backPhotoButton.setOnClickListener(new BackPhotoClickListener(this));

		frontHintView = (TextView) view.findViewById(R.id.front_hint_view);
		frontSubHintView = (TextView) view.findViewById(R.id.front_sub_hint_view);
		backHintView = (TextView) view.findViewById(R.id.back_hint_view);
		backSubHintView = (TextView) view.findViewById(R.id.back_sub_hint_view);
		copyHintView = (TextView) view.findViewById(R.id.copy_hint_view);
		secondaryHintView = (TextView) view.findViewById(R.id.secondary_hint_view);
		sampleTextView = (TextView) view.findViewById(R.id.sample_text_view);
		optionalHintView = (TextView) view.findViewById(R.id.optional_hint_view);

		// For types 0 and 3 these two hints are hidden here; updateLayout later sets the same two
		// views from showSample and showOptional, which are also false for these types.
		if (verifyType == 0 || verifyType == 3) {
			backSubHintView.setVisibility(View.GONE);
			optionalHintView.setVisibility(View.GONE);
		}

		submitButton = (Button) view.findViewById(R.id.submit_button);
		submitButton.setOnClickListener(new IdentitySubmitClickListener(this));

		// Types outside 0 to 3 get no hint setup and keep the layout's default texts and
		// visibilities.
		switch (verifyType) {
		case 0: {
			showIdHints();
			break;
		}
		case 1: {
			showUniversityHints();
			break;
		}
		case 2: {
			showApartmentHints();
			break;
		}
		case 3: {
			showCarHints();
			break;
		}
		}

	}

	/**
	 * Applies one type's texts and images: a null text or a zero drawable id hides the matching
	 * view or container, anything else is shown. Containers are only ever hidden here and never
	 * made visible again.
	 */
	private void updateLayout(String titleText, String messageText, String hintText, int firstPhotoRes,
			boolean showSample, String copyHint, int secondPhotoRes, boolean showOptional) {
		// The divider stays visible only when both a title and a message are given.
		if (titleText == null || messageText == null) {
			this.dividerView.setVisibility(View.GONE);
		}

		if (titleText == null) {
			this.titleContainer.setVisibility(View.GONE);
		} else {
			this.titleView.setText(titleText);
		}

		if (messageText == null) {
			this.messageContainer.setVisibility(View.GONE);
		} else {
			this.messageView.setText(messageText);
		}

		if (hintText != null) {
			this.frontHintView.setText(hintText);
			this.frontHintView.setVisibility(View.VISIBLE);
		} else {
			this.frontHintView.setVisibility(View.GONE);
		}

		if (copyHint != null) {
			this.copyHintView.setText(copyHint);
			this.copyHintView.setVisibility(View.VISIBLE);
		} else {
			this.copyHintView.setVisibility(View.GONE);
		}

		// A zero firstPhotoRes hides the first hint container; otherwise the sample becomes the
		// front view's background, so a bitmap set later with setImageBitmap draws over it.
		if (firstPhotoRes == 0) {
			this.firstHintContainer.setVisibility(View.GONE);
		} else {
			frontPhotoView.setBackgroundResource(firstPhotoRes);
		}

		// showSample toggles backSubHintView in both directions, overriding whatever bindViews
		// set.
		if (showSample) {
			this.backSubHintView.setVisibility(View.VISIBLE);
		} else {
			this.backSubHintView.setVisibility(View.GONE);
		}

		// A zero second drawable hides the whole second photo container, so no back photo can be
		// chosen for that type.
		if (secondPhotoRes == 0) {
			this.secondPhotoContainer.setVisibility(View.GONE);
		} else {
			backPhotoView.setBackgroundResource(secondPhotoRes);
		}

		if (showOptional) {
			this.optionalHintView.setVisibility(View.VISIBLE);
		} else {
			this.optionalHintView.setVisibility(View.GONE);
		}

	}

	/**
	 * Type 3: hardcoded hint texts with no title or message, and two sample drawables, so both
	 * photo slots stay visible and the submit listener requires both photos.
	 */
	private void showCarHints() {
		final String title = null;
		final String message = null;
		final String hint = "行驶证正本拍摄";
		final boolean showSample = false;
		final String copyHint = "行驶证副本拍摄";
		final boolean showOptional = false;
		updateLayout(title, message, hint, R.drawable.car_license, showSample, copyHint, R.drawable.car_license_back,
				showOptional);
	}

	/**
	 * Type 2: hint texts from string resources, sample and optional hints visible, and a second
	 * photo slot; the back photo is optional for this type at submit time.
	 */
	private void showApartmentHints() {
		final String title = null;
		final String message = null;
		final String hint = getString(R.string.car_card_hint);
		final boolean showSample = true;
		final String copyHint = getString(R.string.car_card_copy_hint);
		final boolean showOptional = true;
		updateLayout(title, message, hint, R.drawable.freshman_sample, showSample, copyHint,
				R.drawable.freshman_card_sample, showOptional);

	}

	/**
	 * Type 1: a title but no message or copy hint, and a zero second drawable, so only the front
	 * photo is taken.
	 */
	private void showUniversityHints() {
		final String title = getString(R.string.university_name);
		final String message = null;
		final String hint = getString(R.string.university_documents);
		final boolean showSample = true;
		final String copyHint = null;
		final boolean showOptional = false;
		updateLayout(title, message, hint, R.drawable.graduate_sample, showSample, copyHint, 0, showOptional);

		// An informational dialog is shown as soon as the page is set up for this type.
		showMessageDialog("学校名称对其他会员是可见的。如果您不希望别的会员看到您的学校信息，请您不要做学历认证！");

	}

	/**
	 * Type 0: title and message both shown, so the divider stays, with a single photo slot.
	 */
	private void showIdHints() {
		final String title = getString(R.string.id_verify_title);
		final String message = getString(R.string.id_verify_message);
		final String hint = getString(R.string.id_card_hint);
		final boolean showSample = false;
		final String copyHint = null;
		final boolean showOptional = false;
		updateLayout(title, message, hint, R.drawable.id_card_sample, showSample, copyHint, 0, showOptional);
		// The shared name field gets the real-name hint, since for this type it holds the person's
		// name.
		nameEdit.setHint(R.string.real_name_hint);
	}

	/**
	 * Receives the cropped image's URI; a null URI or a missing file shows the read-failure dialog
	 * and leaves both stored photos unchanged.
	 */
	@Override
	public void onImageCropped(Uri resultUri) {
		super.onImageCropped(resultUri);
		if (resultUri == null) {
			showDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
		} else {
			try {
				// Decodes a downsampled bitmap for the preview, sized with the image_max_height
				// integer resource.
				Bitmap bmp = ImageUtils.decodeSampledBitmap(resultUri, getActivity(),
						getResources().getInteger(R.integer.image_max_height));
				// A photoSlot of 0 or any other value shows nothing and stores nothing.
				switch (photoSlot) {
				case frontSlot: {
					frontPhotoView.setImageBitmap(bmp);
					// The stored URI is taken from getImageUri() rather than from resultUri.
					frontPhotoUri = getImageUri();
					break;
				}
				case backSlot: {
					backPhotoView.setImageBitmap(bmp);
					backPhotoUri = getImageUri();
					break;
				}
				}
			} catch (FileNotFoundException e) {
				showDialog("图片读取失败", "图片读取失败！建议重启手机后重试。");
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The type must be read before bindViews, which branches on it; getArguments() must be
		// non-null with a "type" entry, and a missing key reads as 0.
		verifyType = getArguments().getInt("type");
		bindViews(view);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated without attaching it to the container; binding happens later in
		// onViewCreated.
		View view = inflater.inflate(R.layout.identity_verify, container, false);
		return view;
	}

	/**
	 * Built with this fragment so that the callback can reach the page's views, verifyType and
	 * activity.
	 */
	FutureCallback<Response> uploadCallback = new IdentityUploadCallback(this);

	/**
	 * Simple message dialog whose OK button only closes it.
	 */
	void showMessageDialog(String message) {
		new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton(R.string.ok, null).show();
	}
}
