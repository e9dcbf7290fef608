/*
 * Negative-button handler for the cancel-enrollment confirmation dialog. Its onClick does nothing,
 * so the button only closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

 class CancelEnrollDismissListener
     implements android.content.DialogInterface.OnClickListener
 {
     final CancelEnrollMenuClickListener parent;
         CancelEnrollDismissListener(CancelEnrollMenuClickListener listener)
         {
             parent = listener;
         }
         @Override
         public void onClick(DialogInterface dialog, int i)
         {
         }
 }
