/*
 * Background task that sets the fragment's ready flag one second after the region picker opens, so
 * the picker can be opened again. If the sleep is interrupted, the flag is left false.
 */
package unnamed;

class DelayResetRunnable implements Runnable {

    final ProfileEditFragment fragment;

    DelayResetRunnable(ProfileEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(1000);
            fragment.ready = true;
        } catch (Exception e) {
        }
    }

}
