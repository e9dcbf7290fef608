package unnamed;

import com.quavario.hongniang.fragment.UpdateUserDetailSection;

/**
 * Started on its own thread when the location picker opens: after a short wait it marks the
 * section's initial fill as done (InitialFillRunnable).
 */
public class LocationLoadTask extends InitialFillRunnable {

    public LocationLoadTask(UpdateUserDetailSection section) {
        super(section);
    }
}
