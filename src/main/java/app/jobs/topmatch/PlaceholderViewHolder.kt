/*
 * Wraps the root of either of two inflated layouts; the adapter binds no data to these rows.
 */
package app.jobs.topmatch

import androidx.recyclerview.widget.RecyclerView
import app.di.ComponentInfo
import app.events.MultiHolder

class PlaceholderViewHolder : RecyclerView.ViewHolder {
    constructor(binding: ComponentInfo) : super(binding.root)
    constructor(binding: MultiHolder) : super(binding.root)
}
