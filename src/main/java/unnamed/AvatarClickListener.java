/*
 * Handles a tap on a dating row's thumbnail by setting a new AvatarMemberInfoClickListener on that
 * same thumbnail, so the member profile opens from the following tap; the binder, row view and
 * Dating are kept here for that listener.
 */
package unnamed;

import com.quavario.hongniang.R;

import android.view.View;

import com.quavario.hongniang.model.Dating;

class AvatarClickListener implements View.OnClickListener {

    final DatingItemBinder2 binder;

    final View view;

    final Dating dating;

    AvatarClickListener(DatingItemBinder2 binder, View view, Dating dating) {
        this.binder = binder;
        this.view = view;
        this.dating = dating;
    }

    @Override
	public void onClick(View v) {
    	view.findViewById(R.id.thumbnail).setOnClickListener(new AvatarMemberInfoClickListener(this));
    }
}
