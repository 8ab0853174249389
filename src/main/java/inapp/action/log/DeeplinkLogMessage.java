/*
 * Builds one of two log lines about a Uri on demand, chosen by the index. An index of 0 gives the
 * handleNonDefaultClickAction() text, and any other value gives the inflateDeeplink() text. The
 * MediaManager's tag is cast to String and used as the prefix.
 */
package inapp.action.log;

import android.net.Uri;

import inapp.model.MediaManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DeeplinkLogMessage extends Lambda implements Function0 {
    public final MediaManager context;
    public final int index;
    public final Uri uri;

    public final String logMessage() {
        int i = this.index;
        Uri uri2 = this.uri;
        MediaManager mediaManager = this.context;
        switch (i) {
            case 0:
                return ((String) mediaManager.tag) + " handleNonDefaultClickAction() : Uri: " + uri2;
            // Any index other than 0 lands here, so 1, 7 and -3 all produce the inflateDeeplink()
            // line.
            default:
                return ((String) mediaManager.tag) + " inflateDeeplink() : Ur: " + uri2;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return logMessage();
            default:
                return logMessage();
        }
    }

    public DeeplinkLogMessage(MediaManager mediaManager, Uri uri2, int i) {
        super(0);
        this.index = i;
        this.context = mediaManager;
        this.uri = uri2;
    }
}
