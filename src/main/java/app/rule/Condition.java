/*
 * Parses a textual rule condition once into a mode, one or two key paths, an expected string and a
 * negation flag, then evaluates it repeatedly against an Environment. The constructor strips a
 * leading '$', '!' or '~' and uses findTokenEnd to find where the key ends. It searches for an
 * operator only from that point. matches then resolves the keys and compares them. Regex text for
 * mode 2 is compiled lazily by createPattern and kept in a static cache shared by every Condition.
 */
package app.rule;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class Condition {

    /**
     * Keyed by the trimmed regex text as written in the condition, such as m/ab+/i; a null result
     * from createPattern is not stored, so it is retried on each evaluation.
     */
    public static Map<String, Pattern> patternCache = new HashMap<>();

    /**
     * key to be evaluated
     */
    public KeyPath key = null;
    
    /**
     * second key whose value is compared (mode 3 only)
     */
    public KeyPath otherKey = null;
    
    /**
     * expected value or regular expression the key value is compared against
     */
    public String expected = null;

    /**
     * true if expected value must NOT be found
     */
    public boolean negated = false;

    /**
     * comparison mode
     *  0: key must be defined
     *  1: key value must equal expected value
     *  2: key value must match expected pattern
     *  3: compare the values of two keys
     */
    public int mode = 0;
  
    /*
     * the original condition
     */
    public String source;

    /**
     * Parse and create a condition
     */
    public Condition(String text) {
        source = text;
        // Blank text becomes mode 0 with no key and negated set, so matches always returns false.
        if (text.trim().length() == 0) {
            mode = 0;
            negated = true;
            return;
        }

        String tmp = text.trim();
        char start = tmp.charAt(0);
        // The prefix is dropped from tmp, but start still holds it to choose the mode 0 behaviour
        // below.
        if (start == '$' || start == '!' || start == '~') {
            tmp = tmp.substring(1); // variable

            if (tmp.length() == 0) {
                mode = 0;  // 1 character expression is invalid! 
                negated = true;
                return;
            }
        }
        // Lets '!$x' and '!~x' mean the same as '!x'.
        if (start == '!' && (tmp.charAt(0) == '$' || tmp.charAt(0) == '~')) {
            tmp = tmp.substring(1);
        }

        int tokenEnd = findTokenEnd(tmp, 0);
        // Operators are only searched for after the key token, so an '=' inside a parenthesized or
        // slash-delimited part of the key is not taken as one.
        if ((tmp.indexOf ('=', tokenEnd) < 0) && (tmp.indexOf ("!~", tokenEnd) < 0)) {
            // variable is defined
            mode = 0;
            if (start == '$' || start == '~') {
                this.key = KeyPath.parse(tmp);
                return;
            } 
            // A bare word with no prefix has no key: 'true' in any letter case yields a condition
            // that always matches, and any other word yields one that never does.
            if (start != '!') {
                negated = !tmp.equalsIgnoreCase("true");
                return;
            } 
            // '!x' matches only when x resolves to null.
            this.key = KeyPath.parse(tmp);
            negated = true;
            return;
        } 
        
        // else condition expression 

        int eq_idx = tmp.indexOf ("==", tokenEnd);
        int ne_idx = tmp.indexOf ("!=", tokenEnd);
        // When both '==' and '!=' occur, '==' wins. Example: '$a == "b"' gives tmp 'a == "b"',
        // tokenEnd 1, eq_idx 2, key 'a' and expected 'b'.
        if (eq_idx > 0 || ne_idx > 0) {
            String name, expr;
            this.negated = (eq_idx < 0);

            if (negated) {
                name = tmp.substring(0, ne_idx).trim();
                expr = tmp.substring(ne_idx + 2).trim();
            } else {
                name = tmp.substring(0, eq_idx).trim();
                expr = tmp.substring(eq_idx + 2).trim();
            }
            
            key = KeyPath.parse(name);
          
            // A right side starting with '$' or '~' names a second key instead of a literal, so
            // '$a != $b' becomes negated mode 3.
            if (expr.length() > 0 && (expr.charAt(0) == '$' || expr.charAt(0) == '~')) {
                // two variables -> compare for equality
                otherKey = KeyPath.parse(expr.substring(1));
                mode = 3;
                return;
            }
            
            mode = 1;
            // remove quotes 
            if (expr.length() > 0 && (expr.charAt(0) == '"' && TextUtil.charFromEnd(expr, 1) == '"' ||
                    expr.charAt(0) == '\'' && TextUtil.charFromEnd(expr, 1) == '\'')) {
                expr = Quoting.unescape(expr.substring(1, expr.length() - 1));
            }

            expected = expr;
            return;
        }
        
        int pe_idx = tmp.indexOf ("=~", tokenEnd);
        int ne2_idx = tmp.indexOf ("!~", tokenEnd);
        if (pe_idx >= 0 || ne2_idx >= 0) {
            String name, expr;

            // As above, '=~' takes precedence over '!~'; the regex text is stored untouched and
            // only compiled when matches runs.
            this.negated = (pe_idx < 0);
            if (negated) {
                pe_idx = ne2_idx;
            }
            name = tmp.substring(0, pe_idx).trim();
            expr = tmp.substring(pe_idx + 2).trim();
            
            key = KeyPath.parse(name);
            mode = 2;
            expected = expr;
            return;
        }
        // Any other '=' form, such as a single '=', gives a condition with no key that never
        // matches.
        negated = true;
    }
	  
    /**
     * convert a regular expression to a regex pattern used for evaluation
     */
    static Pattern createPattern (String expr) {
        int offset = 0;

        // Accepts m/pat/flags or /pat/flags; the pattern starts after the optional 'm' and slash.
        if (expr.charAt(0) == 'm') {
            offset = 1;
        }
        if (expr.charAt(offset) == '/') {
            offset++;
        }

        int patEnd = Delimiters.indexOfClosing("/", expr, offset);

        // Without a closing slash there is no pattern; matches treats null as no match.
        if (patEnd < 0) {
            return null;
        }

        String pat1 = expr.substring(offset, patEnd);

        boolean caseInsensitive = false;
        boolean multiline = false;
        boolean singleLine = false;
                
        // Every character after the closing slash is scanned, and only i, m and s set flags.
        // Example: m/ab+/i gives offset 2 and pattern ab+, and compiles (?i)ab+.
        for (int i = expr.length() - 1; i > patEnd; i--) {
            char c = expr.charAt(i);
            if (c == 'i') {
                caseInsensitive = true;
            }
            if (c == 'm') {
                multiline = true;
            }
            if (c == 's') {
                singleLine = true;
            }
        }

        // Flags become inline Java regex modifiers prefixed to the pattern, so the order of the
        // prefixes has no effect.
        if (multiline) {
            pat1 = "(?m)" + pat1;
        }
        if (caseInsensitive) {
            pat1 = "(?i)" + pat1;
        }
        if (singleLine) {
            pat1 = "(?s)" + pat1;
        }

        Pattern p = Pattern.compile(pat1);

        patternCache.put(expr, p);
        return p;
    }

    /**
     * find end of token
     */
    public static int findTokenEnd(String tmp, int offset) {
        char[] chars = tmp.toCharArray();
        int i = offset;
        for (; i < chars.length; i++) {
            char c = chars[i];
            // Identifier characters plus '|', ':' and '.' belong to the token; for 'a.b == x' the
            // scan stops at the space and returns 3.
            if (Character.isJavaIdentifierPart(c) || c == '|' || c == ':' || c == '.') {
                continue;
            }
            
            // skip parenthesized sections
            if (c == '(') {
                // Scanning resumes after the index that Delimiters returns; an unclosed group
                // makes the whole rest of the string the token.
                int idx = Delimiters.indexOfClosing(")", tmp, i + 1);
                if (idx < 0) {
                    return chars.length;
                }
                i = idx;
                continue;
            }
            
            // skip regex
            if (c == '/') {
                int idx = Delimiters.indexOfClosing("/", tmp, i + 1);
                if (idx < 0) {
                    return chars.length;
                }
                i = idx;
                continue;
            }
            
            // else, return current index as end
            return i;
        }
        // Reached when the rest of the string is all token characters, so the string length is
        // returned.
        return i;
    }
    
    /**
     * Check if environment matches the given condition.
     */
    public boolean matches(Environment env)  {
        switch (mode) {
            case 0: // variable defined -> '$xxx'
                // Without a key, the result is fixed by negated alone, as set by the constructor.
                if (key != null) {
                    return (env.resolve(key, 1) != null) != negated;
                }
                return !negated;
  
            case 1: // name==expr -> $xxx == 'yyy'
                Object v = env.resolve(key, 1);
                String expr = expected;
                // An undefined key never equals a literal, so '==' fails and '!=' succeeds.
                if (v == null) {
                    // v is undefined -> x == 'foo' is always false, x !=foo will be true
                    if (expr == null) {
                        return !negated;
                    } else {
                        return negated;
                    }
                }
                if (expr == null)
                    expr = "";
                // Comparison is exact and case-sensitive on the value's toString text.
                boolean res = v.toString().equals(expr);
                return (res) != negated;

            case 2: // $xxx =~ 'xxx' (regex) 
                v = env.resolve(key, 1);
                String value = (v == null) ? null : v.toString();
                String expr2 = expected;
                // An undefined key fails '=~' and satisfies '!~'.
                if (value == null || expr2 == null) {
                    return negated; // undefined element with =~ does not match 
                }
     
                expr2 = expr2.trim();
                Pattern pat = patternCache.containsKey(expr2) ? patternCache.get(expr2) : createPattern(expr2);
                // find looks for the pattern anywhere in the value, not only as a whole-value
                // match.
                boolean matches = (pat == null) ? false : pat.matcher(value).find();
                return (matches) != negated;

            case 3: // two variables -> compare for equality
                v = env.resolve(key, 1);
                Object v2 = env.resolve(otherKey, 1);
                // Two undefined keys count as equal; if exactly one is undefined, they count as
                // unequal.
                if (v == null && v2 == null) {
                    return !negated;
                }
                if (v == null || v2 == null) {
                    return negated;
                }
                boolean eq = (v.toString().equals(v2.toString()));
                return (eq) != negated;
        }
      
        // Any mode outside 0 to 3 never matches.
        return false;
    }

    @Override
    public String toString() {
        // Returns the text passed to the constructor, untrimmed.
        return this.source;
    }
}
