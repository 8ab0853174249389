/*
 * Read-only view of a RequestBuilder: the url, method and headers references are copied once at
 * construction, so reassigning the builder's fields later doesn't change them.
 */
package app.eventlog;

import java.util.Map;

public final class HttpRequest {
    public final String url;
    public final HttpMethod method;
    public final Map headers;
    public final RequestBuilder builder;

    public HttpRequest(RequestBuilder requestBuilder) {
        this.builder = requestBuilder;
        this.url = requestBuilder.url;
        this.method = requestBuilder.method;
        this.headers = requestBuilder.headers;
    }
}
