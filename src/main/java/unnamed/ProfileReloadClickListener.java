/*
 * Click handler that asks the bound UserInfoFragment to reload the member.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.UserInfoFragment;

public class ProfileReloadClickListener implements View.OnClickListener {
    final UserInfoFragment fragment;

    public ProfileReloadClickListener(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadMember();
    }
}
