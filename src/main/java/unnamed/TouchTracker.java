/*
 * Picks a touch tracker by API level and attaches the listener that receives drag and fling
 * callbacks.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;

public abstract class TouchTracker {

	FlingListener listener;

	public static TouchTracker create(Context context, FlingListener listener){
		TouchTracker res;
		if(Build.VERSION.SDK_INT<5) res= new BasicTouchTracker(context);
		else if(Build.VERSION.SDK_INT<8) res= new MultiTouchTracker(context);
		else res= new TouchTrackerApi8(context);
		// The listener is set only after construction, so constructors must not call it.
		res.listener=listener;
		return res;
	}
	public abstract boolean isInProgress();
	public abstract boolean onTouchEvent(MotionEvent event);

}
