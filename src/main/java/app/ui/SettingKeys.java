package app.ui;

/** AppConstants.KEY_FLAG_1 under the name LicenceKeyClickListener2 uses. */
public final class SettingKeys {
    public static final String firstRunKey = AppConstants.KEY_FLAG_1;

    private SettingKeys() {
    }
}
