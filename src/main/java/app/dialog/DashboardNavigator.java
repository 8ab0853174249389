package app.dialog;

/**
 * Hilt activity base of the splash, dashboard, login and registration screens: Hilt's inject step
 * fills the screen's fields through injectDependencies().
 */
public abstract class DashboardNavigator extends InjectableActivity {

    @Override
    public void inject() {
        injectDependencies();
    }

    public abstract void injectDependencies();
}
