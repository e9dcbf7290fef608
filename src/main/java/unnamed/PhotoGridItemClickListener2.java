/*
 * Click listener for grid cells that opens a VIP dialog over the adapter's activity, whichever
 * cell was tapped.
 */
package unnamed;

import android.view.View;

class PhotoGridItemClickListener2 implements View.OnClickListener {

    final PhotoGridAdapter adapter;

    PhotoGridItemClickListener2(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {

        new VipDialog(this.adapter.activity).show();
    }
}
