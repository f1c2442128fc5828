/*
 * Stand-in for the B4A runtime's keywords.Regex (not served by any registry): java.util.regex
 * helpers, written from this project's callers. Members are static, so they work both as Regex.X
 * and through Common.Regex.
 */
package anywheresoftware.b4a.keywords;

import java.util.regex.Pattern;

public class Regex {
    /** True when the whole text matches the pattern. */
    public static boolean IsMatch(String pattern, String text) {
        return Pattern.compile(pattern).matcher(text).matches();
    }
}
