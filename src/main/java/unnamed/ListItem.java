/*
 * Plain data holder for one list row: a numeric id and a string tag, used as selection keys by
 * ItemListAdapter's modes 1 and 2, plus title, section label, image URL and gender. The section
 * label's first character drives the adapters' header grouping, and gender "M" selects male
 * defaults.
 */
package unnamed;

public class ListItem {
    private int id;
    private String tag;
    private String title;
    private String sectionLabel;
    private String imageUrl;
    private String gender;

    public void setId(int id) {
        this.id = id;
    }

    public void setSectionLabel(String label) {
        this.sectionLabel = label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getSectionLabel() {
        return sectionLabel;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTag() {
        return this.tag;
    }

    public void setImageUrl(String imageLink) {
        this.imageUrl = imageLink;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGender() {
        return gender;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return this.title;
    }
}
