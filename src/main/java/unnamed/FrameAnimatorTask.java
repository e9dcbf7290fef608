/*
 * Runnable that draws one animation frame per run and reposts itself until the last frame of the
 * array has been shown.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

class FrameAnimatorTask implements Runnable {
   final FrameAnimator animator;

   FrameAnimatorTask(FrameAnimator animator) {
      this.animator = animator;
   }

   public void run() {
      ImageView imageView = this.animator.imageRef.get();
      // If the animator is stopped or the ImageView has been collected, the loop ends: scheduled
      // is cleared and nothing is reposted.
      if(!this.animator.running || imageView == null) {
         this.animator.scheduled = false;
      } else {
         this.animator.scheduled = true;
         int nextFrame = this.animator.nextFrame();
         // The index advances even while the view is hidden, so hidden time still uses up frames.
         if(imageView.isShown()) {
            Bitmap bitmap = null;
            if(this.animator.reusableBitmap != null) {
               try {
                  bitmap = BitmapFactory.decodeResource(imageView.getResources(), nextFrame, this.animator.decodeOptions);
               } catch (Exception e) {
                  e.printStackTrace();
               }

               if(bitmap != null) {
                  imageView.setImageBitmap(bitmap);
               } else {
                  imageView.setImageResource(nextFrame);
                  // After the first failed decode into the reused bitmap, that bitmap is freed,
                  // and all later frames load by resource id.
                  this.animator.reusableBitmap.recycle();
                  this.animator.reusableBitmap = null;
               }
            } else {
               imageView.setImageResource(nextFrame);
            }
         }

         // Example: with 10 frames, the runs that show indexes 0 to 8 repost; after index 9 the
         // loop ends and the end listener fires.
         if(this.animator.frameIndex < this.animator.frames.length - 1) {
            this.animator.handler.postDelayed(this, (long)this.animator.frameDelay);
         } else {
            this.animator.scheduled = false;
            if(this.animator.listener != null) {
               this.animator.listener.onAnimationEnd();
            }
         }
      }

   }
}
