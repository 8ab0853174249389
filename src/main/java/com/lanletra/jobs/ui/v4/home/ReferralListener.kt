package com.lanletra.jobs.ui.v4.home

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.config.AppPreferences
import com.lanletra.jobs.data.entities.UserContactItem
import com.lanletra.jobs.data.entities.dashboard.Task
import com.lanletra.jobs.ui.viewModel.TasksViewModel
import contactsync.ContactSyncBottomSheet
import contactsync.JobDetailsFlow

/**
 * The referral banner's taps, handed to the home screen behind the dashboard adapter. (Its
 * impressions reach the home screen through the adapter's visibility tracking.)
 */
class ReferralListener(private val adapter: HomeDashboardAdapter) {

    /**
     * The banner's task is the app invite: in the contacts-sync flows B and C the contact sync
     * sheet asks first (its invite texts), otherwise the invite goes out at once.
     */
    fun onReferralClick(task: Task?) {
        val fragment = adapter.homeFragment ?: return
        if (task == null) {
            fragment.onViewAllJobs(false)
            return
        }
        when (AppPreferences.getContactSyncAb()) {
            "FlowB", "FlowC" -> ContactSyncBottomSheet.newInstanceFrom(JobDetailsFlow.Task).apply {
                onResult = { contact -> sendInvite(fragment, task, contact as UserContactItem?) }
            }.show(fragment.childFragmentManager, "ContactsSyncBottomSheet")
            else -> sendInvite(fragment, task, null)
        }
    }

    /**
     * The invite leaves the app with the server's invite link: to WhatsApp for a chosen contact,
     * else through the chooser; the banner's task is then done.
     */
    private fun sendInvite(fragment: HomeFragment, task: Task, contact: UserContactItem?) {
        val tasks = ViewModelProvider(fragment)[TasksViewModel::class.java]
        tasks.inviteLink("home_referral").observe(fragment.viewLifecycleOwner) { link ->
            if (link == null) return@observe
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            if (contact != null) send.setPackage("com.whatsapp")
            try {
                fragment.startActivity(if (contact != null) send else Intent.createChooser(send, null))
            } catch (e: ActivityNotFoundException) {
                // Without WhatsApp the invite goes through the chooser.
                fragment.startActivity(Intent.createChooser(send.setPackage(null), null))
            }
            fragment.onTaskCompleted(task)
        }
    }
}
