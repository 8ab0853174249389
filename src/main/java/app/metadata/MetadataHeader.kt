/*
 * Holds a class's metadata header in one of two forms: typed values (a Kind, a MetadataVersion,
 * string arrays and a byte array), or plain strings plus an ExtraHeader. The fields are declared
 * loosely as Any? or Serializable? so that each constructor can put its own form into the same
 * slots. The mode field records which constructor ran, and toString uses it. Anyone reading kind,
 * metadataVersion, data1, data2, extraString or extraBytes must check mode before casting.
 */
package app.metadata

import app.extra.ExtraHeader
import app.header.Kind
import app.version.MetadataVersion
import java.io.Serializable

class MetadataHeader {
    // 1 when built from a kind and metadata version, 0 when built from plain strings
    @JvmField
    val mode: Int

    /**
     * In mode 1 this holds a Kind; in mode 0 it holds a String.
     */
    @JvmField
    val kind: Any?

    @JvmField
    val metadataVersion: Any?

    @JvmField
    val data1: Serializable?

    @JvmField
    val data2: Serializable?

    @JvmField
    val extraString: Serializable?

    @JvmField
    val facadeName: String?

    @JvmField
    val extraInt: Int

    @JvmField
    val packageName: String?

    @JvmField
    val extraBytes: Any?

    constructor(
        kind: Kind,
        metadataVersion: MetadataVersion,
        data1: Array<String>?,
        data2: Array<String>?,
        extraString: Array<String>?,
        facadeName: String?,
        extraInt: Int,
        packageName: String?,
        extraBytes: ByteArray?
    ) {
        mode = 1
        this.kind = kind
        this.metadataVersion = metadataVersion
        this.data1 = data1
        this.data2 = data2
        this.extraString = extraString
        this.facadeName = facadeName
        this.extraInt = extraInt
        this.packageName = packageName
        this.extraBytes = extraBytes
    }

    constructor(
        facadeName: String?,
        packageName: String?,
        kind: String?,
        metadataVersion: String?,
        extra: ExtraHeader?,
        data1: String?,
        data2: String?,
        extraString: String?,
        extraInt: Int
    ) {
        mode = 0
        this.facadeName = facadeName
        this.packageName = packageName
        this.kind = kind
        this.metadataVersion = metadataVersion
        // In mode 0 the extraBytes slot holds an ExtraHeader, not a byte array.
        this.extraBytes = extra
        this.data1 = data1
        this.data2 = data2
        this.extraString = extraString
        this.extraInt = extraInt
    }

    /**
     * Returns facadeName only when kind equals Kind.MULTIFILE_CLASS_PART; for every other kind it
     * returns null.
     */
    val facade: String?
        get() = when (kind) {
            Kind.MULTIFILE_CLASS_PART -> facadeName
            else -> null
        }

    /**
     * For example, mode 1 prints "<kind> version=<metadataVersion>", while mode 0 falls back to
     * Object's identity string.
     */
    override fun toString(): String = when (mode) {
        1 -> "$kind version=$metadataVersion"
        else -> super.toString()
    }
}
