/*
 * Counts down the inherited code value on each message whose what is 1 and updates a home fragment
 * text view. While the count is above zero, the view shows a formatted countdown and opens the VIP
 * recharge screen when tapped. At zero it re-enables pull-to-refresh, shows an arrival notice and
 * triggers a refresh when tapped.
 */
package unnamed;

import android.os.Message;
import android.text.Html;
import android.widget.TextView;

class CountdownHandler extends CodeHandler {

    final HomeFragment owner;
    final TextView countdownView;

    CountdownHandler(HomeFragment homefragment, int i, TextView textview) {
        super(i);
        owner = homefragment;
        countdownView = textview;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1:
                // Once the count is zero, later messages return here and never reach the
                // superclass handler.
                if (code == 0) {
                    return;
                }
                code--;
                if (owner.getActivity() != null) {
                    String s;
                    if (code > 0) {
                        s = owner.formatRefreshCountdown(code, true);
                        countdownView.setOnClickListener(new RechargeVipClickListener(this));
                    } else {
                        owner.refreshLayout.setEnabled(true);
                        s = "新一批会员已经到达，快刷新看看吧！";
                        countdownView.setOnClickListener(new RefreshClickListener3(this));
                    }
                    countdownView.setText(Html.fromHtml(s), android.widget.TextView.BufferType.SPANNABLE);
                }
                break;
        }
        super.handleMessage(message);
    }

}
