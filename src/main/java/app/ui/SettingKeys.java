package app.ui;

/**
 * Keys of the app's settings.
 */
public final class SettingKeys {

    /** The first-run flag, the same key as AppConstants.KEY_FLAG_1. */
    public static final String firstRunKey = AppConstants.KEY_FLAG_1;
}
