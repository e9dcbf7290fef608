/*
 * Widens the default HTTP redirect rule. While fewer than five checks have been made on this
 * instance, a 301 or 302 that the default handler declines is still followed.
 */
package unnamed;

import java.net.HttpURLConnection;

import org.apache.http.HttpResponse;
import org.apache.http.impl.client.DefaultRedirectHandler;
import org.apache.http.protocol.HttpContext;

final class RedirectCountingHandler extends DefaultRedirectHandler {
	RedirectCountingHandler(HttpRequester owner){
		this.owner=owner;
	}
	int redirectCount;
	final HttpRequester owner;
	@Override
	public final boolean isRedirectRequested(HttpResponse response,
			HttpContext context) {
		redirectCount++;
		boolean result=super.isRedirectRequested(response, context);
		// The count is never reset. On the fifth check and later, only the default handler's
		// answer applies.
		if(!result && redirectCount<5){
			int code=response.getStatusLine().getStatusCode();
			if(code==HttpURLConnection.HTTP_MOVED_PERM || code==HttpURLConnection.HTTP_MOVED_TEMP){
				result=true;
			}
		}
		return result;
	}
}
