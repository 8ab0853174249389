/*
 * Produces log texts for media download steps, each headed by the tag of the MediaManager supplied
 * at construction. invoke forwards to message, where the kind picks a suffix naming the download
 * or fetch step.
 */
package inapp.campaign;

import inapp.model.MediaManager;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.errors.ErrorDialogUtils;

/**
 * Log messages for asset download operations
 */
public final class AssetDownloadLogMessage extends Lambda implements Function0 {

    public final int kind;
    /**
     * Its tag is cast to String each time message runs, so a non-String tag throws
     * ClassCastException when the text is built.
     */
    public final MediaManager module;

    public AssetDownloadLogMessage(MediaManager mediaManager, int kind) {
        super(0);
        this.kind = kind;
        this.module = mediaManager;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return message();
            case 1:
                return message();
            case 2:
                return message();
            case 3:
                return message();
            case 4:
                return message();
            case 5:
                return message();
            default:
                return message();
        }
    }

    public final String message() {
        String suffix;
        MediaManager mediaManager = this.module;
        // Most cases return at once; only kind 3 and unmatched kinds set suffix and break to the
        // shared concat after the switch, which gives the same shape of result either way.
        switch (kind) {
            case 0:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) mediaManager.tag, " downloadAndSaveFiles() : ");
            case 1:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) mediaManager.tag, "  downloadAndSaveHtmlAssets() : ");
            case 2:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) mediaManager.tag, "  getGifFromUrl() : ");
            case 3:
                suffix = "  getImageFromUrl() : ";
                break;
            case 4:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) mediaManager.tag, " getVideo(): onAppBackground() : ");
            case 5:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) mediaManager.tag, " getVideo(): ");
            default:
                // Reached for any kind outside 0 to 5, such as 6. Several suffixes in this switch
                // start with two spaces, and those spaces carry into the text as they are.
                suffix = "  getVideoFromUrl() : ";
                break;
        }
        return ErrorDialogUtils.concat(new StringBuilder(), (String) mediaManager.tag, suffix);
    }
}
