/*
 * Item click handler for the main grid. Positions 0 to 5 call fixed open methods on
 * SquareFragment, and later positions open advertisements from squareAds.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;
import android.widget.AdapterView;

class SquareGridBottomClickListener implements AdapterView.OnItemClickListener {
    final SquareFragment squareFragment;

    SquareGridBottomClickListener(SquareFragment squareFragment) {
        this.squareFragment = squareFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int i, long id) {
        // The fixed cases follow the position order of the fixed entries built in loadSquareData.
        switch (i) {
            case 0:
                squareFragment.openContactHongNiang();
                break;
            case 1:
                squareFragment.openMagazineList();
                break;
            case 2:
                squareFragment.openLuckyShake();
                break;
            case 3:
                squareFragment.openTopics();
                break;
            case 4:
                squareFragment.openShoppingMall();
                break;
            case 5:
                squareFragment.openMomentCategories();
                break;
            default:
                // Positions past the last title are ignored. The ad index is the position minus
                // the length of square_griditems, so with six titles, position 6 opens
                // squareAds[0].
                if (i > squareFragment.squareGridData.strResIdList.size() - 1) {
                    break;
                }
                int headerCount = squareFragment.getResources().getStringArray(R.array.square_griditems).length;
                squareFragment.openAdvertisement(squareFragment.squareAds, i, headerCount);
                break;
        }
    }
}
