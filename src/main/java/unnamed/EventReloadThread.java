/*
 * Started after a failed load. It sleeps 100 ms, then dismisses the host activity's progress
 * dialog and swallows any exception, such as a missing activity.
 */
package unnamed;

class EventReloadThread extends Thread {
    final EventListFragment fragment;

    EventReloadThread(EventListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(100);
            ((BaseDialogActivity) fragment.getActivity()).dismissProgressDialog();
        } catch (Exception e) {
        }
    }
}
