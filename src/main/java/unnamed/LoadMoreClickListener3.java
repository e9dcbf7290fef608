/*
 * Load-more button: raises the fragment's pageNum by one, then calls loadComments with the new
 * page number.
 */
package unnamed;

import android.view.View;

class LoadMoreClickListener3 implements View.OnClickListener {

        final TopicCommentFragment fragment;

        LoadMoreClickListener3(TopicCommentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View v) {
            fragment.pageNum++;
            fragment.loadComments();
        }
}
