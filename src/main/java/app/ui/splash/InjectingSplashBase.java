/*
 * Base activity that fills injected fields of four concrete screens from the component returned by
 * generatedComponent(), once per instance. The constructor stores injectionType and registers a
 * context-available listener built from androidx.appcompat.app.l_2, with a code picked by that
 * type. injectDependencies switches on the same type, casts the component and this activity to the
 * matching types, and copies provider values into the activity's fields. The injected flag makes
 * each branch act only on its first call.
 */
package app.ui.splash;

import app.callbacks2.CallbackActivityInjector;
import app.config.ApiClientHolder;
import app.config.ApiProvider;
import app.dashboard.handlers.DashboardInjector;
import app.di.ApplicationComponentImpl;
import app.di.NetworkTypeMonitor;
import app.di.ViewModelComponentImpl;
import app.dialog.DashboardNavigator;
import app.util.AuxiliaryHelper;

import com.lanletra.jobs.data.database.Database;
import com.lanletra.jobs.ui.activities.SplashActivity;
import com.lanletra.jobs.ui.dashboard.DashboardActivity;
import com.lanletra.jobs.ui.login.LoginActivity;
import com.lanletra.jobs.ui.registration.RegistrationActivity;
import com.squareup.moshi.Moshi;

import location.picker.LocationActivityInjector;

public abstract class InjectingSplashBase extends DashboardNavigator {
    /**
     * Fixed per subclass, this picks both the listener code and the injectDependencies branch. It
     * must agree with the concrete class, or the casts there throw ClassCastException.
     */
    public final int injectionType;
    /**
     * The first injectDependencies call sets this to true; later calls return at once.
     */
    public boolean injected = false;

    public InjectingSplashBase(int type) {
        super();
        this.injectionType = type;
        // Listener codes by type: 1 gives 3, 2 gives 4, 3 gives 5, and any other value, 0
        // included, gives 1.
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    injected = false;
                    addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 1));
                    return;
                }
                injected = false;
                addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 5));
                return;
            }
            injected = false;
            addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 4));
            return;
        }
        // Type 1 skips the reassignment because injected is already false from its initializer.
        addOnContextAvailableListener(new androidx.appcompat.app.l_2(this, 3));
    }

    @Override
    public final void injectDependencies() {
        // Screens by type: 0 is SplashActivity, 1 is DashboardActivity, 2 is LoginActivity, and
        // any other value is RegistrationActivity.
        switch (this.injectionType) {
            case 0:
                if (!injected) {
                    injected = true;
                    SplashInjector questionItem = (SplashInjector) generatedComponent();
                    SplashActivity splashActivity = (SplashActivity) this;
                    // The providers come from the singleton component reached through
                    // ViewModelComponentImpl.
                    ApplicationComponentImpl applicationComponentImpl = ((ViewModelComponentImpl) questionItem).singletonComponent;
                    // Each value's type is fixed by its cast, not the provider name:
                    // jobsRepositoryProvider yields a JobSeekerConfig, databaseProvider a
                    // NetworkTypeMonitor, and storageProvider an AuxiliaryHelper.
                    splashActivity.jobSeekerConfig = (com.lanletra.jobs.data.classes.JobSeekerConfig) applicationComponentImpl.jobsRepositoryProvider.get();
                    ApiClientHolder apiClientHolder = (ApiClientHolder) applicationComponentImpl.cacheProvider.get();
                    splashActivity.networkInfoUtils = (NetworkTypeMonitor) applicationComponentImpl.databaseProvider.get();
                    ApiProvider apiProvider = (ApiProvider) applicationComponentImpl.daoProvider.get();
                    splashActivity.analyticsManager = (AuxiliaryHelper) applicationComponentImpl.storageProvider.get();
                    return;
                }
                return;
            case 1:
                if (!injected) {
                    injected = true;
                    DashboardInjector dashboardHandlerComponent = (DashboardInjector) generatedComponent();
                    DashboardActivity dashboardActivity = (DashboardActivity) this;
                    ApplicationComponentImpl applicationComponentImpl2 = ((ViewModelComponentImpl) dashboardHandlerComponent).singletonComponent;
                    // The dashboard receives a Database from jobDetailsProvider and a Moshi
                    // instance from jobsApiProvider.
                    dashboardActivity.database = (Database) applicationComponentImpl2.jobDetailsProvider.get();
                    dashboardActivity.moshi = (Moshi) applicationComponentImpl2.jobsApiProvider.get();
                    return;
                }
                return;
            case 2:
                if (!injected) {
                    injected = true;
                    CallbackActivityInjector stateTask = (CallbackActivityInjector) generatedComponent();
                    LoginActivity loginActivity = (LoginActivity) this;
                    // The login and registration branches only mark injection as done. Calling
                    // getClass() on a null component throws NullPointerException right away.
                    stateTask.getClass();
                    return;
                }
                return;
            default:
                if (!injected) {
                    injected = true;
                    LocationActivityInjector optionExperienceItem = (LocationActivityInjector) generatedComponent();
                    RegistrationActivity registrationActivity = (RegistrationActivity) this;
                    optionExperienceItem.getClass();
                    return;
                }
                return;
        }
    }
}
