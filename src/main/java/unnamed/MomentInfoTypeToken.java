/*
 * Gson type token for MomentInfo, used when bindSessionItem decodes a message's momentInfo.
 */
package unnamed;

import com.quavario.hongniang.model.MomentInfo;
import com.google.gson.reflect.TypeToken;

class MomentInfoTypeToken extends TypeToken<MomentInfo> {

	final GotyeChatFragment owner;

	MomentInfoTypeToken(GotyeChatFragment owner) {
		this.owner = owner;
	}
}
