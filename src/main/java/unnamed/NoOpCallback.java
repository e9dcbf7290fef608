/*
 * Callback for requests whose result is ignored. onCompleted still casts the object to Response,
 * which throws ClassCastException for any other non-null type.
 */
package unnamed;

import com.quavario.hongniang.model.Response;
import com.koushikdutta.async.future.FutureCallback;

class NoOpCallback implements FutureCallback
{
	final ChatFragment owner;

	NoOpCallback(ChatFragment owner)
	{
		this.owner = owner;
	}

	public void onResponse(Exception e, Response response)
	{
	}

	@Override
	public void onCompleted(Exception e, Object object)
	{
		onResponse(e, (Response) object);
	}
}
