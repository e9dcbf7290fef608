/*
 * Contract for submitting a session-holding request and receiving its content asynchronously.
 */
package unnamed;

import java.util.concurrent.Future;

public interface AsyncRequester {
    Future<ContentHolder> submit(AbstractSessionHolder request);
}
