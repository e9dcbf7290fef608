/*
 * Plays or stops a voice message when its row is tapped. It shares playback state with
 * ChatFragment through the fragment's sendingAnimation, titleView and screenHeight fields. If a
 * cached audio file exists it plays at once; otherwise the media is downloaded, and ChatDelegate
 * plays it when the download completes.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.TextView;

import com.gotye.api.GotyeMessage;

import java.io.File;

class AudioPlayClickListener implements View.OnClickListener{
	final TextView textView;
	final TextView unreadBadge;
	final GotyeMessage message;
	final boolean fromSelf;
	final ChatFragment owner;
	final int position;

	AudioPlayClickListener(ChatFragment owner, TextView textView, GotyeMessage message, int position, boolean fromSelf, TextView unreadBadge){
		this.owner = owner;
		this.textView = textView;
		this.message = message;
		this.position = position;
		this.fromSelf = fromSelf;
		this.unreadBadge = unreadBadge;
	}

	@Override
	public void onClick(View v) {
		// Any running animation, even one from another row, makes this tap stop playback and do
		// nothing else.
		if(owner.sendingAnimation != null && owner.sendingAnimation.isRunning()) {
			owner.sendingAnimation.stop();
			owner.gotyeApi.stopPlay();
			return;
		}
		owner.titleView = textView;
		// Index 0 is the left compound drawable, and the cast requires it to be an
		// AnimationDrawable.
		AnimationDrawable animDrawable = (AnimationDrawable)textView.getCompoundDrawables()[0];
		if(animDrawable.isRunning()) {
			animDrawable.stop();
			owner.gotyeApi.stopPlay();
			return;
		}
		File file = new File(message.getMedia().getPath());
		if(file.exists() && file.isFile()) {
			owner.gotyeApi.playMessage(message);
		} else {
			owner.gotyeApi.downloadMediaInMessage(message);
		}

		owner.screenHeight = position;
		owner.sendingAnimation = animDrawable;
		owner.sendingAnimation.start();
		if(!fromSelf) {
			owner.getSessionManager().markAsRead(message);
		}
		unreadBadge.setVisibility(View.GONE);
	}
}
