package unnamed;

import com.soundcloud.android.crop.Crop;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.quavario.hongniang.R;

import java.io.File;

/**
 * Base fragment for picking an image from the gallery or camera, optionally cropping it square,
 * and passing the result to onImageCropped or onImageReady, which are empty here and can be
 * overridden. showImageSourceChooser starts the flow, the launch methods start the external
 * activity, and onActivityResult routes each request code to a size check, cropImage or a hook.
 * imageUri carries the image between these steps and is saved and restored with cropEnabled across
 * instance state.
 */
public class ImagePickerFragment extends BaseFragment {

  private static final int REQUEST_STORAGE = 9162;
  private boolean cropEnabled;
  private Uri imageUri;

  /**
   * Compresses the picked image into a new file and points imageUri at it. It then starts a square
   * crop into another new file with this fragment as the result target, so the crop result comes
   * back to onActivityResult. A null compressed file ends silently, while a null destination or
   * any exception shows the file-permission dialog.
   */
  private void cropImage(Uri uri) {
    try {
      File compressedFile = ImageUtils.compressImageToFile(uri, getActivity(),
          1400, 901600);
      if (compressedFile != null) {
        imageUri = Uri.fromFile(compressedFile);
        Activity activity = getActivity();
        File destFile = ImageUtils.createImageFile(activity);
        if (destFile != null) {
          new Crop(imageUri).output(Uri.fromFile(destFile)).asSquare()
              .start(activity, this);
        } else {
          showDialog("无法创建图片", "无法创建图片，请检查是否禁用了APP文件读写权限！");
        }
      }
    } catch (Exception e) {
      showDialog("无法创建图片", "无法创建图片，请检查是否禁用了APP文件读写权限！");
    }

  }

  public void onImageCropped(Uri uri) {
  }

  /**
   * Only the first flag decides whether a camera option is offered, and then only if the device
   * has a camera. The second flag is stored as cropEnabled for result handling. Without a camera
   * option the gallery opens directly.
   */
  public void showImageSourceChooser(boolean isCrop, boolean cropped) {
    boolean hasCamera = true;
    cropEnabled = cropped;
    if ((isCrop) && (ImageUtils.hasCamera(getActivity()))) {
    } else {
      hasCamera = false;
    }
    if (hasCamera) {
      new AlertDialog.Builder(getActivity())
          .setItems(R.array.image_source_options,
              new ImageSourceClickListener(ImagePickerFragment.this))
          .setNegativeButton(R.string.btn_cancel, null).show();
    } else {
      launchGallery();
    }
  }

  protected Uri getImageUri() {
    return imageUri;
  }

  public void onImageReady(Uri uri) {
  }

  /**
   * Looks up the file path in the MediaStore DATA column and falls back to the URI's own path when
   * that column is empty. Any failure returns the path found so far, possibly null, and the cursor
   * is closed either way.
   */
  public String getRealPath(Uri uri) {
    String path = null;
    Cursor cursor = null;
    try {
      String[] projection = new String[1];
      projection[0] = android.provider.MediaStore.Images.Media.DATA;
      cursor = getActivity()
          .getContentResolver()
          .query(uri, projection, null, null, null);
      int pathIndex = cursor
          .getColumnIndexOrThrow(android.provider.MediaStore.Images.Media.DATA);
      cursor.moveToFirst();
      path = cursor.getString(pathIndex);
      if (TextUtils.isEmpty(path))
        path = uri.getPath();
    } catch (Exception e) {
    } finally {
      if (cursor != null)
        cursor.close();
    }
    return path;
  }

  protected void launchGallery() {
    startActivityForResult(ImageUtils.createPickImageIntent(), REQUEST_STORAGE);
  }

  /**
   * imageUri is set before the capture starts because the camera result branch reads it instead of
   * the returned intent.
   */
  protected void launchCamera() {
    File imageF = ImageUtils.createImageFile(getActivity());
    imageUri = Uri.fromFile(imageF);
    startActivityForResult(
        ImageUtils.createCaptureImageIntent(imageF, getActivity()), 1);
  }

  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
    default:
      super.onActivityResult(requestCode, resultCode, data);
      break;
    case REQUEST_STORAGE:
      // Any result other than RESULT_OK clears imageUri.
      if (resultCode != Activity.RESULT_OK)
        imageUri = null;
      else {
        if (data != null) {
          imageUri = data.getData();

          if (imageUri != null) {
            if (!ImageUriUtils.fileExists(imageUri)) {// 判断文件是否存在，没有怎文件路径变成uri
              try {
                String path = getRealPath(imageUri);
                if (path != null) {
                  File file = new File(path);
                  if (file != null && file.exists()) {
                    imageUri = Uri.fromFile(file);
                  }
                }
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            // Files over 6 * 2^20 = 6291456 bytes are refused before any crop or hook.
            if (ImageUriUtils.getFileLength(imageUri) > 6 * (1 << 20)) {
              showDialog("图片过大", "所选的图片超过6M,无法处理！");
            } else {
              if (cropEnabled)
                cropImage(imageUri);
              else
                onImageCropped(imageUri);

            }
          }
        }
      }
      break;

    case 1:
      if (resultCode != Activity.RESULT_OK)
        imageUri = null;
      else {
        // Uses the URI that launchCamera stored.
        if (cropEnabled)
          cropImage(imageUri);
        else
          onImageCropped(imageUri);
      }
      break;

    case 6709:
      if (resultCode != Activity.RESULT_OK)
        imageUri = null;
      else {
        // Only a crop result reaches onImageReady. Without cropping, onImageCropped gets the
        // uncropped URI instead.
        imageUri = Crop.getOutput(data);
        onImageReady(imageUri);
      }

      break;
    }
  }

  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      cropEnabled = savedInstanceState.getBoolean("crop");
      imageUri = (Uri) savedInstanceState.getParcelable("image");
    }
  }

  public void onSaveInstanceState(Bundle savedInstanceState) {
    savedInstanceState.putParcelable("image", imageUri);
    savedInstanceState.putBoolean("crop", cropEnabled);
    super.onSaveInstanceState(savedInstanceState);
  }

}
