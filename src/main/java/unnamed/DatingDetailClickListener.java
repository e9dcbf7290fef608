/*
 * Click handler for a dating row that opens DatingInformationsActivity with the row's Dating,
 * passed whole as the "Dating" extra. It launches through the binder's owner and expects no result
 * back.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.model.Dating;

class DatingDetailClickListener implements View.OnClickListener {
    final Dating dating;
    final DatingItemBinder binder;

    DatingDetailClickListener(DatingItemBinder binder, Dating dating) {
        this.binder = binder;
        this.dating = dating;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(binder.owner.getActivity(), DatingInformationsActivity.class);
        intent.putExtra("Dating", this.dating);
        binder.owner.startActivity(intent);
    }
}
