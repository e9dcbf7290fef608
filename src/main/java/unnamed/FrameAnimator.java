/*
 * Plays an ImageView through an array of drawable resource ids at a fixed frame rate, one pass per
 * start. The constructor shows the first frame and builds an empty bitmap of the same size, which
 * later decodes reuse. start posts a FrameAnimatorTask on the handler. That task reads the frame
 * index and the running and scheduled flags kept here, and reposts itself for each frame. stop
 * clears running, so the pending task ends on its next run.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public class FrameAnimator {
   int[] frames;
   int frameIndex;
   AnimationEndListener listener;
   int frameDelay;
   Handler handler;
   SoftReference<ImageView> imageRef;
   boolean running;
   boolean scheduled;
   Bitmap reusableBitmap = null;
   BitmapFactory.Options decodeOptions;

   public FrameAnimator(ImageView imageView, int[] frames, int fps) {
      this.handler = new Handler();
      this.frames = frames;
      // At -1, the first nextFrame call returns frames[0].
      this.frameIndex = -1;
      this.imageRef = new SoftReference(imageView);
      this.running = false;
      this.scheduled = false;
      // Integer division: 24 fps gives 41 ms per frame, and 0 fps throws.
      this.frameDelay = 1000 / fps;
      imageView.setImageResource(this.frames[0]);
      Bitmap frameBitmap = ((BitmapDrawable)imageView.getDrawable()).getBitmap();
      this.reusableBitmap = Bitmap.createBitmap(frameBitmap.getWidth(), frameBitmap.getHeight(), frameBitmap.getConfig());
      this.decodeOptions = new BitmapFactory.Options();
      this.decodeOptions.inBitmap = this.reusableBitmap;
      this.decodeOptions.inMutable = true;
      // Each decode is subsampled by 2 in each dimension and written into the reused bitmap.
      this.decodeOptions.inSampleSize = 2;
   }

   final int nextFrame() {
      this.frameIndex++;
      if(this.frameIndex >= this.frames.length) {
         this.frameIndex = 0;
      }

      return this.frames[this.frameIndex];
   }

   public synchronized void start() {
      this.running = true;
      // If a task is already pending, setting running is enough for it to carry on.
      if(!this.scheduled) {
         FrameAnimatorTask task = new FrameAnimatorTask(this);
         this.handler.post(task);
      }

   }

   public void setListener(AnimationEndListener listener) {
      this.listener = listener;
   }

   public synchronized void stop() {
      this.running = false;
      // The index goes back to -1, so a later start begins again from the first frame.
      this.frameIndex = -1;
   }
}
