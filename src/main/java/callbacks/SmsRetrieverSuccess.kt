package callbacks

import android.util.Log

/**
 * Called once the SMS retriever has started listening for the sign-in message.
 */
class SmsRetrieverSuccess private constructor() : (Void?) -> Unit {

    override fun invoke(result: Void?) {
        Log.i("LoginFragment", "started sms retriever")
    }

    companion object {
        @JvmField
        val INSTANCE = SmsRetrieverSuccess()
    }
}
