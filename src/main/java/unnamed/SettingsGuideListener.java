/*
 * Click handler that passes the clicked entry's text and the url_guide string id to openWebPage;
 * the cast requires a TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.SettingsActivity;

public class SettingsGuideListener implements View.OnClickListener {
		final SettingsActivity activity;

		public SettingsGuideListener(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			TextView entry = (TextView) v;
			activity.openWebPage(entry.getText().toString(), R.string.url_guide);
		}
	}
