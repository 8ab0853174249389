package refs

import kotlin.jvm.internal.Ref

/**
 * A years or months count that the work experience form's pickers share and change: Kotlin's
 * captured-variable box, under the name the form gives it (its `value` is the box's element).
 */
typealias MonthHolder = Ref.ObjectRef<Int?>
