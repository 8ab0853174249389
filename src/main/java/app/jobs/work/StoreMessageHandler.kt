/*
 * Handles messages sent to a FileStore. Read messages may start a read, depending on the store's
 * current state, and update messages go to FileStore.handleUpdate.
 */
package app.jobs.work

class StoreMessageHandler(private val store: FileStore) : suspend (StoreMessage) -> Unit {
    override suspend fun invoke(msg: StoreMessage) {
        when (msg) {
            is ReadMessage -> {
                delegateToUpdateState(msg)
            }

            is UpdateMessage -> {
                FileStore.handleUpdate(store, msg)
            }
        }
    }

    private suspend fun delegateToUpdateState(msg: ReadMessage) {
        val stateReceived = store.state.value as StoreState
        // Once data is loaded, a read needs no further work.
        if (stateReceived is LoadedState) return

        when (stateReceived) {
            is ReadFailedState -> {
                // Only retry the read if the failure is the one this message saw.
                if (stateReceived === msg.lastState) {
                    store.readAndInit()
                }
            }

            // The first read of an uninitialized store starts loading.
            UninitializedState -> {
                store.readAndInit()
            }

            is FinalState -> throw IllegalStateException("Can't read in final state.")

            else -> {}
        }
    }
}
