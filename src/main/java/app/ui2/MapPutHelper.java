package app.ui2;

/**
 * Repeat map put: concatenate two strings and put into map.
 * Pattern: m.put(key, str1 + str2);
 */
public final class MapPutHelper {

    /**
     * Put key/value pair where value is the concatenation of two string segments.
     *
     * @param segment1 first string segment
     * @param segment2 second string segment
     * @param m target map
     * @param key map key
     */
    public static void putConcatenated(String segment1, String segment2,
                                       java.util.HashMap m, String key) {
        // Any existing value for key is replaced. A null segment is concatenated as the text
        // "null".
        m.put(key, segment1 + segment2);
    }
}
