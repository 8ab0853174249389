/*
 * Builds the basic-profile section of a profile edit request, prefilled at construction from
 * values stored in AppPreferences. The init block runs initT, which copies each stored value into
 * the matching snake_case field. Callers then overwrite single fields through the setters or the
 * camelCase aliases. Equality compares every field and ignores case only for gender, so two bodies
 * built from unchanged preferences are equal until a setter changes one of them.
 */
package app.requestbody

import app.config.AppPreferences
import com.squareup.moshi.Json
import java.io.Serializable
import java.util.Locale

class EditBasicBody : Serializable {
    /**
     * Neither initT nor any setter here touches this field, so it stays false, yet equals still
     * compares it.
     */
    private var addReferCount: Boolean? = false
    private var gender: String? = null
    internal var age: Int? = null
    internal var email: String? = null
    private var city_id: String? = null
    private var locality_id: String? = null
    private var address: String? = null
    internal var name: String? = null
    private var current_salary: Int? = null
    private var qualification_id: Int? = null
    private var school_medium: String? = null
    private var school_subject: String? = null
    private var is_whatsapp_enabled: Boolean? = null
    private var is_whatsapp_permission_allowed: Boolean? = null
    private var is_sms_enabled: Boolean? = null
    private var is_whatsapp_enabled_for_recruiter: Boolean? = null

    // The profile editors' names for these fields; the body is sent under the fields' own names.
    @Json(ignore = true) internal var currentSalary: Int? get() = current_salary; set(value) { current_salary = value }
    @Json(ignore = true) internal var qualificationId: Int? get() = qualification_id; set(value) { qualification_id = value }
    @Json(ignore = true) internal var schoolMedium: String? get() = school_medium; set(value) { school_medium = value }
    @Json(ignore = true) internal var schoolSubject: String? get() = school_subject; set(value) { school_subject = value }

    // Prefills the body with the values stored in preferences
    private fun initT() {
        gender = AppPreferences.getGender()
        age = AppPreferences.getAge()
        // A stored age of 0 counts as unset: if getAge() returns 0, age becomes null and 0 is not
        // sent.
        if (age == 0) age = null
        email = AppPreferences.getEmail()
        city_id = AppPreferences.getCurrentCityId()
        // An empty stored city id becomes null, the same as a missing one; locality id below
        // follows the same rule.
        if (city_id == null || city_id!!.isEmpty()) {
            city_id = null
        }
        locality_id = AppPreferences.getLocalityId()
        if (locality_id == null || locality_id!!.isEmpty()) {
            locality_id = null
        }
        // getCompleteAddress is called twice and supplies a pair: its first element is the
        // preference key and its second is the default value returned when that key is absent.
        address = AppPreferences.preferences!!.getString(
            AppPreferences.getCompleteAddress()?.first!!,
            AppPreferences.getCompleteAddress()?.second
        )
        name = AppPreferences.getName()
        current_salary = AppPreferences.getSalary()
        qualification_id = AppPreferences.getMinQualificationId()
        school_medium = AppPreferences.getSchoolMedium()
        school_subject = AppPreferences.getSubject()
        is_whatsapp_enabled = AppPreferences.isWhatsappEnabled()

        // This value is read straight from the show_whatsapp_banner preference rather than through
        // a getter, and defaults to false when that preference is absent.
        is_whatsapp_permission_allowed =
            AppPreferences.preferences!!.getBoolean("show_whatsapp_banner", false)
        is_sms_enabled = AppPreferences.isCallNotification()
        is_whatsapp_enabled_for_recruiter = AppPreferences.isWhatsappEnabledRecruiter()
    }


    fun setGender(gender: String?) {
        this.gender = gender
    }

    fun setAge(age: Int?) {
        this.age = age
    }

    fun setEmail(email: String?) {
        this.email = email
    }

    fun setCityId(city_id: String?) {
        this.city_id = city_id
    }

    fun setLocalityId(locality_id: String?) {
        this.locality_id = locality_id
    }

    fun setName(name: String?) {
        this.name = name
    }

    /**
     * This writes the same backing field as the currentSalary property, so either path changes the
     * value that is serialized.
     */
    fun setCurrentSalary(current_salary: Int?) {
        this.current_salary = current_salary
    }

    fun setQualificationId(qualification_id: Int?) {
        this.qualification_id = qualification_id
    }

    fun setSchoolMedium(school_medium: String?) {
        this.school_medium = school_medium
    }

    fun setSchoolSubject(school_subject: String?) {
        this.school_subject = school_subject
    }

    fun setIsSmsEnabled(is_sms_enabled: Boolean?) {
        this.is_sms_enabled = is_sms_enabled
    }

    fun setIsWhatsappEnabled(is_whatsapp_enabled: Boolean?) {
        this.is_whatsapp_enabled = is_whatsapp_enabled
    }

    fun setIsWhatsappEnabledForRecruiter(is_whatsapp_enabled_for_recruiter: Boolean?) {
        this.is_whatsapp_enabled_for_recruiter = is_whatsapp_enabled_for_recruiter
    }

    fun setIsWhatsappPermissionAllowed(is_whatsapp_permission_allowed: Boolean?) {
        this.is_whatsapp_permission_allowed = is_whatsapp_permission_allowed
    }

    /**
     * Gender is lowercased with Locale.ROOT before comparing, so "Male" and "male" match. Every
     * other field, addReferCount included, must be exactly equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as EditBasicBody

        if (addReferCount != other.addReferCount) return false
        if (gender?.lowercase(Locale.ROOT) != other.gender?.lowercase(Locale.ROOT)) return false
        if (age != other.age) return false
        if (email != other.email) return false
        if (city_id != other.city_id) return false
        if (locality_id != other.locality_id) return false
        if (address != other.address) return false
        if (name != other.name) return false
        if (current_salary != other.current_salary) return false
        if (qualification_id != other.qualification_id) return false
        if (school_medium != other.school_medium) return false
        if (school_subject != other.school_subject) return false
        if (is_whatsapp_enabled != other.is_whatsapp_enabled) return false
        if (is_whatsapp_permission_allowed != other.is_whatsapp_permission_allowed) return false
        if (is_sms_enabled != other.is_sms_enabled) return false
        if (is_whatsapp_enabled_for_recruiter != other.is_whatsapp_enabled_for_recruiter) return false

        return true
    }

    /**
     * This block sits below every property declaration, and Kotlin runs initializers and init
     * blocks in source order. If it were placed earlier, the property defaults would run
     * afterwards and wipe out the prefilled values.
     */
    init {
        initT()
    }
}
