package unnamed;

import android.view.View;

/**
 * Click handler that hands every tap straight to owner.openUrlCheck.
 */
class GradingClickListener implements View.OnClickListener {
		final MemberSearchFragment2 owner;
		
		GradingClickListener(MemberSearchFragment2 owner) {
			this.owner = owner;
		}

		@Override
		public void onClick(View v) {
			owner.openUrlCheck();
		}

	}
