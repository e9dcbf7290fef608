/*
 * Opens DatingManageParticipateActivity for the fragment's dating, passing only datingId. Unlike
 * OpenParticipateStateListener, it adds no datingState extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingManageParticipateActivity;

class OpenParticipateListener implements View.OnClickListener {
    final CommentFragment owner;

    OpenParticipateListener(CommentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(),
                DatingManageParticipateActivity.class);
        intent.putExtra("datingId", owner.datingId);
        owner.startActivity(intent);
    }
}
