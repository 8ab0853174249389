/*
 * Row holder for TalraRaAdapter's banners; it binds ItemBannerBinding to the view once at
 * creation.
 */
package app.talrara

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.bindings.ItemBannerBinding

class BannerViewHolder constructor(
    val adapter: TalraRaAdapter, view: View
) : RecyclerView.ViewHolder(view) {

    val binding: ItemBannerBinding = ItemBannerBinding.bind(view)
}
