package unnamed;

/**
 * A place as the ids of its four levels: country, province, city and zone.
 */
public class AddressInfo {
    public int countryId;
    public int provinceId;
    public int cityId;
    public int zoneId;

    public AddressInfo(int countryId, int provinceId, int cityId, int zoneId) {
        this.countryId = countryId;
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.zoneId = zoneId;
    }
}
