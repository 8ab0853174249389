package consumers

import com.lanletra.jobs.ui.registration.RegistrationCategoryFragment
import io.reactivex.functions.Consumer

/** Each settled query of the job-role box filters the categories list. */
class SearchResultConsumer(private val fragment: RegistrationCategoryFragment) : Consumer<String> {
    override fun accept(query: String) {
        fragment.adapter?.filter?.filter(query)
    }
}
