/*
 * Item click handler for the header grid. Positions 0 to 2 open the member list, photo wall and
 * VIP recharge screens, and later positions open entries from headerAds.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.AdapterView;

class SquareGridTopClickListener implements AdapterView.OnItemClickListener {
    final SquareFragment squareFragment;

    SquareGridTopClickListener(SquareFragment squareFragment) {
        this.squareFragment = squareFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int label, long id) {
        switch (label) {
            case 0:
                squareFragment.openMemberList();
                break;
            case 1:
                squareFragment.openPhotoWall();
                break;
            case 2:
                squareFragment.openRechargeVip();
                break;
            default:
                // The ad index is the position minus the length of square_griditems_header, so
                // with three header titles, position 4 opens headerAds[1].
                int headerCount = squareFragment.getResources()
                        .getStringArray(R.array.square_griditems_header).length;
                squareFragment.openAdvertisement(squareFragment.headerAds, label, headerCount);
                break;
        }
    }
}
