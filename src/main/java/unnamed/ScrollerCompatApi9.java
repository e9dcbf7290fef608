/*
 * Delegates each call to an OverScroller, so flings can run past the min and max bounds by overX
 * and overY before settling. Callers use computeScrollOffset, then getCurrX and getCurrY, on each
 * frame.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.widget.OverScroller;

@TargetApi(9)
class ScrollerCompatApi9 extends ScrollerCompat {

	private OverScroller scroller;

	public ScrollerCompatApi9(Context context) {
		scroller = new OverScroller(context);
	}

	@Override
	public void fling(int startX, int startY, int velocityX, int velocityY,
			int minX, int maxX, int minY, int maxY, int overX, int overY) {
		scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY, overX, overY);
	}

	@Override
	public void forceFinished(boolean finished) {
		scroller.forceFinished(finished);
	}

	@Override
	public boolean computeScrollOffset() {
		return scroller.computeScrollOffset();
	}

	@Override
	public int getCurrX() {
		return scroller.getCurrX();
	}

	@Override
	public int getCurrY() {
		return scroller.getCurrY();
	}

}
