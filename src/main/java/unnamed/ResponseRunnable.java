/*
 * Holds a Response for a task; run does nothing here, so the class only carries the response that
 * ResponseCallback sets before it calls run.
 */
package unnamed;

import com.quavario.hongniang.model.Response;

class ResponseRunnable implements Runnable {
	final PersonDetailFragment fragment;

	ResponseRunnable(PersonDetailFragment fragment) {
		this.fragment = fragment;
	}

	Response response;

	public Response getResponse() {
		return response;
	}

	public void setResponse(Response response) {
		this.response = response;
	}

	@Override
	public void run() {
	}
}
