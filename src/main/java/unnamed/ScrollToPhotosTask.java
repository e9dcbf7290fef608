/*
 * Runnable posted by MemberInfoFragment.scrollToPhotos. It scrolls the scroll view vertically to
 * photo_wrapper's getTop offset, and that offset is read only when the task runs, not when it is
 * posted.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.ScrollView;

class ScrollToPhotosTask implements Runnable {
    final MemberInfoFragment fragment;
    final View view;
    final ScrollView scrollView;
    ScrollToPhotosTask(MemberInfoFragment fragment,View view,ScrollView scrollView) {
        this.fragment = fragment;
        this.view = view;
        this.scrollView = scrollView;
    }

    @Override
    public void run() {
        View photos = view.findViewById(R.id.photo_wrapper);
        scrollView.scrollTo(0, photos.getTop());
    }
}
