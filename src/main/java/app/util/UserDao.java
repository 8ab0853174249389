package app.util;

import androidx.lifecycle.LiveData;

import com.lanletra.jobs.data.entities.User;

import kotlinx.coroutines.flow.Flow;

/**
 * DAO for the single row of the user table.
 */
public interface UserDao {

    // The first row of the user table, or null when it is empty. Must run off the main thread.
    User getUser();

    // Inserts the user, replacing a stored row with the same userId.
    void insertUser(User user);

    // Emits the stored user, or null, now and after every change to the user table.
    Flow<User> observeUser();

    // Holds the stored user while observed, and is refreshed after every change to the user table.
    LiveData<User> getUserLiveData();
}
