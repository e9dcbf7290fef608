/*
 * Caches child lookups in a SparseArray kept as the parent's tag, so each found id is searched
 * once per parent. A tag of any other type makes the cast throw.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

public class ViewFinder {
	public static <T extends View> T findCachedView(View parent, int viewId){
		SparseArray<View> tmpCache = (SparseArray<View>)parent.getTag();
		if (tmpCache == null){
			tmpCache = new SparseArray<View>();
			parent.setTag(tmpCache);
		}
		View tempView = tmpCache.get(viewId);
		if (tempView == null){
			tempView = parent.findViewById(viewId);
			tmpCache.put(viewId, tempView);
		}
		return (T) tempView;
	}
}
