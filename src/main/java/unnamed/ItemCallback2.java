/*
 * Callback for item taps and long presses, each given the item's tag.
 */
package unnamed;

public interface ItemCallback2 {
	void onItemClick(Object tag);
	boolean onItemLongClick(Object tag);
}
