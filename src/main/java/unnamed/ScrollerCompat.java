/*
 * Hides the scroller difference between platform levels. create returns a Scroller-based version
 * below API 9 and an OverScroller-based version from API 9 on.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

public abstract class ScrollerCompat {

	public static ScrollerCompat create(Context context){
		return Build.VERSION.SDK_INT<9 ? new ScrollerCompatBase(context) : new ScrollerCompatApi9(context);
	}

	/**
	 * overX and overY take effect only in the API 9 version; the base version drops them.
	 */
	public abstract void fling(int startX, int startY, int velocityX,
			int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY);
	public abstract void forceFinished(boolean finished);
	public abstract boolean computeScrollOffset();
	public abstract int getCurrX();
	public abstract int getCurrY();

}
