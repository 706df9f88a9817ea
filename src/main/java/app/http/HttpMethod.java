package app.http;

/**
 * The two request methods HttpRequest can hold, GET and POST.
 */
public enum HttpMethod {
    GET,POST;
}
