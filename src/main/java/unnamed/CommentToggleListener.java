package unnamed;

/**
 * Forwards the three flags from a settings callback to MomentDetailFragment.manageMoment in the
 * same order.
 */
class CommentToggleListener implements SettingsCallback {
	final MomentDetailFragment fragment;

	CommentToggleListener(MomentDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onApply(boolean flag1, boolean flag2, boolean flag3) {
		fragment.manageMoment(flag1, flag2, flag3);
	}
}
