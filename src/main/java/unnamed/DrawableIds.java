/*
 * Builds a list of drawable resource ids looked up by name. For gender 1 the names are f1 through
 * f20 (20 ids), and for any other value they are m1 through m21 (21 ids).
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class DrawableIds {
    public static List<Integer> loadDrawableIds(Context context, int gender) {
        List<Integer> ids = new ArrayList<Integer>();
        for (int i = 1; i < (gender == 1 ? 21 : 22); i++) {
            // getIdentifier yields 0 for a name that has no drawable, so the list can contain
            // zeros.
            ids.add(context.getResources().getIdentifier(gender == 1 ? "f" + i : "m" + i,
                    "drawable", context.getPackageName()));
        }

        return ids;
    }
}
