/*
 * Builds a log line lazily as a Kotlin Function0. It joins a prefix, the encoded path and HTTP
 * method of the screen's request, and a detail string with single spaces, and the formatting
 * happens only when invoke runs.
 */
package app.tracking;

import kotlin.jvm.functions.Function0;

import http.HttpRequest;
import kotlin.jvm.internal.Lambda;

public final class RequestLogMessage extends Lambda implements Function0 {
    @Override
    public final String invoke() {
       // Both branches call format, so kind does not change the result.
       return switch (kind) {
            case 0 -> format();
            default -> format();
        };
    }

    public final ScreenRequest screen;
    public final String detail;
    public final String prefix;
    public final int kind;

    public RequestLogMessage(String prefix, ScreenRequest screen, String detail, int kind) {
        super(0);
        this.kind = kind;
        this.prefix=prefix;
        this.screen = screen;
        this.detail = detail;
    }

    private final String format() {
        return switch (kind) {
            // For example, prefix "resp", path /v1/jobs, method GET and detail "200" give "resp
            // /v1/jobs GET 200". The cast to HttpRequest throws ClassCastException if
            // screen.call.request holds another type.
            case 0 -> prefix + " " + ((HttpRequest) screen.call.request).uri.getEncodedPath() + " "
                    + ((HttpRequest) screen.call.request).method + " " + detail;
            default -> prefix + " " + ((HttpRequest) screen.call.request).uri.getEncodedPath() + " "
                    + ((HttpRequest) screen.call.request).method + " " + detail;
        };
    }
}
