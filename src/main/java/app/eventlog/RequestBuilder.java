/*
 * Mutable request settings that start as a GET with no headers.
 */
package app.eventlog;

import kotlin.collections.MapsKt;

import java.util.Map;

public final class RequestBuilder {
    public String url = "";
    public HttpMethod method = HttpMethod.GET;
    public Map headers = MapsKt.emptyMap();
}
