package app.eventlog;

import il.p0_2;

import java.util.Map;

public final class RequestBuilder {
    /**
     * Defaults until set: an empty url and GET.
     */
    public String url = "";
    public HttpMethod method = HttpMethod.GET;
    public Map headers = p0_2.d();
}
