/*
 * Builds log texts for storage folder checks and file saving, prefixing each with the String taken
 * from the d field of the t_2 object given at construction. invoke delegates to message, which
 * selects the suffix by kind.
 */
package core.storage;

import com.google.firebase.messaging.t_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.errors.ErrorDialogUtils;

/**
 * Log messages for storage classes
 */
public final class StorageLogMessage extends Lambda implements Function0 {
    public final int kind;
    /**
     * message casts d to String on every call, so a non-String value there makes invoke throw
     * ClassCastException instead of returning text.
     */
    public final t_2 module;
    public StorageLogMessage(t_2 owner, int kind) {
        super(0);
        this.kind = kind;
        this.module = owner;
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
            default:
                return message();
        }
    }
    /**
     * Kind 4 and the default branch return the same " saveImageFile() : " suffix. For instance,
     * kind 2 gives d followed by " doesDirectoryExists() : ".
     */
    public final String message() {
        switch (this.kind) {
            case 0:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) this.module.d, " createBaseFolderIfRequired() : Creating base folder");
            case 1:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) this.module.d, " createBaseFolderIfRequired() : Folder exists");
            case 2:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) this.module.d, " doesDirectoryExists() : ");
            case 3:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) this.module.d, " saveFile() : ");
            case 4:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) this.module.d, " saveImageFile() : ");
            default:
                return ErrorDialogUtils.concat(new StringBuilder(), (String) this.module.d, " saveImageFile() : ");
        }
    }
}
