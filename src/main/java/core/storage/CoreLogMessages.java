/*
 * Supplies fixed log texts for storage, utility, device, mapper and FCM code as zero-argument
 * functions, so a text is produced only when something invokes the function. Each public constant
 * is one shared instance holding an index. invoke hands off to message, which maps that index to a
 * literal through a switch. The only state is the final index set in the constructor, so no call
 * order or setup is needed before invoking any constant.
 */
package core.storage;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Core log messages
 */
public final class CoreLogMessages extends Lambda<String> implements Function0<String> {

    /**
     * Each constant's number selects its text in message(); for example CLEAR_STORAGE_COMPLETED
     * carries 3 and yields "Core_StorageUtils clearEncryptedStorage(): completed". Changing a
     * number here changes which literal the constant returns.
     */
    public static final CoreLogMessages CLEAR_PREFERENCES_START = new CoreLogMessages(0);
    public static final CoreLogMessages CLEAR_PREFERENCES_ERROR = new CoreLogMessages(1);
    public static final CoreLogMessages CLEAR_STORAGE_START = new CoreLogMessages(2);
    public static final CoreLogMessages CLEAR_STORAGE_COMPLETED = new CoreLogMessages(3);
    public static final CoreLogMessages CLEAR_STORAGE_ERROR = new CoreLogMessages(4);
    public static final CoreLogMessages DELETE_DATABASE_START = new CoreLogMessages(5);
    public static final CoreLogMessages DELETE_DATABASE_COMPLETED = new CoreLogMessages(6);
    public static final CoreLogMessages DELETE_DATABASE_ERROR = new CoreLogMessages(7);
    public static final CoreLogMessages ENCRYPTED_STORAGE_NOT_FOUND = new CoreLogMessages(8);
    public static final CoreLogMessages JSON_ARRAY_TO_STRING_SET_ERROR = new CoreLogMessages(9);
    public static final CoreLogMessages SET_REQUIRED_NETWORK_TYPE = new CoreLogMessages(10);
    public static final CoreLogMessages ADD_NETWORK_TYPE_ERROR = new CoreLogMessages(11);
    public static final CoreLogMessages APP_VERSION_META_ERROR = new CoreLogMessages(12);
    public static final CoreLogMessages GET_NETWORK_TYPE = new CoreLogMessages(13);
    public static final CoreLogMessages HAS_PERMISSION_ERROR = new CoreLogMessages(14);
    public static final CoreLogMessages IS_GIF_ERROR = new CoreLogMessages(15);
    public static final CoreLogMessages IS_MAIN_THREAD_ERROR = new CoreLogMessages(16);
    /**
     * The numbers jump from 16 to 20 here; REGISTRATION_NOT_ENABLED maps to case 20, the
     * "registration is not enabled" text, so each number must match a message() case, not the
     * declaration order.
     */
    public static final CoreLogMessages REGISTRATION_NOT_ENABLED = new CoreLogMessages(20);
    public static final CoreLogMessages JSON_TO_BUNDLE_ERROR = new CoreLogMessages(21);
    public static final CoreLogMessages LOG_JSON_ARRAY_ERROR = new CoreLogMessages(22);
    public static final CoreLogMessages POST_ON_MAIN_THREAD_ERROR = new CoreLogMessages(23);
    public static final CoreLogMessages GET_ANDROID_ID = new CoreLogMessages(24);
    public static final CoreLogMessages FROM_JSON_ERROR = new CoreLogMessages(25);
    public static final CoreLogMessages INITIALISE_FCM_MODULE = new CoreLogMessages(26);
    public static final CoreLogMessages FCM_ON_APP_BACKGROUND = new CoreLogMessages(27);
    /**
     * Index 28 has no case of its own in message(), so, like 29 below, it lands in the default
     * branch and returns the TokenRegistrationHandler onAppBackground() text.
     */
    public static final CoreLogMessages TOKEN_REGISTRATION_ON_APP_BACKGROUND = new CoreLogMessages(28);
    public static final CoreLogMessages TOKEN_HANDLER_BACKGROUND_ERROR = new CoreLogMessages(29);

    /**
     * Fixed at construction and read by both invoke and message. Any int is accepted; a value with
     * no matching case, including a negative one, falls to the default text.
     */
    public final int index;

