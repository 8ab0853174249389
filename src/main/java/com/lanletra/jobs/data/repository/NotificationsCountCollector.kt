/*
 * Fetches the notification count through the repository's execute wrapper and emits that result
 * once to the given flow collector.
 */
package com.lanletra.jobs.data.repository

import kotlinx.coroutines.flow.FlowCollector

class NotificationsCountCollector(private val notificationRepository: NotificationRepository) {
    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        collector.emit(notificationRepository.execute { NotificationsCountFetcher(notificationRepository).invoke() })
    }
}
