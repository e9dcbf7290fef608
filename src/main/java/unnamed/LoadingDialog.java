/*
 * Progress dialog with its own layout and background. The cancelable flag is stored at
 * construction and applied only in onCreate, which also stops outside touches from dismissing it.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import com.quavario.hongniang.R;

public class LoadingDialog extends ProgressDialog {
   /**
    * Defaults to true, so a dialog built with the one-argument constructor can be cancelled with
    * back.
    */
   boolean cancelable = true;
   Context context = null;

   public LoadingDialog(Context context) {
      super(context);
      this.context = context;
   }

   public LoadingDialog(Context context, boolean cancelable) {
      super(context);
      this.context = context;
      this.applyCancelable(cancelable);
   }

   private void applyCancelable(boolean cancelable) {
      this.cancelable = cancelable;
   }

   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.loading_dialog);
      this.setCanceledOnTouchOutside(false);
      this.setCancelable(this.cancelable);
      this.getWindow().setBackgroundDrawableResource(R.drawable.bg_loading_dialog);
   }
}
