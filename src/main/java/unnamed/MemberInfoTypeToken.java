/*
 * Gson type token for MemberInfo, used when bindSessionItem decodes a message's memberInfo.
 */
package unnamed;

import com.quavario.hongniang.model.MemberInfo;
import com.google.gson.reflect.TypeToken;

class MemberInfoTypeToken extends TypeToken<MemberInfo> {

	final GotyeChatFragment owner;

	MemberInfoTypeToken(GotyeChatFragment owner) {
		this.owner = owner;
	}
}
