package app.layouts

import android.view.View
import android.widget.ScrollView

/**
 * bottomsheet_deativate_question's views, as DeactivateQuestionBottomSheet looks them up: the three
 * reason chips, cancel and next, the typed reason and its layout, the chip group, the close icon,
 * the image and the title. [kind] is the binding's slot in the app's generated bindings.
 */
class DeactivateQuestionBinding(
    val root: ScrollView,
    val cbOption1: View,
    val cbOption2: View,
    val cbOption3: View,
    val chipCancel: View,
    val chipNext: View,
    val editText: View,
    val editTextInputLayout: View,
    val group: View,
    val imageClose: View,
    val imageView7: View,
    val textView9: View,
    val kind: Int,
)
