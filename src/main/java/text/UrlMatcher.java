/*
 * Java-callable front for Kotlin's split and contains on CharSequence.
 */
package text;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Splitting and matching of page text.
 */
public final class UrlMatcher {

    public static List<String> split(CharSequence text, String[] delimiters) {
        // Case-sensitive split. A limit of 0 means the number of parts is not limited.
        return StringsKt.split(text, delimiters, false, 0);
    }

    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase) {
        return StringsKt.contains(text, part, ignoreCase);
    }
}
