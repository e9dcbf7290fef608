/*
 * Base activity that gets an image from the gallery or the camera, with an optional square crop.
 * showSourceChooser records whether to crop and starts a source. onActivityResult then routes the
 * gallery (9162), camera (1) and crop results, compresses and crops when cropping is on, and ends
 * in onImageSelected or onImageCropped with the image Uri. imageUri holds the image in progress;
 * it and cropEnabled are saved and restored with the instance state.
 */
package unnamed;

import com.soundcloud.android.crop.Crop;
import com.quavario.hongniang.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public class PhotoPickerActivity extends BaseDialogActivity {
	private boolean cropEnabled;
	private Uri imageUri;

	/**
	 * If compression returns null, nothing follows: no crop and no callback. Otherwise the
	 * compressed file becomes imageUri, and the square crop writes to a new image file.
	 */
	private void cropImage(Uri source) {
		File outFile = ImageUtils.compressImageToFile(source, this, 1400,
				901600);
		if (outFile != null) {
			source = Uri.fromFile(outFile);
			imageUri = source;
			Crop cropper = new Crop(source);
			Uri dest = Uri.fromFile(ImageUtils.createImageFile(this));
			cropper.output(dest).asSquare().start(this);
		}
	}

	/**
	 * Looks up the file path in the MediaStore DATA column, falling back to the Uri's own path
	 * when that value is empty. Any failure, such as a null cursor or no rows, returns null, and
	 * the cursor is closed in every case.
	 */
	public String getPathFromUri(Uri contentUri) {
		String res = null;
		Cursor cursor = null;
		try {
			String[] proj = { MediaStore.Images.Media.DATA };
			cursor = getContentResolver().query(contentUri, proj, null,
					null, null);
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
			cursor.moveToFirst();
			res = cursor.getString(column_index);
			if (TextUtils.isEmpty(res)) {
				res = contentUri.getPath();
			}
		} catch (Exception e) {
			res = null;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return res;
	}

	/**
	 * When camera is false or the device has no camera, this goes straight to the gallery;
	 * otherwise PhotoSourceDialogListener acts on the picked dialog item.
	 */
	public void showSourceChooser(boolean camera, boolean crop) {
		this.cropEnabled = crop;
		if (camera) {
			if (ImageUtils.hasCamera(this)) {
				new AlertDialog.Builder(this)
						.setItems(R.array.photo_source,
								new PhotoSourceDialogListener(this))
						.setNegativeButton(R.string.action_cancel, null).show();
				return;
			}
		}
		openGallery();
	}

	/**
	 * Receives the cropped image's Uri; it does nothing in this class, so only an overriding
	 * subclass acts on it.
	 */
	public void onImageCropped(Uri uri) {

	}

	/**
	 * Receives the chosen image when cropping is off; it does nothing in this class.
	 */
	public void onImageSelected(Uri uri) {

	}

	protected void openCamera() {
		File file = ImageUtils.createImageFile(this);
		// The case 1 branch reads the image from imageUri, not from the result data, so the target
		// file must be stored here first.
		imageUri = Uri.fromFile(file);
		Intent intent = ImageUtils.createCaptureImageIntent(file, this);
		startActivityForResult(intent, 1);
	}

	protected void openGallery() {
		Intent intent = ImageUtils.createPickImageIntent();
		startActivityForResult(intent, 9162);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 9162:
			if (resultCode == Activity.RESULT_OK) {
				if (data == null) {
					return;
				}
				try {
					Uri uri = data.getData();
					imageUri = uri;
					if (uri != null) {
						// If the Uri does not point to an existing file, the MediaStore path is
						// looked up and used when that file exists.
						if (!ImageUriUtils.fileExists(uri)) {
							try {
								String filePath = getPathFromUri(uri);
								if (filePath != null) {
									File file = new File(filePath);
									if (file != null && file.exists()) {
										uri = Uri.fromFile(file);
										imageUri = uri;
									}
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
						}
						// 2097152 * 3 is 6291456 bytes, or 6 MiB; a larger image is refused with a
						// dialog before any crop or callback.
						if (ImageUriUtils.getFileLength(uri) > 2097152 * 3) {
							showMessageDialog("图片过大", "所选的图片超过6M,无法处理！");
							return;
						}
						if (cropEnabled) {
							cropImage(uri);
						} else {
							onImageSelected(uri);
						}
					}
				} catch (Exception e) {
					Logger.e("com.example.matchapp", e.getMessage());
					e.printStackTrace();
				}
			} else {
				// A cancelled pick clears the image in progress.
				imageUri = null;
			}
			break;
		case 6709:
			if (resultCode == Activity.RESULT_OK) {
				// Crop.getOutput reads the cropped image's Uri from the returned intent.
				imageUri = Crop.getOutput(data);
				onImageCropped(imageUri);
			} else {
				imageUri = null;
			}
			break;
		case 1:
			// Uses the file that openCamera stored in imageUri, which can come from the restored
			// instance state.
			if (resultCode == Activity.RESULT_OK) {
				if (cropEnabled) {
					cropImage(imageUri);
				} else {
					onImageSelected(imageUri);
				}
			} else {
				imageUri = null;
			}
			break;
		default:
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			this.cropEnabled = savedInstanceState.getBoolean("crop");
			this.imageUri = savedInstanceState.getParcelable("image");
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putParcelable("image", imageUri);
		outState.putBoolean("crop", cropEnabled);
		super.onSaveInstanceState(outState);
	}

}
