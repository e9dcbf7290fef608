/*
 * Callback that receives the position of a selected tab.
 */
package unnamed;

public abstract interface OnTabSelectedListener {
    public abstract void onTabSelected(int position);
}
