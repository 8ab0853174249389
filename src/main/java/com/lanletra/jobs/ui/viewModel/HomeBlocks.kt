package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.MutableLiveData
import com.lanletra.jobs.data.entities.Keywords
import com.lanletra.jobs.data.entities.dashboard.Task
import kotlinx.coroutines.CoroutineScope

/** Loads the home dashboard, from the repository's cache when it holds one. */
class HomeLoadBlock(private val model: NewHomeViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.fetchHome(false)
    }
}

/** Sends the LCS form's dismissal for the campaign [clientId]; its outcome goes to [result]. */
class LcsDismissBlock(
    private val result: MutableLiveData<Any?>,
    private val model: LCSViewModel,
    private val clientId: Int?,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.postValue(model.lcsRepository.dismiss(clientId))
    }
}

/** The TAMO card was answered: it is removed. */
class TamoBlock(private val model: TAMOViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.dismissTamo()
    }
}

/** Dismisses [task]; the outcome goes to [result]. */
class TaskDismissBlock(
    private val result: MutableLiveData<Any?>,
    private val model: TasksViewModel,
    private val task: Task,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        result.postValue(model.dismissTask(task))
    }
}

/** Marks [task] as seen by the user. */
class TaskImpressionBlock(private val model: TasksViewModel, private val task: Task, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        model.markViewed(task)
    }
}

/**
 * Loads the search suggestions into [keywords] (posted, as the block runs off the main thread):
 * the server's suggestions with the user's recent searches, or only the recent ones.
 */
class KeywordsBlock(
    private val keywords: MutableLiveData<List<Keywords>>,
    private val model: MetadataViewModel,
    private val withSuggestions: Boolean,
    completion: Any?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        keywords.postValue(model.findKeywords(null, !withSuggestions))
    }
}
