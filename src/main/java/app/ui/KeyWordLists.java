package app.ui;

/** KeyPool's licence keys and APP-IDs (licenceCodes[i] unlocks mobileIds[i]) under the names LicenceKeyClickListener2 uses. */
public final class KeyWordLists {
    public static final String[] licenceCodes = KeyPool.licenses, mobileIds = KeyPool.mobileIds;

    private KeyWordLists() {
    }
}
