/*
 * Keeps registration state: a nullable list of job categories and a nullable map from Int keys to
 * string-keyed maps.
 */
package com.lanletra.jobs.ui.viewModel

import androidx.lifecycle.ViewModel
import com.lanletra.jobs.data.entities.JobCategory

class RegistrationViewModel  : ViewModel() {

    private var workExChipsData : List<JobCategory>? = null
    private var returningWorkExMap : MutableMap<Int,Map<String,Any>>? = null

}
