/*
 * Turns raw touch events into drag deltas and fling velocities for the listener set by
 * TouchTracker.create. ACTION_DOWN starts a VelocityTracker and records the start point. Later
 * moves count as a drag only once they pass the touch slop. ACTION_UP may then report a fling.
 * getX and getY are hooks that MultiTouchTracker overrides to follow one pointer.
 */
package unnamed;

import android.content.Context;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

class BasicTouchTracker extends TouchTracker {

		private boolean dragging;

		public BasicTouchTracker(Context context) {
			super();
			ViewConfiguration vc=ViewConfiguration.get(context);
			minFlingVelocity=vc.getScaledMinimumFlingVelocity();
			touchSlop=vc.getScaledTouchSlop();
		}


		final float minFlingVelocity;
		final float touchSlop;
		float lastX;
		float lastY;
		private VelocityTracker velocityTracker;
		@Override
		public boolean isInProgress() {
			return false;
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev) {

			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				velocityTracker = VelocityTracker.obtain();
				velocityTracker.addMovement(ev);
				lastX=getX(ev);
				lastY=getY(ev);
				dragging=false;
				break;

			case MotionEvent.ACTION_MOVE: {

				// Scroll to follow the motion event
				final float x=getX(ev);
				final float y=getY(ev);
				// lastX and lastY stay at the down point until the drag starts, so the slop is
				// measured from there. With a slop of 8, a move of (5,5) gives about 7.07 and is
				// ignored, while (6,6) gives about 8.49 and starts the drag with onDrag(6,6).
				final float dx = x - lastX;
				final float dy = y - lastY;

				if(!dragging){
					dragging=FloatMath.sqrt(dx * dx + dy * dy) >= touchSlop;
				}
				if(dragging){
					listener.onDrag(dx, dy);
					lastX=x;
					lastY=y;
					if(velocityTracker!=null) velocityTracker.addMovement(ev);
				}
				break;
			}

			case MotionEvent.ACTION_CANCEL:
				if(velocityTracker!=null){
					velocityTracker.recycle();
					velocityTracker=null;
				}

				break;

			case MotionEvent.ACTION_UP:

				if(dragging && velocityTracker!=null){

					lastX=getX(ev);
					lastY=getY(ev);


					velocityTracker.addMovement(ev);
					// A unit of 1000 gives velocities in pixels per second, the same unit as the
					// scaled minimum fling velocity.
					velocityTracker.computeCurrentVelocity(1000);
					final float vx = velocityTracker.getXVelocity();
					final float vy = velocityTracker.getYVelocity();
					if(Math.max(Math.abs(vx), Math.abs(vy))>=minFlingVelocity){
						// The velocities are negated before they reach onFling.
						listener.onFling(lastX, lastY, -vx, -vy);
					}

				}

				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;

			}
			// Returns true for every event, so the caller treats each one as consumed.
			return true;
		}
		float getX(MotionEvent e){
			return e.getX();
		}
		float getY(MotionEvent e){
			return e.getY();
		}



	}
