/*
 * Opens the moment's attached link in the in-app web view. The page is titled with the text of the
 * tapped view's share_title child and flagged with ToShareSocial.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.Moment;

class ShareClickListener implements View.OnClickListener {
    final MomentDetailFragment fragment;
    final Moment moment;

    ShareClickListener(MomentDetailFragment fragment, Moment moment) {
        this.fragment = fragment;
        this.moment = moment;
    }

    @Override
    public void onClick(View view) {
        Intent it = new Intent(fragment.getActivity(),
                WebviewActivity.class);
        // The tapped view itself must contain a share_title TextView; its current text becomes the
        // page title.
        it.putExtra("title", ((TextView)view.findViewById(R.id.share_title)).getText().toString());
        it.putExtra("url", moment.momentInfo.attachLink);
        it.putExtra("ToShareSocial", true);
        fragment.startActivity(it);
    }
}
