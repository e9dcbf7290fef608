package unnamed;

import com.quavario.hongniang.model.MemberSummary;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Gson TypeToken that captures the generic type List<MemberSummary>, so the memberList array can
 * be parsed into typed summaries.
 */
class MemberSummaryListType extends TypeToken<List<MemberSummary>>{
	final MemberListCallback2 holder;
	
	MemberSummaryListType(MemberListCallback2 holder) {
		this.holder = holder;
	}
}
