/*
 * Click handler that opens the fragment's section editor with the fixed argument pair 2 and 6.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.UserInfoFragment;

public class PageRangeClickListener2 implements View.OnClickListener {
    final UserInfoFragment fragment;

    public PageRangeClickListener2(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSectionEditor(2, 6);
    }
}
