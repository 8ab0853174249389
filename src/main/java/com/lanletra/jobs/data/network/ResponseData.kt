package com.lanletra.jobs.data.network

/**
 * The envelope of every API answer: whether the call succeeded, the server's message and the
 * payload. ResponseDataAdapterFactory supplies the adapter of the payload type.
 */
data class ResponseData<T>(
    val success: Boolean? = null,
    val message: String? = null,
    val data: T? = null
) {
    /** The same value as [data]. */
    val body: T?
        get() = data

    /** The same value as [data], as Retrofit's Response names it. */
    fun body(): T? = data
}
