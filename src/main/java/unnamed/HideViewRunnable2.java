/*
 * Runnable that sets one given view to GONE when it runs; run never uses the fragment it holds.
 */
package unnamed;

import android.view.View;

class HideViewRunnable2 implements Runnable {

        final View view;
        final TopicCommentFragment fragment;

        HideViewRunnable2(TopicCommentFragment fragment, View view) {
            this.fragment = fragment;
            this.view = view;
        }

        @Override
        public void run() {
            view.setVisibility(View.GONE);
        }
}
