/*
 * Binds the dashboard's banner row: it loads the model's image and sends a tap on that image to
 * the home fragment's job feed.
 */
package com.lanletra.jobs.ui.v4.home

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.model.BaseModel
import app.dashboard.model.QuaravikJobsModel
import app.util2.loadDefaultImage
import com.lanletra.jobs.R

/** The quaravik banner: its image opens the job feed. */
class ResponsesFetchCoroutine(private val adapter: HomeDashboardAdapter, view: View) : RecyclerView.ViewHolder(view) {
    private val image: ImageView = view.findViewById(R.id.rowImage)

    fun bind(model: BaseModel) {
        // Any other model returns here, so the row keeps the image and click listener of its last
        // bind.
        val banner = model as? QuaravikJobsModel ?: return
        image.loadDefaultImage(banner.imageUrl)
        image.setOnClickListener { adapter.homeFragment?.onViewAllJobs(false) }
    }
}
