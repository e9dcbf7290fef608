/*
 * Handles taps on the avatar. Until the photo notice has been acknowledged, a tap shows that
 * notice, which asks for a recent photo of the user and warns that it will be reviewed. After
 * acknowledgement, taps go straight to the image source chooser.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

class AvatarClickListener2 implements View.OnClickListener {

    final ProfileEditFragment fragment;

    /**
     * Set only by AvatarNoticeConfirmListener. If the notice is closed without pressing its
     * button, this stays false and the next tap shows the notice again.
     */
    boolean confirmed;

    AvatarClickListener2(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (confirmed) {
            fragment.showImageSourceChooser(true, true);
        } else {
            new AlertDialog.Builder(fragment.getActivity()).setTitle("提  示")
                    .setMessage("头像照片必须是本人近照，我们将对上传的照片进行审核。如果未通过审核将会影响您的功能使用，建议您上传符合标准的照片，谢谢！")
                    .setPositiveButton("知道了", new AvatarNoticeConfirmListener(this))
                    .show();
        }
    }

}
