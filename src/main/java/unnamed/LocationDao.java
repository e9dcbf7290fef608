/*
 * Read-only lookups over the country, province, city and zone tables of the shared database,
 * returning names, ids or node lists. Most lookups go through queryNodes, which maps id and name
 * columns to LocationNode objects. listCityZones goes through queryCities, which folds a city-zone
 * join into City objects that hold zone lists. Single-value lookups return "" or 0 when nothing
 * matches, and the connection fetched in the constructor is reused for every query.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quavario.hongniang.model.City;
import com.quavario.hongniang.model.LocationNode;
import com.quavario.hongniang.model.Zone;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationDao
{
    private SQLiteDatabase database;

    public LocationDao(Context context)
    {
        this.database = AppDatabaseHelper.getDatabase(context);
    }

    /**
     * Column 0 is the id and column 1 the name; column 2 is read as the short name only when
     * hasShortName is true, so a query passing true must select at least three columns. params are
     * bound to the ? placeholders in order.
     */
    private List<LocationNode> queryNodes( String  sql, boolean hasShortName,  String... params)
    {
        ArrayList nodes = new ArrayList();
        Cursor cursor = this.database.rawQuery(sql, params);
        while (cursor.moveToNext())
        {
            LocationNode node = new LocationNode();
            node.id = cursor.getInt(0);
            node.name = cursor.getString(1);
            if (hasShortName)
                node.shortName = cursor.getString(2);
            nodes.add(node);
        }
        cursor.close();
        return nodes;
    }

    // Rows are ordered by city, so consecutive rows of one city are grouped into it.
    private List<City> queryCities(String  sql, String... params)
    {
        ArrayList cities = new ArrayList();
        Cursor cursor = this.database.rawQuery(sql, params);
        // Holds the City that the current run of rows belongs to; a new City starts whenever the
        // id changes.
        Object currentCity = null;
        while (cursor.moveToNext())
        {
            int cityId = cursor.getInt(0);
            if ((currentCity == null) || (((City)currentCity).cityId != cityId))
            {
                City newCity = new City();
                newCity.zoneList = new ArrayList();
                newCity.cityId = cityId;
                newCity.cityName = cursor.getString(1);
                currentCity = newCity;
                cities.add(newCity);
            }
            // The LEFT JOIN yields one row with a null ZoneName for a city that has no zones, so
            // such a city is kept with an empty zone list. For rows (5,A,1,X), (5,A,2,Y),
            // (6,B,null,null) the result is city 5 with zones 1 and 2, and city 6 with none.
            if (cursor.getString(3) != null)
            {
                Zone zone = new Zone();
                zone.zoneId = cursor.getInt(2);
                zone.zoneName = cursor.getString(3);
                ((City)currentCity).zoneList.add(zone);
            }
        }
        cursor.close();
        return cities;
    }

    public int getProvinceId( String... cityId)
    {
        // cityId is bound directly, so callers must pass exactly one value for the single
        // placeholder.
        Cursor cursor = this.database.rawQuery("select * from T_City where CityID = ? ", cityId);
        int provinceId = 0;
        while (cursor.moveToNext())
            provinceId = cursor.getInt(2);
        cursor.close();
        return provinceId;
    }

    public String getCountryName(int countryId)
    {
        String name = "";
        List nodes = queryNodes("select CtryID, CtryName from T_Country where CtryID=?", false, new String[] { String.valueOf(countryId) });
        if (!nodes.isEmpty())
            name = ((LocationNode)nodes.get(0)).name;
        return name;
    }

    public List<LocationNode> listCountries()
    {
        return queryNodes("select CtryID, CtryName from T_Country", false, new String[] { });
    }

    public int getZoneId( String... cityId)
    {
        Cursor cursor = this.database.rawQuery( "select ZoneID from T_Zone where CityID = ? ", cityId);
        int zoneId;
        // Only the first zone of the city is returned; 0 means the city has no zone row.
        if (cursor.moveToNext())
            zoneId = cursor.getInt(0);
        else
            zoneId = 0;
        cursor.close();
        return zoneId;
    }

    public String getProvinceName(int provinceId)
    {
        String  name = "";
        List nodes = queryNodes("select ProID, ProName from T_Province where ProID=?", false, new String[] { String.valueOf(provinceId) });
        if (!nodes.isEmpty())
            name = ( (LocationNode) nodes.get(0) ).name;
        return name;
    }

    public List<LocationNode> listCitiesWithShortName()
    {
        return queryNodes("select CityID, CityName, ShortName  from T_City", true, new String[] { });
    }

    public List<LocationNode> listMainCountries()
    {
        // The filter is a fixed id bound, so the result depends on how ids were assigned in the
        // location data.
        return  queryNodes("select CtryID, CtryName from T_Country where CtryId < 19 ", false, new String[] { });
    }

    public List<LocationNode> listCitiesByProvince(int provinceId)
    {
        return  queryNodes("select CityID, CityName, ShortName from T_City where ProId=? order by CityId ASC", true, new String[] { String.valueOf(provinceId) });
    }

    public List<LocationNode> listSpecialProvinces()
    {
        return queryNodes("select ProID, ProName from T_Province where ProId = 32 or ProId = 33 or ProId = 34 ", false, new String[] { });
    }

    public List<City> listCityZones(int provinceId)
    {
        // ShortName comes back under the CityName alias, so the City objects carry short names.
        // queryCities relies on the ordering by city id to group rows.
        return queryCities("select c.CityID, ShortName as CityName, ZoneID, ZoneName from T_City c LEFT JOIN T_Zone z on c.CityId = z.CityId where c.ProId=? order by c.CityId ASC ", new String[] { String.valueOf(provinceId) });
    }

    public String getCityName(int cityId)
    {
        ArrayList names = new ArrayList();
        Cursor cursor = this.database.rawQuery("select * from  T_City where CityID = ? ", new String[] { String.valueOf(cityId) });
        // The column is looked up by name rather than by position, unlike getProvinceId.
        int columnIndex = cursor.getColumnIndex("CityName");
        while (cursor.moveToNext())
            names.add(cursor.getString(columnIndex));
        cursor.close();

        // Returns the first matching name, or "" when the id is unknown.
        return !names.isEmpty() ?  ( ( String) names.get(0)) : "";
    }

    public List<LocationNode> listDefaultCities()
    {
        // hasShortName is false, so the selected ShortName column is not copied into the nodes.
        return  queryNodes("select CityID, CityName, ShortName from T_City where ProId=? order by CityId ASC", false, new String[] { "32" });
    }

    public String getCityShortName(int cityId)
     {
        ArrayList names = new ArrayList();
        Cursor cursor = this.database.rawQuery("select * from  T_City where CityID = ? ", new String[] { String.valueOf(cityId) });
        int columnIndex = cursor.getColumnIndex("ShortName");
        while (cursor.moveToNext())
            names.add(cursor.getString(columnIndex));
        cursor.close();

        return !names.isEmpty() ?  ( ( String) names.get(0)) : "";
    }

    public List<LocationNode> listProvinces()
    {
        return  queryNodes("select ProID, ProName from T_Province", false, new String[]{ });
    }

    public List<LocationNode> listZonesByCity(int cityId)
    {
        return  queryNodes("select  ZoneID, ZoneName  from T_Zone where CityId = ? ", false, new String[] { String.valueOf(cityId) });
    }

    // Distinct zone names of the city, in query order.
    public CharSequence[] getZoneNames(int cityId)
    {
        List<LocationNode> nodes = queryNodes("select  ZoneID, ZoneName  from T_Zone where CityId = ? ", false, new String[] { String.valueOf(cityId) });
        // The capacity is the node count, which is the upper bound on distinct names.
        ArrayList names = new ArrayList(nodes.size());
        Iterator iterator = nodes.iterator();
        while (iterator.hasNext())
        {
            LocationNode node = (LocationNode)iterator.next();
            // List.contains makes this quadratic in the zone count; for names A, B, A the result
            // is A, B.
            if (!names.contains(node.name))
                names.add(node.name);
        }
        // Elements are copied one by one because toArray returns Object[], which cannot be cast to
        // CharSequence[].
        Object[] values = names.toArray();
        CharSequence[] zoneNames = new CharSequence[values.length];
        for (int i = 0; i < values.length; i++)
            zoneNames[i] = (CharSequence)values[i];
        return zoneNames;
    }

    public String getZoneName(int zoneId)
    {
        String  name = "";
        List nodes = queryNodes("select ZoneID, ZoneName from T_Zone where ZoneID=?", false, new String[] { String.valueOf(zoneId) });
        if (!nodes.isEmpty())
            name = ( (LocationNode) nodes.get(0) ) .name;
        return name;
    }
}
