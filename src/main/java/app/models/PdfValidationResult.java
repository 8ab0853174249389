/*
 * Outcomes of checking a PDF, each tied to an int code read through getType: 2001 corrupted, 3001
 * password protected, 4001 valid. The codes are distinct and are not ordinals.
 */
package app.models;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum PdfValidationResult {
    CORRUPTED_FILE(2001),
    PASSWORD_PROTECTED_FILE(3001),
    VALID_PDF_FILE(4001);
    
    private static final kotlin.enums.EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int type;

    PdfValidationResult(int i) {
        this.type = i;
    }

    @NotNull
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getType() {
        return this.type;
    }
}
