/*
 * Captures the generic List<City> type so Gson can deserialize the city list into City objects.
 */
package unnamed;

import com.quavario.hongniang.model.City;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class CityListTypeToken extends TypeToken<List<City>> {
    final CityListCallback owner;

    CityListTypeToken(CityListCallback owner) {
        this.owner = owner;
    }
}
