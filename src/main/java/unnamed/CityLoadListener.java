package unnamed;

/**
 * Called by CityListCallback once the city list has been loaded and saved.
 */
public interface CityLoadListener {
    void onCityListLoaded();
}
