package app.util

import android.os.Bundle

/** An empty bundle for event parameters that are put in one by one. */
fun createBundle() = Bundle()
