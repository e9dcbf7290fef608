/*
 * Gives Gson the full generic List<City> type at runtime, which a plain class literal cannot
 * express.
 */
package unnamed;

import com.quavario.hongniang.model.City;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListTypeToken2 extends TypeToken<List<City>> {
	final CityListCallback2 outer;

	CityListTypeToken2(CityListCallback2 callback) {
		outer = callback;
	}
}
