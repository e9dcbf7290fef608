/*
 * Receives a scroll view's new and previous scroll offsets on each change.
 */
package unnamed;

import com.quavario.hongniang.ui.ObservableScrollView;

public interface ScrollListener {
   void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY);
}
