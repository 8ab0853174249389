/*
 * One row of the city list: either a header with text, or a city.
 */
package location.picker

import app.models.SearchResultRowType
import com.lanletra.jobs.data.entities.LocationCity

data class CityListItem(
    val itemType: SearchResultRowType,
    val city: LocationCity? = null,
    val header: String? = "")
