/*
 * List row model for the city picker, extending ListItem with a display name, a short name, a type
 * code and an optional city list for grid rows. CityListAdapter reads the type to pick the row
 * layout: -1, -2 and -3 select grid panels, positive types plain city rows.
 */
package unnamed;

import com.quavario.hongniang.model.City;

import java.util.List;

public class CityItem extends ListItem {
    public final String currentLabel = "当前";
    public final String recentLabel = "最近";
    public final String recommendedLabel = "推荐";

    private String sectionLabel2;
    private String name;
    private String shortName;
    private int type;
    private List<City> cities = null;

    public CityItem() {
        super();
    }

    public List<City> getCities() {
        return cities;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }

    public String getShortName() {
        return shortName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public int getType() {
        return type;
    }

    @Override
    public void setSectionLabel(String label) {
        // Stores the label in this class's own field, so ListItem's section label stays unset for
        // city items.
        this.sectionLabel2 = label;
    }

    @Override
    public String getSectionLabel() {
        return this.sectionLabel2;
    }
}
