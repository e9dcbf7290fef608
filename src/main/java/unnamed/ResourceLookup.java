/*
 * Looks up a drawable resource id by name in the app's fixed package, giving 0 when no drawable
 * has that name.
 */
package unnamed;

import android.content.Context;

public class ResourceLookup {
	
	/**
	 * 获得drawable的id
	 */
	public static int getDrawableResId(String resourceName,Context mContext) {
		return mContext.getResources().getIdentifier(resourceName,
				"drawable", "com.quavario.hongniang");
	}
}
