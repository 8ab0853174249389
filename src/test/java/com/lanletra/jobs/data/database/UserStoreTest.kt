/*
 * Builds the app's Room database on the Robolectric application and checks the user table: it
 * starts empty, a saved user reads back equal, and a second insert with the same userId replaces
 * the row.
 */
package com.lanletra.jobs.data.database

import androidx.room.Room
import com.lanletra.jobs.data.entities.User
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserStoreTest {

    @Test
    fun keepsTheSignedInUserWithoutOptionalDetailsAndReplacesItOnTheNextSave() {
        val database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java, "app_db")
            .fallbackToDestructiveMigration().allowMainThreadQueries().build()
        val users = database.userDao()
        assertNull(users.getUser())

        // No work experience, languages or missing details: the columns hold JSON null.
        val user = User(userId = 7, name = "Asha", otherCity = "Pune", isFresher = true, skills = listOf("driving"))
        users.insertUser(user)
        assertEquals(user, users.getUser())

        // The userId is still 7, so getUser returns the renamed row.
        users.insertUser(user.copy(name = "Asha K"))
        assertEquals("Asha K", users.getUser()!!.name)
        database.close()
    }
}
