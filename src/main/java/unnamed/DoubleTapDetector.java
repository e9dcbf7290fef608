/*
 * Touch listener that groups presses into pairs and calls the callback when the second press of a
 * pair comes less than 1000 ms after the first.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

public class DoubleTapDetector implements View.OnTouchListener {
   int tapCount = 0;
   int firstTapTime = 0;
   int secondTapTime = 0;
   DoubleTapCallback listener = null;

   public DoubleTapDetector(DoubleTapCallback callback) {
      this.listener = callback;
   }

   public boolean onTouch(View v, MotionEvent event) {
      // Only presses count.
      if(event.getAction() == MotionEvent.ACTION_DOWN) {
         ++this.tapCount;
         if(this.tapCount == 1) {
            this.firstTapTime = (int)System.currentTimeMillis();
         } else if(this.tapCount == 2) {
            this.secondTapTime = (int)System.currentTimeMillis();
            // Example: presses 800 ms apart fire the callback; presses 1200 ms apart do not.
            if(this.secondTapTime - this.firstTapTime < 1000) {
               if(this.listener != null) {
                  this.listener.onDoubleTap();
               }
            }

            // The pair resets whether or not it fired, so after a slow pair the next press starts
            // a new pair.
            this.tapCount = 0;
            this.firstTapTime = 0;
            this.secondTapTime = 0;
         }
      }

      // Returning true consumes every event.
      return true;
   }
}
