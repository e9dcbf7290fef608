package unnamed;

import android.content.DialogInterface;

/**
 * Maps the chosen item of the image-source dialog: index 0 opens the gallery and any other index
 * opens the camera.
 */
class ImageSourceClickListener implements DialogInterface.OnClickListener {
  final ImagePickerFragment fragment;

  ImageSourceClickListener(ImagePickerFragment fragment) {
    this.fragment = fragment;

  }

  public void onClick(DialogInterface arg0, int arg1) {
    if (arg1 == 0) {
      fragment.launchGallery();
      return;
    }
    fragment.launchCamera();
  }

}
