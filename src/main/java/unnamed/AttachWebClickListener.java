/*
 * Opens an attachment's link in WebviewActivity when the adapter's attachment area is tapped, for
 * attachment type 1. The page title comes from the attach-title TextView found inside the clicked
 * view, the URL from the moment's attachLink, and the page is flagged for social sharing.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.Moment;

class AttachWebClickListener implements View.OnClickListener {
    final MomentListAdapter adapter;
    final Moment moment;

    AttachWebClickListener(MomentListAdapter adapter, Moment moment) {
        this.adapter = adapter;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.getActivity(),
                WebviewActivity.class);
        intent.putExtra("title", ((TextView) v.findViewById(R.id.textview_attach_title))
                .getText().toString());
        intent.putExtra("url", moment.momentInfo.attachLink);
        intent.putExtra("ToShareSocial", true);
        adapter.fragment.startActivity(intent);
    }
}
