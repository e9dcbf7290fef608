/*
 * Extends BasicTouchTracker to follow a single pointer through multi-touch gestures. Before each
 * event is handed to the base logic, it picks which pointer index getX and getY read.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

@TargetApi(5)
class MultiTouchTracker extends BasicTouchTracker {

	public MultiTouchTracker(Context context) {
		super(context);
	}

	private int pointerId=-1;
	private int pointerIndex = 0;

	@Override
	public boolean onTouchEvent(MotionEvent ev){
		switch(ev.getAction()&MotionEvent.ACTION_MASK){
		case MotionEvent.ACTION_DOWN:
			pointerId=ev.getPointerId(0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			pointerId=-1;
			break;
		// When the tracked pointer lifts, tracking moves to another pointer, index 1 or 0. lastX
		// and lastY are reset to that pointer's position, so the next move does not report a jump.
		case 6: // pointer up
			int pi=(ev.getAction()&MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT;
			if(ev.getPointerId(pi)==pointerId){
				int newIndex=pi==0?1:0;
				pointerId=ev.getPointerId(newIndex);
				lastX=ev.getX(newIndex);
				lastY=ev.getY(newIndex);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			break;
		}

		// Computed before the base class runs, because its getX and getY calls read pointerIndex.
		// With no tracked pointer, pointer id 0 is used.
		pointerIndex=ev.findPointerIndex(pointerId!=-1?pointerId:0);
		return super.onTouchEvent(ev);
	}
	
	@Override
	float getX(MotionEvent e){
		// If the stored index is invalid and the call throws, it falls back to the first pointer's
		// coordinate.
		try{ return e.getX(pointerIndex);	}catch(Exception ex){return e.getX();}
	}
	
	@Override
	float getY(MotionEvent e){
		try{ return e.getY(pointerIndex); }catch(Exception ex){return e.getY();}
	}

}
