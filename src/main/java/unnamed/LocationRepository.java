package unnamed;

import android.content.Context;

/**
 * The local location database; LocationDao holds the shared implementation, this is the name
 * other callers use.
 */
public class LocationRepository extends LocationDao {

    public LocationRepository(Context context) {
        super(context);
    }
}
