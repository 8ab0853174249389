package app.profile.edit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import com.lanletra.jobs.data.entities.dashboard.Task;

/**
 * BasicDetailsBottomSheet's arguments: source (the screen that opened it), section (the detail to
 * start at) and task (the home task that asked for the details, if any).
 */
public final class BasicDetailsArgs implements NavArgs {
    private final Bundle bundle;

    private BasicDetailsArgs(Bundle bundle) {
        this.bundle = bundle;
    }

    @NonNull
    public static BasicDetailsArgs fromBundle(@NonNull Bundle bundle) {
        bundle.setClassLoader(BasicDetailsArgs.class.getClassLoader());
        return new BasicDetailsArgs(bundle);
    }

    @Nullable
    public String getSource() {
        return bundle.getString("source");
    }

    @Nullable
    public String getSection() {
        return bundle.getString("section");
    }

    @Nullable
    public Task getTask() {
        return bundle.getParcelable("task");
    }
}
