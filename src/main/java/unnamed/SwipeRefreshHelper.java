/*
 * Attaches a refresh listener and a four-colour progress spinner to a SwipeRefreshLayout; attach
 * and bind run the same setup under other names.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Wires a pull-to-refresh layout to the screen that reloads, with the app's spinner colours.
 */
public class SwipeRefreshHelper {

    public static void setup(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        // A null layout is ignored, so callers need not check for screens that lack the view.
        if (layout == null) {
            return;
        }
        layout.setOnRefreshListener(listener);
        layout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_light, android.R.color.holo_green_light);
    }

    public static void attach(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        setup(layout, listener);
    }

    public static void bind(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        setup(layout, listener);
    }
}
