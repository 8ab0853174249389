/*
 * Builds migration log texts for the database and shared-preference steps, each prefixed with the
 * tag of the ControlClickListener passed in. An instance pairs that object with a kind. invoke
 * delegates to message, which picks fixed text by kind and passes it with the tag and a fresh
 * StringBuilder to ErrorDialogUtils.concat.
 */
package core.storage;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.errors.ErrorDialogUtils;

/**
 * Log messages for migration classes
 */
public final class MigrationLogMessage extends Lambda implements Function0 {
    public final int kind;
    /**
     * Its tag is read each time message runs, not when the instance is made, so the text shows the
     * tag's value at invocation time.
     */
    public final ControlClickListener module;
    public MigrationLogMessage(ControlClickListener controlClickListener, int kind) {
        super(0);
        this.kind = kind;
        this.module = controlClickListener;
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
     * Kinds 0 to 2 cover migrateDatabase and 3 to 4 cover migrateSharedPreference. Any other kind,
     * such as 5 or -1, yields the " migrateSharedPreference():" text.
     */
    public final String message() {
        switch (this.kind) {
            case 0:
                return ErrorDialogUtils.concat(new StringBuilder(), this.module.tag, " migrateDatabase() : will migrate Database");
            case 1:
                return ErrorDialogUtils.concat(new StringBuilder(), this.module.tag, " migrateDatabase() : Database migration completed");
            case 2:
                return ErrorDialogUtils.concat(new StringBuilder(), this.module.tag, " migrateDatabase():");
            case 3:
                return ErrorDialogUtils.concat(new StringBuilder(), this.module.tag, " migrateSharedPreference() : ");
            case 4:
                return ErrorDialogUtils.concat(new StringBuilder(), this.module.tag, " migrateSharedPreference() : Shared preference migration completed");
            default:
                return ErrorDialogUtils.concat(new StringBuilder(), this.module.tag, " migrateSharedPreference():");
        }
    }
}
