/*
 * Click handler that passes the clicked entry's text and the url_advice_agreement string id to
 * openWebPage; the cast requires the clicked view to be a TextView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.quavario.hongniang.R;
import com.quavario.hongniang.SettingsActivity;

public class SettingsAgreementListener implements View.OnClickListener {
		final SettingsActivity activity;

		public SettingsAgreementListener(SettingsActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(View v) {
			TextView entry = (TextView) v;
			activity.openWebPage(entry.getText().toString(), R.string.url_advice_agreement);		
		}
	}
