/*
 * Sends each session event through a transport named FIREBASE_APPQUALITY_SESSION, with json
 * encoding and default priority.
 */
package app.sessions

import app.callbacks.CallbackDispatcher
import providers.TransportFactoryProvider
import runtime.TransportProviderImpl
import scheduling.ScheduleCallback
import transport.EventPriority
import transport.PayloadEncoding
import transport.QueuedEvent
import transport.TransportProvider

class SessionTransportSender(@JvmField val transportFactoryProvider: TransportFactoryProvider) :
    SessionPublisher {

    override fun publishSession(sessionEvent: MuteTask) {
        // A new transport, encoding and converter are made on each publish, and the casts throw if
        // the provider returns another implementation.
        val transport = transportFactoryProvider.get() as TransportProvider
        val encoding = PayloadEncoding("json")
        val converter = CallbackDispatcher(this, 1)
        (transport as TransportProviderImpl)
            .getTransport("FIREBASE_APPQUALITY_SESSION", encoding, converter)
            .schedule(QueuedEvent(sessionEvent, EventPriority.DEFAULT), ScheduleCallback(22))
    }
}
