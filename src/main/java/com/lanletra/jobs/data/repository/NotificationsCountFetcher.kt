/*
 * Requests the notification count from the API for the user id stored in AppPreferences.
 */
package com.lanletra.jobs.data.repository

import app.config.AppPreferences

class NotificationsCountFetcher(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke() = notificationRepository.apiInterface.getNotificationsCount(AppPreferences.getUserId())
}
