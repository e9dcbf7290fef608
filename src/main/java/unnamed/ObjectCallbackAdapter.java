/*
 * Sends item clicks from a photo list to the fragment's onPhotoItemClicked and declines long
 * clicks.
 */
package unnamed;

class ObjectCallbackAdapter implements ItemCallback2 {
	final PersonDetailFragment fragment;

	ObjectCallbackAdapter(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(Object obj) {
		// Returning false reports the long click as not handled.
		return false;
	}

	@Override
	public void onItemClick(Object data) {
		fragment.onPhotoItemClicked(data);
	}
}
