package app.ui;

/** KeyPool's licence keys and APP-IDs (primaryCodes[i] unlocks secondaryCodes[i]) under the names MessageBroadcastReceiver uses. */
public final class CodeTable2 {
    public static final String[] primaryCodes = KeyPool.licenses, secondaryCodes = KeyPool.mobileIds;

    private CodeTable2() {
    }
}
