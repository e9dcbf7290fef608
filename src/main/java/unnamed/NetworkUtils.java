package unnamed;

/**
 * Network checks and URL helpers; ApiRequestHelper holds the shared implementation, this is the
 * name other callers use.
 */
public class NetworkUtils extends ApiRequestHelper {
}
