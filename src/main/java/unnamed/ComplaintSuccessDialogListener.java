/*
 * Handles the positive button of the complaint success dialog: it dismisses the dialog and closes
 * the complaint screen by finishing the fragment's activity.
 */
package unnamed;

import android.content.DialogInterface;

class ComplaintSuccessDialogListener implements DialogInterface.OnClickListener
{
    final ComplaintSubmitCallback callback;

    ComplaintSuccessDialogListener(ComplaintSubmitCallback complaintSubmitCallback)
    {
        callback = complaintSubmitCallback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
        callback.fragment.getActivity().finish();
    }
}
