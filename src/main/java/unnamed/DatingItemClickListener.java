/*
 * Opens DatingInformationsActivity for the tapped row, passing the whole Dating as the "Dating"
 * extra and starting it through the binder's fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingInformationsActivity;
import com.quavario.hongniang.model.Dating;

class DatingItemClickListener implements View.OnClickListener {

    final DatingItemBinder2 binder;

    final Dating dating;

    DatingItemClickListener(DatingItemBinder2 binder, Dating dating) {
        this.binder = binder;
        this.dating = dating;
    }

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(binder.fragment.getActivity(), DatingInformationsActivity.class);
        intent.putExtra("Dating", dating);
        // CLEAR_TOP closes activities above an existing instance in the task so that instance is
        // reused instead of stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        binder.fragment.startActivity(intent);
    }
}
