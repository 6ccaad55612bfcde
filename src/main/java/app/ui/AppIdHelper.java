/*
 * Keeps an app id in a private SharedPreferences file and ties it to one-time tokens.
 * buildPairList turns KeyPool's parallel key and value arrays into [token, appId] pairs.
 * findPairKey and matchesPair look up the token for an id, and redeemToken marks a matching token
 * as used. resolveAppId calls rotateAppId to switch the stored id once its token is used. Used
 * flags are stored under keys built by usedTokenKey, so reads and writes must both go through it
 * to agree on one normalised form.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public final class AppIdHelper {

    private static final String PREFS = "MyApp_Settings00xbn";
    private static final String USED_TOKEN_PREFIX = "USED_TOKEN_";
    public static final String[] appIds = {
            "0770000000",
            "0770000001"
    };

    public static List<String[]> buildPairList() {
        List<String[]> pairs = new ArrayList<>();
        // The same KeyPool arrays are listed six times, so each valid pair appears six times in
        // the returned list; lookups stop at the first match.
        String[][][] groups = new String[][][]{
                {KeyPool.keys, KeyPool.values},
                {KeyPool.keys, KeyPool.values},
                {KeyPool.keys, KeyPool.values},
                {KeyPool.keys, KeyPool.values},
                {KeyPool.keys, KeyPool.values},
                {KeyPool.keys, KeyPool.values},
        };
        for (String[][] group : groups) {
            String[] keys = group[0];
            String[] values = group[1];
            if (keys == null || values == null) continue;
            // Pairs by index only up to the shorter array, so extra entries in the longer one are
            // ignored. A null or empty entry skips just that index and does not shift the
            // alignment.
            int len = Math.min(keys.length, values.length);
            for (int i = 0; i < len; i++) {
                if (keys[i] == null || values[i] == null) continue;
                if (keys[i].isEmpty() || values[i].isEmpty()) continue;
                pairs.add(new String[]{keys[i], values[i]});
            }
        }
        return pairs;
    }

    public static boolean redeemToken(Context context, String enteredId, String enteredToken) {
        // Order matters: the pair must match before the used check, and the token is recorded only
        // after both pass. Calling again with the same token returns false because of the flag
        // written here.
        if (!matchesPair(enteredId, enteredToken)) return false;
        if (isTokenUsed(context, enteredToken)) return false;
        // Writes the used flag only for a non-blank token. apply() saves in the background, but
        // the in-memory prefs see the flag at once, so an immediate isTokenUsed check returns
        // true.
        if (!enteredToken.trim().isEmpty()) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            prefs.edit().putBoolean(usedTokenKey(enteredToken), true).apply();
        }
        return true;
    }

    public static String resolveAppId(Context context) {
        // If the stored id's token is already used, a new id is picked and read back, so the
        // caller gets the rotated value. Ids with no pair, such as UNKNOWN, are returned
        // unchanged.
        String storedId = readStoredAppId(context);
        String tokenKey = findPairKey(storedId);
        if (tokenKey != null && isTokenUsed(context, tokenKey)) {
            rotateAppId(context);
            return readStoredAppId(context);
        }
        return storedId;
    }

    public static String findPairKey(String appId) {
        if (appId == null) return null;
        String trimmed = appId.trim();
        if (trimmed.isEmpty()) return null;
        // Compares the trimmed id exactly against pair values and returns the first matching
        // token. Case matters here, unlike the token comparison in matchesPair.
        for (String[] pair : buildPairList()) {
            if (trimmed.equals(pair[1])) return pair[0];
        }
        return null;
    }

    public static String readStoredAppId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Lookup order: PDF_EXPORT_APPID, which rotateAppId writes, wins; then MOBILE-ID; then
        // LICENSE; and last the literal UNKNOWN. The result is therefore never null or blank.
        String fixed = prefs.getString("PDF_EXPORT_APPID", "");
        if (fixed != null && !fixed.trim().isEmpty()) return fixed.trim();
        String mobileId = prefs.getString("MOBILE-ID", "");
        if (mobileId == null || mobileId.trim().isEmpty()) {
            mobileId = prefs.getString("LICENSE", "");
        }
        if (mobileId == null || mobileId.trim().isEmpty()) {
            mobileId = "UNKNOWN";
        }
        return mobileId.trim();
    }

    public static boolean isTokenUsed(Context context, String token) {
        // A null context or a blank token counts as unused, and no preferences read happens.
        if (context == null || token == null || token.trim().isEmpty()) return false;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getBoolean(usedTokenKey(token), false);
    }

    public static boolean matchesPair(String appId, String token) {
        if (appId == null || token == null) return false;
        String pairKey = findPairKey(appId);
        // Trims the entered token and ignores case, so " abc " matches a pair key "ABC".
        return pairKey != null && pairKey.equalsIgnoreCase(token.trim());
    }

    // Picks a new app id whose token is still unused, preferring one different from the current id.
    public static void rotateAppId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String current = readStoredAppId(context);
        List<String[]> pairs = buildPairList();
        if (pairs.isEmpty()) return;
        List<String[]> unused = new ArrayList<>();
        for (String[] pair : pairs) {
            // Checks whether each token (pair[0]) has been used, not the id.
            if (!isTokenUsed(context, pair[0])) {
                unused.add(pair);
            }
        }
        // When every token is used, all their flags are removed in one edit and the full pair list
        // is reused, which starts the pool over.
        if (unused.isEmpty()) {
            SharedPreferences.Editor clear = prefs.edit();
            for (String[] pair : pairs) {
                clear.remove(usedTokenKey(pair[0]));
            }
            clear.apply();
            unused = pairs;
        }
        List<String[]> candidates = new ArrayList<>();
        for (String[] pair : unused) {
            // For example, if the only unused pair holds the current id, this list ends up empty
            // and the fallback below reuses that pair.
            if (!pair[1].equals(current)) {
                candidates.add(pair);
            }
        }
        if (candidates.isEmpty()) {
            candidates = unused;
        }
        // candidates is never empty here, because pairs was non-empty and each fallback keeps at
        // least one entry.
        int index = new Random().nextInt(candidates.size());
        String[] chosen = candidates.get(index);
        // readStoredAppId checks PDF_EXPORT_APPID first, so the chosen id overrides MOBILE-ID and
        // LICENSE.
        prefs.edit().putString("PDF_EXPORT_APPID", chosen[1]).apply();
    }

    public static String usedTokenKey(String token) {
        // Trims and upper-cases the token, so " ab " and "AB" share one flag. A null token throws
        // NullPointerException.
        return USED_TOKEN_PREFIX + token.trim().toUpperCase();
    }
}
