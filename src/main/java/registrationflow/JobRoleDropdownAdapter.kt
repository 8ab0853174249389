package registrationflow

import android.content.Context
import android.widget.ArrayAdapter

/** The job-role suggestions under the search box, one title a row of [resource]. */
class JobRoleDropdownAdapter(context: Context, resource: Int) : ArrayAdapter<String>(context, resource)
