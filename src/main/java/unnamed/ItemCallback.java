/*
 * Adapts item events for the fragment: clicks go straight to its onItemClick, while long clicks do
 * nothing and always return false.
 */
package unnamed;

import com.quavario.hongniang.fragment.UserInformationSummaryFragment;

public class ItemCallback implements ItemCallback2 {

    final UserInformationSummaryFragment fragment;

    public ItemCallback(UserInformationSummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(Object item) {
        fragment.onItemClick(item);
    }

    @Override
    public boolean onItemLongClick(Object item) {
        return false;
    }

}
