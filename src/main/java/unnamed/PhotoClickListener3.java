/*
 * Handles a tap on a moment's single photo. Created with the ad flag and ad link: an ad with a
 * link opens that link in WebviewActivity, titled from the attachment title view and marked
 * shareable; any other photo opens the gallery over the moment's full-size links.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.WebviewActivity;
import com.quavario.hongniang.model.Moment;

class PhotoClickListener3 implements View.OnClickListener {
    final MomentListAdapter adapter;
    final boolean shareable;
    final String link;
    final MomentViewHolder holder;
    final Moment moment;

    PhotoClickListener3(MomentListAdapter adapter, boolean shareable,
                        String link, MomentViewHolder holder, Moment moment) {
        this.adapter = adapter;
        this.shareable = shareable;
        this.link = link;
        this.holder = holder;
        this.moment = moment;
    }

    @Override
    public void onClick(View v) {
        if (shareable && !TextHelper.isEmpty(link)) {
            Intent intent = new Intent(adapter.fragment.getActivity(),
                    WebviewActivity.class);
            intent.putExtra("title", holder.attachTitleView.getText().toString());
            intent.putExtra("url", link);
            intent.putExtra("ToShareSocial", true);
            adapter.fragment.startActivity(intent);
        } else {
            // Passes the fixed index 1, where the grid listener passes the tapped position.
            adapter.fragment.openImageGallery(moment.momentInfo.photoLinks, 1);
        }
    }
}
