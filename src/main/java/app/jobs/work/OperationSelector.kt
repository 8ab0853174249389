/*
 * Provides three two-argument operations chosen by kind and exposed as shared companion instances.
 * Kind 0 fails an update's acknowledgement, kind 1 compares two values and kind 2 checks equality.
 */
package app.jobs.work

import java.util.concurrent.CancellationException

class OperationSelector(@JvmField val kind: Int) : (Any?, Any?) -> Any? {

    override fun invoke(p0: Any?, p1: Any?): Any? =
        when (kind) {
            0 -> {
                val message = p0 as StoreMessage
                // When no cause is given, a new CancellationException with a fixed message is used
                // instead.
                val originalException = p1 as Throwable?

                // Fail the pending update's acknowledgement when the store scope goes away.
                if (message is UpdateMessage) {
                    (message.ack as ko.t_2).m0(originalException ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
                }
                // Read messages need nothing here.
                Unit
            }

            // Returns the result of km.s_2.b, or 0 when it is null.
            1 -> km.s_2.b(p0 as km.q_2, p1 as km.q_2) ?: 0

            else -> p0 == p1
        }

    companion object {
        @JvmField
        val FAIL_PENDING_UPDATE = OperationSelector(0)

        @JvmField
        val COMPARE = OperationSelector(1)

        @JvmField
        val ARE_EQUAL = OperationSelector(2)
    }
}
