/*
 * Sends RPC requests over HTTP through one process-wide instance. create hands out the shared
 * object, and submit queues each request on a single worker thread. There post builds the URL,
 * headers and body, executes the request and wraps the reply. The executor has one thread, so
 * requests run one at a time in the order they were submitted.
 */
package unnamed;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.HttpException;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.util.EntityUtils;

import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The shared RPC transport: posts each RpcHttpRequest on one background thread. A status other
 * than 200 fails the Future with an HttpException.
 */
final class RequesterFactory implements AsyncRequester {
    private static RequesterFactory instance;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final HttpRequester client = new HttpRequester();

    /**
     * Builds the single instance lazily; synchronized so two threads calling first cannot each
     * create their own.
     */
    static synchronized AsyncRequester create(Context context) {
        if (instance == null) {
            instance = new RequesterFactory();
        }
        return instance;
    }

    @Override
    public Future<ContentHolder> submit(final AbstractSessionHolder request) {
        return executor.submit(new Callable<ContentHolder>() {
            @Override
            public ContentHolder call() throws Exception {
                // The cast assumes every submitted holder is an RpcHttpRequest; any other subclass
                // fails the Future with a ClassCastException.
                return post((RpcHttpRequest) request);
            }
        });
    }

    private ContentHolder post(RpcHttpRequest request) throws Exception {
        StringBuilder url = new StringBuilder(request.url);
        // Parameters extend any existing query: a url "/gw" gets "?a=1&b=2", while "/gw?x=0" gets
        // "&a=1&b=2". Keys and values are URL-encoded as UTF-8, and a null value becomes the text
        // "null" through String.valueOf.
        char separator = request.url.indexOf('?') < 0 ? '?' : '&';
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            url.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            separator = '&';
        }
        HttpPost post = new HttpPost(url.toString());
        for (Header header : request.headers) {
            post.addHeader(header);
        }
        if (request.requestData != null) {
            ByteArrayEntity entity = new ByteArrayEntity(request.requestData);
            entity.setContentType(request.contentType);
            post.setEntity(entity);
        }
        HttpResponse response = client.execute(post);
        int status = response.getStatusLine().getStatusCode();
        // The body is read before the status is checked, so the response entity is drained on a
        // failed reply too.
        byte[] body = response.getEntity() == null ? null : EntityUtils.toByteArray(response.getEntity());
        if (status != 200) {
            throw new HttpException(status, response.getStatusLine().getReasonPhrase());
        }
        ContentHolder holder = new ContentHolder();
        holder.data = body;
        // The content type comes from the first Content-Type header only, and is null when that
        // header is absent.
        Header type = response.getFirstHeader("Content-Type");
        holder.setContentType(type == null ? null : type.getValue());
        return holder;
    }
}
