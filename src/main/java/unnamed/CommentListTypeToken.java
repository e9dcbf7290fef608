/*
 * Captures List<DatingComment> as a runtime Type, which Gson needs to build a typed list from the
 * commentList array.
 */
package unnamed;

import com.quavario.hongniang.model.DatingComment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CommentListTypeToken extends TypeToken<List<DatingComment>> {
	
	final CommentListCallback3 callback;
	
	CommentListTypeToken(CommentListCallback3 dialogCallback) {
		
		this.callback = dialogCallback;
	}
}
