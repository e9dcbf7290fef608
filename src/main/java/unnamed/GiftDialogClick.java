/*
 * Dialog button handler that starts sending the gift through GivingVPGiftActivity.callSendGift. It
 * does not dismiss the dialog here and ignores which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.quavario.hongniang.GivingVPGiftActivity;

public class GiftDialogClick implements DialogInterface.OnClickListener
{
	final GivingVPGiftActivity activity;

	public GiftDialogClick(GivingVPGiftActivity activity1)
	{
		activity = activity1;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		GivingVPGiftActivity.callSendGift(activity);
	}
}
