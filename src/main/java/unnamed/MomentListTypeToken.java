/*
 * Gson TypeToken subclass capturing List<Moment>; MomentListCallback passes its type to fromJson
 * to parse the moment array.
 */
package unnamed;

import com.quavario.hongniang.model.Moment;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class MomentListTypeToken extends TypeToken<List<Moment>> {
	
	private final MomentListCallback callback;
	
	MomentListTypeToken(MomentListCallback callback){
		this.callback = callback;
	}

}
