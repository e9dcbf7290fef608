package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Phone calls. call() places the call, falling back to the dialer when calling is not allowed;
 * dial() only opens the dialer with the number filled in.
 */
public class PhoneUtils {

    public static void call(String number, Activity activity) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number)));
        } catch (SecurityException e) {
            dial(number, activity);
        }
    }

    public static void dial(String number, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
