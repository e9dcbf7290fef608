/*
 * Triggers the home fragment's onRefresh; it is attached once the countdown reaches zero.
 */
package unnamed;

import android.view.View;

class RefreshClickListener3 implements View.OnClickListener {

    final CountdownHandler handler;

    RefreshClickListener3(CountdownHandler countdownHandler) {
        handler = countdownHandler;
    }

    public void onClick(View view) {
        handler.owner.onRefresh();
    }

}
