package app.http;

/**
 * Request Filter
 *
 */
public interface RequestFilter {
    /**
     * is accept
     * @param request is a app.http.Request
     * @return true/false
     */
    boolean accept(Request request);
}
