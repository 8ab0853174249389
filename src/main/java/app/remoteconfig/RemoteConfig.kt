/*
 * Keeps remote configuration keys paired with default values and reads or writes them through one
 * SharedPreferences instance. Each getter passes a pair's key and default to the matching
 * SharedPreferences getter, so an absent key yields the default. preferences must be assigned
 * before the first accessor runs. The last four functions are aliases over the voice search and
 * keyword search accessors and use the same keys.
 */
package app.remoteconfig

import android.content.SharedPreferences

object RemoteConfig {

    /**
     * Assigned from outside this object; every getter and setter dereferences it, so any earlier
     * call throws UninitializedPropertyAccessException.
     */
    lateinit var preferences: SharedPreferences

    /**
     * first is the preference key, and second is the default returned when that key has no stored
     * value.
     */
    private val impressionLogsEnabled = Pair("remote_is_impression_logs_enable", true)
    /**
     * Public, unlike most pairs, so callers can read the key and default directly.
     */
    val impressionBatchSize = Pair("remote_impression_batch_size", 15L)
    private val impressionTimeSpan = Pair("remote_impression_time_span", 15L)
    private val jsRestrictedEvent = Pair("remote_js_restricted_event", emptySet<String>())
    private val contactMaxBatchSize = Pair("remote_contact_max_batch_size", 100L)

    //AB KEYS
    val abNetworkType = Pair("remote_ab_network_type", 5L)
    private val abKeywordSearchLogicPercent = Pair("remote_ab_keyword_search_logic_percent", 5L)
    private val restrictedEvents = Pair("remote_restricted_events", emptySet<String>())
    private val abOtherCityPercent = Pair("remote_ab_other_city_percent", 10L)
    private val abAppSecurity = Pair("remote_ab_app_security", false)
    private val abAppSecurityNumber = Pair("remote_ab_app_security_number", 4L)
    private val abCallVariant1 = Pair("remote_ab_call_variant1", 20L)
    private val abCallVariant2 = Pair("remote_ab_call_variant2", 21L)
    private val abCallVariant3 = Pair("remote_ab_call_variant3", 32L)
    val abSeekhoShortsPercent = Pair("remote_ab_seekho_shorts_percent", 4L)
    val abSeekhoPreviewEligible = Pair("remote_ab_seekho_preview_eligible", 4L)
    private val abSeekhoPreviewLogicPercent = Pair("remote_ab_seekho_preview_logic_percent", 5L)
    private val abSrpVoiceSearchNumber = Pair("remote_ab_srp_voice_search_number",7919L)
    private val abSrpVoiceSearch = Pair("remote_ab_srp_voice_search",false)
    val abSeekhoWidgetPercent = Pair("remote_ab_seekho_widget_percent", 1L)

    fun getRestrictedEvents() : Set<String> {
        // With no stored set, the empty default comes back; a stored set is returned as
        // SharedPreferences holds it, so callers must not modify it.
        return preferences.getStringSet(restrictedEvents.first, restrictedEvents.second) as Set<String>
    }

    fun getAbKeywordSearchLogicPercent() : Long {
        return preferences.getLong(abKeywordSearchLogicPercent.first, abKeywordSearchLogicPercent.second)
    }

    /**
     * Returns 10 until a value is stored under the key.
     */
    fun getAbOtherCityPercent(): Long {
        return preferences.getLong(abOtherCityPercent.first, abOtherCityPercent.second)
    }

    fun getAbAppSecurity(): Boolean {
        return preferences.getBoolean(abAppSecurity.first, abAppSecurity.second)
    }

    fun getAbAppSecurityNumber(): Long {
        return preferences.getLong(abAppSecurityNumber.first, abAppSecurityNumber.second)
    }

    /**
     * The three call variants are independent keys with defaults 20, 21 and 32; nothing here keeps
     * them ordered or distinct.
     */
    fun getAbCallVariant1() : Long {
        return preferences.getLong(abCallVariant1.first, abCallVariant1.second)
    }

    fun getAbCallVariant2() : Long {
        return preferences.getLong(abCallVariant2.first, abCallVariant2.second)
    }

    fun getAbCallVariant3() : Long {
        return preferences.getLong(abCallVariant3.first, abCallVariant3.second)
    }

    fun getAbSrpVoiceSearch() : Boolean {
        return preferences.getBoolean(abSrpVoiceSearch.first, abSrpVoiceSearch.second)
    }

    /**
     * Defaults to 7919 when no value is stored.
     */
    fun getAbSrpVoiceSearchNumber() : Long {
        return preferences.getLong(abSrpVoiceSearchNumber.first, abSrpVoiceSearchNumber.second)
    }

    fun setAbSrpVoiceSearch(abSrpVoiceSearch: Boolean) {
        // apply updates the in-memory values at once and writes to disk in the background, so the
        // next getter call already sees the new value.
        val editor = preferences.edit()
        // this. is needed because the parameter shadows the property of the same name.
        editor.putBoolean(this.abSrpVoiceSearch.first, abSrpVoiceSearch)
        editor.apply()
    }

    fun setRestrictedEvents(value: HashSet<String>) {
        val editor = preferences.edit()
        // The given set replaces whatever was stored; an empty set is stored as empty rather than
        // falling back to the default.
        editor.putStringSet(this.restrictedEvents.first, value)
        editor.apply()
    }
    /** Users whose id is a multiple of this number may search by voice. */
    fun getVoiceSearchModulo(): Long = getAbSrpVoiceSearchNumber()

    /**
     * Reads the same key that getAbSrpVoiceSearch reads and setVoiceSearchEligible writes, so the
     * alias and the original always agree.
     */
    fun isVoiceSearchEligible(): Boolean = getAbSrpVoiceSearch()

    fun setVoiceSearchEligible(value: Boolean) = setAbSrpVoiceSearch(value)

    /** The highest of the ten user buckets that searches with the new keyword logic. */
    fun getNewSearchRollout(): Long = getAbKeywordSearchLogicPercent()
}
