/*
 * A request description with a URL, a method and string parameters. Each setter returns this so
 * calls can be chained, and the method defaults to GET.
 */
package app.http;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public String url;

    public HttpMethod method = HttpMethod.GET;

    public Map<String, String> params;

    public HttpMethod getMethod() {
        return this.method;
    }

    public Map<String, String> getParams() {
        // A missing map, including null passed to setParams, is replaced on first read with an
        // empty HashMap that callers can add to.
        if (this.params == null) {
            this.params = new HashMap<String, String>();
        }

        return this.params;
    }

    public String getUrl() {
        return this.url;
    }

    public HttpRequest setMethod(HttpMethod httpMethod) {
        this.method = httpMethod;

        return this;
    }

    public HttpRequest setParams(Map<String, String> paramsof) {
        this.params = paramsof;

        return this;
    }

    public HttpRequest setUrl(String urlStr) {
        this.url = urlStr;

        return this;
    }
}
