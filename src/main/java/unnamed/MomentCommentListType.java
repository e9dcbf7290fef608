package unnamed;

import com.quavario.hongniang.model.MomentComment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken that captures the generic type List<MomentComment>, so the commentList array can
 * be parsed into typed comments.
 */
class MomentCommentListType extends TypeToken<List<MomentComment>> {
	final CommentListCallback callback;
	
	MomentCommentListType(CommentListCallback callback) {
		this.callback = callback;
	}
};
