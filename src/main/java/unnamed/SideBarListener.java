package unnamed;

/**
 * Told which section letter the finger is on in a SideBar.
 */
public interface SideBarListener {
    void onSectionSelected(String section);
}
