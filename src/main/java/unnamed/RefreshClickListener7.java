/*
 * Click handler that makes the bound UserInfoFragment show its image source chooser, passing true
 * for both flags.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.UserInfoFragment;

public class RefreshClickListener7 implements View.OnClickListener {
    final UserInfoFragment fragment;

    public RefreshClickListener7(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showImageSourceChooser(true, true);
    }
}
