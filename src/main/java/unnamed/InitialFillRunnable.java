/*
 * Sleeps 300 ms on the running thread, then sets the section's initial-fill flag to true so
 * UserDetailTagClickListener acts again; any exception skips setting it.
 */
package unnamed;

import com.quavario.hongniang.fragment.UpdateUserDetailSection;

public class InitialFillRunnable implements Runnable {
    final UpdateUserDetailSection section;

    public InitialFillRunnable(UpdateUserDetailSection section2) {
        this.section = section2;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(300);
            UpdateUserDetailSection.setInitialFill(section, true);
        } catch (Exception e) {
        }
    }
}
