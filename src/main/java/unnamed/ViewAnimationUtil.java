/*
 * Runs the action on the view's next animation frame. View.postOnAnimation requires API 16.
 */
package unnamed;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class ViewAnimationUtil{
	public static void postOnAnimation(View view, Runnable action){
		view.postOnAnimation(action);
	}
}
