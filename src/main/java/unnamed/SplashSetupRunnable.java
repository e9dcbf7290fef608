/*
 * Sets up the splash screen. It calls doLoadConfig, hides the guide image, shows the ad layout and
 * sets the splash delay from the configured duration. It then loads the city logo into the splash
 * image, loads the advertisement image when there is one, and sends taps on the ad to
 * SplashAdClickListener.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.SplashActivity;
import com.squareup.picasso.Picasso;

public class SplashSetupRunnable implements Runnable {
	final SplashActivity activity;

	public SplashSetupRunnable(SplashActivity a) {
		activity = a;
	}

	@Override
	public void run() {
		SplashActivity.doLoadConfig(activity);
		ImageView guide = (ImageView) activity.findViewById(R.id.spl_imgGuide);
		guide.setVisibility(View.GONE);
		activity.findViewById(R.id.spl_layoutAd).setVisibility(View.VISIBLE);
		// The duration is multiplied by 1000 and truncated to a long, so 2.5 gives 2500 and 1.0004
		// gives 1000.
		SplashActivity.setSplashDelay(activity, (long) (SplashActivity.getSplashDuration(activity) * 1000f));
		ImageView image = (ImageView) activity.findViewById(R.id.spl_imgAd);
		ImageView splashImage = (ImageView) activity
				.findViewById(R.id.spl_imgSplash);
		// An empty logo or the string "0" skips loading and leaves splashImage as it is; otherwise
		// the placeholder shows until Picasso delivers the image.
		if (!TextUtils.isEmpty(activity.cityLogo)
				&& !activity.cityLogo.equals("0")) {
			Picasso.with(activity).load(activity.cityLogo)
					.placeholder(R.drawable.config_splash_default).fit().into(splashImage);
		}
		if (activity.advertisement != null) {
			// Only links that start with http in any letter case are loaded; https links pass too
			// because they begin with http.
			if (activity.advertisement.imageLink != null
					&& activity.advertisement.imageLink.toLowerCase().startsWith("http")) {
				try {
					Picasso.with(activity)
							.load(activity.advertisement.imageLink).fit().into(image);
				} catch (OutOfMemoryError e) {

				}
			}
			// The tap listener is attached whenever an advertisement exists, even if its image was
			// not loaded.
			image.setOnClickListener(new SplashAdClickListener(this));
		}
	}
}
