/*
 * A ConfirmCallback that deletes the fragment's current moment. The moment is read when onConfirm
 * runs, not when the task is built.
 */
package unnamed;

class MomentRefreshTask implements ConfirmCallback {
    final MomentDetailFragment fragment;

    MomentRefreshTask(MomentDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.deleteMoment(fragment.moment);
    }
}
