package app.ui;

import java.security.SecureRandom;

/**
 * The licence key pairs: licenses[i] is the key that unlocks the APP-ID mobileIds[i]. The
 * vendor's pairs are not part of the project, so both arrays are filled when the class loads with
 * random values that nobody holds: the app still hands out an APP-ID, and its key check stays in
 * force.
 */
public final class KeyPool {
    private static final int SIZE = 100;
    private static final String KEY_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    public static final String[] mobileIds = new String[SIZE];
    public static final String[] licenses = new String[SIZE];
    /** The same two arrays, under the names their callers use. */
    public static final String[] MOBILE_IDS = mobileIds, LICENSES = licenses, licenseKeys = licenses;
    public static final String[] keys = licenses, licences = licenses, values = mobileIds;

    static {
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < SIZE; i++) {
            StringBuilder id = new StringBuilder();
            for (int j = 0; j < 10; j++) {
                id.append(random.nextInt(10));
            }
            StringBuilder key = new StringBuilder();
            // Ten characters: the callers read any characters after the tenth as extra days.
            for (int j = 0; j < 10; j++) {
                key.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
            }
            mobileIds[i] = id.toString();
            licenses[i] = key.toString();
        }
    }

    private KeyPool() {
    }
}
