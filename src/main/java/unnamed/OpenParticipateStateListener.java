/*
 * Opens DatingManageParticipateActivity with the fragment's datingId and a fixed state under
 * "datingState". The state is chosen when the listener is built, so each instance opens the
 * participant screen for one state.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.quavario.hongniang.DatingManageParticipateActivity;

class OpenParticipateStateListener implements View.OnClickListener {
    final CommentFragment owner;
    /**
     * State value given at construction and sent unchanged on every tap.
     */
    final int state;

    OpenParticipateStateListener(CommentFragment owner, int state) {
        this.owner = owner;
        this.state = state;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(),
                DatingManageParticipateActivity.class);
        intent.putExtra("datingState", state);
        intent.putExtra("datingId", owner.datingId);
        owner.startActivity(intent);
    }
}
