package licensing;

import app.ui.KeyPool;

/** KeyPool's licence keys and APP-IDs (primaryCodes[i] unlocks secondaryCodes[i]) under the names FIRST uses. */
public final class LicenseTable {
    public static final String[] primaryCodes = KeyPool.licenses, secondaryCodes = KeyPool.mobileIds;

    private LicenseTable() {
    }
}
