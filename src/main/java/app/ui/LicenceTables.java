package app.ui;

/** KeyPool's licence keys and APP-IDs (VALUES[i] unlocks MOBILE_ID[i]) under the names LicenseClickListener uses. */
public final class LicenceTables {
    public static final String[] VALUES = KeyPool.licenses, MOBILE_ID = KeyPool.mobileIds;

    private LicenceTables() {
    }
}
