/*
 * Click handler that opens the fragment's section editor with the fixed argument pair 3 and 7.
 */
package unnamed;

import android.view.View;

import com.quavario.hongniang.fragment.UserInfoFragment;

public class PageRangeClickListener3 implements View.OnClickListener {
    final UserInfoFragment fragment;

    public PageRangeClickListener3(UserInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openSectionEditor(3, 7);
    }
}
