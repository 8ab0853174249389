/*
 * Turns an EditText's edits into an RxJava stream; each subscription to the Observable that
 * TextChanges returns adds its own watcher.
 */
package observables

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import io.reactivex.Observable

/** The text of [editText] as it changes; the watcher goes when the subscription is disposed. */
class SearchTextObservable(private val editText: EditText) {
    fun TextChanges(): Observable<CharSequence> = Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null sequence goes out as an empty string. Only later edits are sent, not the
                // text already in the field.
                emitter.onNext(s ?: "")
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        editText.addTextChangedListener(watcher)
        emitter.setCancellable { editText.removeTextChangedListener(watcher) }
    }
}