    /**
     * Public, so instances beyond the shared constants can be created with any index; each such
     * instance is separate from the constants above.
     */
    public CoreLogMessages(int index) {
        // Passes arity 0 to Kotlin's Lambda, matching Function0, which takes no arguments.
        super(0);
        this.index = index;
    }
    /**
     * Every branch, the default included, calls message(), so the result depends on the index only
     * through that method; the switch here adds no distinct behaviour per case.
     */
    @Override
    public final String invoke() {
        switch (this.index) {
            case 0:
                return message();
            case 1:
                return message();
            case 2:
                return message();
            case 3:
                return message();
            case 4:
                return message();
            case 5:
                return message();
            case 6:
                return message();
            case 7:
                return message();
            case 8:
                return message();
            case 9:
                return message();
            case 10:
                return message();
            case 11:
                return message();
            case 12:
                return message();
            case 13:
                return message();
            case 14:
                return message();
            case 15:
                return message();
            case 16:
                return message();
            case 17:
                return message();
            case 18:
                return message();
            case 19:
                return message();
            case 20:
                return message();
            case 21:
                return message();
            case 22:
                return message();
            case 23:
                return message();
            case 24:
                return message();
            case 25:
                return message();
            case 26:
                return message();
            case 27:
                return message();
            case 28:
                return message();
            default:
                return message();
        }
    }
    /**
     * Returns the literal for the current index, or the FCM TokenRegistrationHandler text for any
     * index not listed, such as 28, 29 or -1. Several literals end in ": " with nothing after
     * them, unlike the complete sentences in cases such as 0, 3 and 6.
     */
    public final String message() {
        switch (this.index) {
            case 0:
                return "Core_StorageUtils clearEncryptedSharedPreferences(): clearing shared preferences";
            case 1:
                return "Core_StorageUtils clearEncryptedSharedPreferences(): ";
            case 2:
                return "Core_StorageUtils clearEncryptedStorage(): will clear storage";
            case 3:
                return "Core_StorageUtils clearEncryptedStorage(): completed";
            case 4:
                return "Core_StorageUtils clearEncryptedStorage(): ";
            case 5:
                return "Core_StorageUtils deleteEncryptedDatabase(): deleting encrypted storage";
            case 6:
                return "Core_StorageUtils deleteEncryptedDatabase(): completed";
            case 7:
                return "Core_StorageUtils deleteEncryptedDatabase(): ";
            case 8:
                return "Core_EncryptedStorageManager loadHandler() : Encrypted Storage module not found.";
            case 9:
                return "Core_ApiUtils jsonArrayToStringSet() : ";
            case 10:
                return "Core_Utils addRequiredNetworkTypeToJob() : Setting required network type on API level 34 or above.";
            case 11:
                return "Core_Utils addRequiredNetworkTypeToJob() : ";
            case 12:
                return "Core_Utils getAppVersionMeta() : ";
            case 13:
                return "Core_Utils getNetworkType()";
            case 14:
                return "Core_Utils hasPermission() : ";
            case 15:
                return "Core_Utils isGif() : ";
            case 16:
                return "Core_Utils isMainThread() : ";
            case 17:
                return "Core_Utils isUserRegistered(): User registration is enabled, but the user is not registered.";
            case 18:
                return "Core_Utils isUserRegistered(): User registration is enabled and user de-registration is in progress.";
            case 19:
                return "Core_Utils isUserRegistered(): User registration is enabled, all checks passed.";
            case 20:
                return "Core_Utils isUserRegistered(): User registration is not enabled, the check is not required.";
            case 21:
                return "Core_Utils jsonToBundle() : ";
            case 22:
                return "Core_Utils logJsonArray() : ";
            case 23:
                return "Core_Utils postOnMainThread() : ";
            case 24:
                return "Core_DeviceUtils getAndroidId()";
            case 25:
                return "Core_Mapper fromJson() : ";
            // Cases 26 and 27, like the default, carry the FCM module version as fixed text, so it
            // does not follow any runtime value.
            case 26:
                return "FCM_6.6.0_FcmModuleManager initialiseModule() : Initialising FCM module";
            case 27:
                return "FCM_6.6.0_FcmModuleManager onAppBackground() : ";
            default:
                return "FCM_6.6.0_TokenRegistrationHandler onAppBackground() : ";
        }
    }
}
