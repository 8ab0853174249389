package contacts

import android.content.Context
import android.provider.ContactsContract
import com.lanletra.jobs.data.entities.UserContactItem

/** The device's contacts, read from its contacts provider. */
object DeviceContacts {

    /**
     * One item per contact that has a phone number: its names and numbers (spaces and dashes
     * dropped), in the provider's order of display names. Empty without the contacts permission.
     */
    fun read(context: Context): List<UserContactItem> {
        val byContact = LinkedHashMap<Long, UserContactItem>()
        val cursor = try {
            context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                arrayOf(
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER
                ),
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC"
            )
        } catch (e: SecurityException) {
            null
        } ?: return emptyList()
        cursor.use {
            while (it.moveToNext()) {
                val id = it.getLong(0)
                val name = it.getString(1)
                val number = it.getString(2)?.replace(Regex("[\\s-]"), "") ?: continue
                val item = byContact.getOrPut(id) { UserContactItem(LinkedHashSet(), LinkedHashSet(), LinkedHashSet(), false) }
                (item.name as MutableSet<String?>).add(name)
                (item.phoneNumber as MutableSet<String?>).add(number)
            }
        }
        return byContact.values.toList()
    }
}
