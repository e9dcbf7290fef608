/*
 * Click handler for the member adapter's add tile: if the adapter has a fragment listener, it asks
 * that fragment to start the recommend application.
 */
package unnamed;

import android.view.View;

	class AddMemberClickListener implements View.OnClickListener {
		
		final MemberAdapter adapter;
		
		AddMemberClickListener(MemberAdapter adapter){
			this.adapter = adapter;
		}

		@Override
		public void onClick(View v) {
			if(adapter.listener != null){
				adapter.listener.startRecommendApplication();
			}
		}
	}
