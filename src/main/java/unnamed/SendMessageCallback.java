/*
 * Completion callback for sending a message. Unless the activity is finishing, it closes the
 * progress dialog and shows either a session error or the response dialog with a fixed message
 * text. Any exception while doing so shows a generic alert.
 */
package unnamed;

import com.quavario.hongniang.SendMessageActivity;
import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

public class SendMessageCallback implements FutureCallback {
		final SendMessageActivity activity;

		public SendMessageCallback(SendMessageActivity activity) {
			this.activity = activity;
		}

		public void handleSendResult(Exception e, Response response) {
			// Skipping a finishing activity keeps dialogs off a window that is going away.
			if(!activity.isFinishing()) {
				try {
					activity.dismissProgressDialog();
	                if (activity != null) {	                	
	                	if (e != null) {
	                		ResponseDialogs.showSessionErrorDialog(activity);
	                	} else {
	                		ResponseDialogs.showResponseDialogWithFlag(activity, response, "\u53d1\u9001\u6210\u529f", true, false);
	                	}
	                }
	            }catch (Exception ex) {
	            	ResponseDialogs.showAlert(activity);
	    	    }
			}			
		}

		@Override
		public void onCompleted(Exception e, Object result) {
			handleSendResult(e, (Response) result);
		}
	}
