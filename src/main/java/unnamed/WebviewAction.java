package unnamed;

/**
 * One entry of the web page's share sheet (share to moment, to a friend, refresh).
 */
public interface WebviewAction {
    void onAction();
}
