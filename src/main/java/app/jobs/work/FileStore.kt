package app.jobs.work

import java.io.File
import java.io.IOException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow

/** Where a [FileStore] stands: not read yet, read, failed to read, or closed for good. */
sealed class StoreState

object UninitializedState : StoreState()

class LoadedState(val value: String) : StoreState()

class ReadFailedState(val error: Throwable) : StoreState()

class FinalState(val error: Throwable) : StoreState()

/** What a [FileStore]'s handler is asked: a read, or an update. [lastState] is the state the asker saw. */
sealed class StoreMessage {
    abstract val lastState: StoreState?
}

class ReadMessage(override val lastState: StoreState?) : StoreMessage()

/** Turns the stored text by [transform]; [ack] gets the new text or the failure. */
class UpdateMessage(
    val transform: (String) -> String,
    val ack: CompletableDeferred<String>,
    override val lastState: StoreState?
) : StoreMessage()

/** A text file kept in memory once read; an update writes the new text through to the file. */
class FileStore(private val file: File) {
    val state = MutableStateFlow<StoreState>(UninitializedState)

    /** Reads the file (empty when it doesn't exist yet); a failed read is kept as the state. */
    suspend fun readAndInit() {
        state.value = try {
            LoadedState(if (file.exists()) file.readText() else "")
        } catch (e: IOException) {
            ReadFailedState(e)
        }
    }

    companion object {
        /** Reads first when needed, then stores [msg]'s transform of the text and answers on its ack. */
        suspend fun handleUpdate(store: FileStore, msg: UpdateMessage) {
            if (store.state.value !is LoadedState) store.readAndInit()
            val loaded = store.state.value as? LoadedState ?: run {
                msg.ack.completeExceptionally(IllegalStateException("Can't update: the store could not be read."))
                return
            }
            try {
                val newValue = msg.transform(loaded.value)
                store.file.writeText(newValue)
                store.state.value = LoadedState(newValue)
                msg.ack.complete(newValue)
            } catch (e: Throwable) {
                msg.ack.completeExceptionally(e)
            }
        }
    }
}
