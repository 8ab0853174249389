package app.util

import android.os.Bundle
import androidx.core.os.bundleOf as pairsToBundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/**
 * Builds the parameter bundles of analytics events and of fragment results. A value must be of a
 * type a Bundle holds (null, String, Number, Boolean, arrays, Parcelable, Serializable ...).
 */
object EventParams {

    @JvmStatic
    fun of(vararg pairs: Pair<String, Any?>): Bundle = pairsToBundle(*pairs)

    operator fun invoke(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun bundleOf(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun create(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun build(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun from(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun fromPair(pair: Pair<String, Any?>): Bundle = of(pair)

    @JvmStatic
    fun fromPairs(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun paramsOf(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun mapOfParams(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun add(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    @JvmStatic
    fun withTag(vararg pairs: Pair<String, Any?>): Bundle = of(*pairs)

    /** A new empty bundle, e.g. for a fragment result that carries no values. */
    @JvmStatic
    fun empty(): Bundle = Bundle()

    @JvmStatic
    fun emptyBundle(): Bundle = Bundle()

    @JvmStatic
    fun emptyParams(): Bundle = Bundle()

    @JvmStatic
    fun newBundle(): Bundle = Bundle()

    @JvmStatic
    fun resultBundle(): Bundle = Bundle()

    @JvmStatic
    fun reloadResult(): Bundle = Bundle()

    @JvmStatic
    fun refreshSrp(): Bundle = Bundle()

    /** The NavController of the navigation host that holds [fragment]. */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    @JvmStatic
    fun navController(fragment: Fragment): NavController = NavHostFragment.findNavController(fragment)

    /** A LiveData that holds [transform] of each value of [source]. */
    @JvmStatic
    fun <X, Y> mapLiveData(source: LiveData<X>, transform: (X) -> Y): LiveData<Y> = source.map(transform)
}

/** The parameter bundle of an analytics event. */
fun eventParamsOf(vararg pairs: Pair<String, Any?>): Bundle = EventParams.of(*pairs)

/** The parameters of an analytics event, as [eventParamsOf]: the name the invite's result calls. */
fun pairsToMap(vararg pairs: Pair<String, Any?>): Bundle = EventParams.of(*pairs)
