/*
 * Click handler for a dating row that opens DatingInformationsActivity with the row's Dating and
 * waits for a result under request code 10, so the owner's onActivityResult sees the outcome. The
 * owner's selectedPosition is reset to -1 before leaving.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.model.Dating;

class DatingResultClickListener implements View.OnClickListener {
    final Dating dating;
    final DatingItemBinder binder;

    DatingResultClickListener(DatingItemBinder binder, Dating dating) {
        this.binder = binder;
        this.dating = dating;
    }

    @Override
    public void onClick(View view) {
        binder.owner.selectedPosition = -1;

        Intent intent = new Intent(binder.owner.getActivity(), DatingInformationsActivity.class);
        intent.putExtra("Dating", this.dating);
        binder.owner.startActivityForResult(intent, 10);

    }

}
