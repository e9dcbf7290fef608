/*
 * Click handler that opens the fragment's section editor with the fixed argument pair 1 and 5.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.UserInfoFragment;

public class PageRangeClickListener1 implements View.OnClickListener {
    final UserInfoFragment fragment;

    public PageRangeClickListener1(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSectionEditor(1, 5);
    }
}
