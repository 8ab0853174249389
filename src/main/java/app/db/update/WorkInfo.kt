/*
 * Plain holder for one work item's stored fields that converts to WorkManager's WorkInfo. Equality
 * and hashing cover all seven fields, so two snapshots compare equal only when every field
 * matches.
 */
package app.db.update

import androidx.work.Data as ByteArrayCodec
import androidx.work.WorkInfo as WorkInfoItem
import androidx.work.WorkInfo.State as WorkState
import java.util.UUID

class WorkInfo (
    val id: String,
    val state: WorkState,
    val output: ByteArrayCodec,
    val runAttemptCount: Int,
    val generation: Int,
    val tags: ArrayList<*>,
    val progress: ArrayList<*>
){
    /**
     * UUID.fromString throws if id is not in UUID form, and the tags cast is unchecked, so a
     * non-string element fails only when it is read.
     */
    fun toWorkInfo(): WorkInfoItem {
        // The first progress entry is used; an empty list falls back to the empty value.
        val progress: ByteArrayCodec = if (progress.isEmpty()) ByteArrayCodec.EMPTY else progress[0] as ByteArrayCodec
        return WorkInfoItem(UUID.fromString(id), state, output, tags as List<String>, progress, runAttemptCount, generation)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WorkInfo) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (output != other.output) {
            return false
        }
        if (runAttemptCount != other.runAttemptCount) {
            return false
        }
        if (generation != other.generation) {
            return false
        }
        if (tags != other.tags) {
            return false
        }
        if (progress != other.progress) {
            return false
        }
        return true
    }

    /**
     * Combines the fields in equals order with the usual 31 multiplier, so equal objects hash
     * equally; two items that differ only in progress differ by exactly the difference of their
     * progress hashes.
     */
    override fun hashCode(): Int {
        val i = id.hashCode() * 31
        val i1 = (state.hashCode() + i) * 31
        val i2 = (((output.hashCode() + i1) * 31 + runAttemptCount) * 31 + generation) * 31
        val combined = (tags.hashCode() + i2) * 31
        return progress.hashCode() + combined
    }

    override fun toString(): String {
        return "WorkInfoPojo(id=" + id + ", state=" + state + ", output=" + output + ", runAttemptCount=" + runAttemptCount +
                ", generation=" + generation + ", tags=" + tags + ", progress=" + progress + ")"
    }
}
