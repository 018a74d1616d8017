/*
 * detect only checks for the packer's opening. unpack pulls the payload, radix, count and word
 * list from the call's arguments with one regex. It then builds a table that maps each index,
 * written in the radix, to its word, and replaces every word token of the payload found in that
 * table. Tokens with no entry, or whose word is empty, stay as they are.
 */
package app.js;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a script packed as eval(function(p,a,c,k,e,d){...}('payload',radix,count,'words'.split('|')))
 * and gives the script back in plain text.
 */
public final class JsUnpacker {
    /**
     * The digits run 0-9, then a-z, then A-Z, so radix 62 writes 61 as "Z" and 62 as "10".
     */
    private static final String DIGITS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final Pattern ARGS = Pattern.compile(
            "\\}\\s*\\(\\s*'(.*)',\\s*(\\d+|\\[\\]),\\s*(\\d+),\\s*'(.*?)'\\.split\\('\\|'\\)", Pattern.DOTALL);

    private final String packed;

    public JsUnpacker(String packed) {
        this.packed = packed;
    }

    public boolean detect() {
        // Whitespace is removed first so that spacing in the packer's header does not defeat the
        // match.
        return packed != null
                && Pattern.compile("eval\\(function\\(p,a,c,k,e,[dr]").matcher(packed.replaceAll("\\s", "")).find();
    }

    /** The unpacked script, or "" when the text is not a packed script this can read. */
    public String unpack() {
        if (packed == null) {
            return "";
        }
        Matcher args = ARGS.matcher(packed);
        if (!args.find()) {
            return "";
        }
        // Undoes the escaping of quotes and backslashes in the single-quoted payload, turning \'
        // into '.
        String payload = args.group(1).replaceAll("\\\\(['\\\\])", "$1");
        // A radix argument of "[]" is read as 62.
        int radix = args.group(2).equals("[]") ? 62 : Integer.parseInt(args.group(2));
        int count = Integer.parseInt(args.group(3));
        String[] words = args.group(4).split("\\|", -1);
        // The table needs a word for every index below count. Fewer words, or a radix the digit
        // string cannot write, gives "".
        if (radix < 2 || radix > 62 || words.length < count) {
            return "";
        }
        Map<String, String> dictionary = new HashMap<>();
        for (int c = 0; c < count; c++) {
            // An empty word adds no entry, so the encoded token itself stays in the output.
            if (!words[c].isEmpty()) {
                dictionary.put(encode(c, radix), words[c]);
            }
        }
        Matcher token = Pattern.compile("\\b\\w+\\b").matcher(payload);
        StringBuffer out = new StringBuffer();
        while (token.find()) {
            String word = dictionary.get(token.group());
            // quoteReplacement stops a "$" or backslash in a word from being read as a group
            // reference.
            token.appendReplacement(out, Matcher.quoteReplacement(word != null ? word : token.group()));
        }
        token.appendTail(out);
        return out.toString();
    }

    private static String encode(int c, int radix) {
        // Writes c in base radix, highest digit first, by recursing on c / radix. With radix 36, c
        // = 40 gives "1" and then "4", so "14".
        return (c < radix ? "" : encode(c / radix, radix)) + DIGITS.charAt(c % radix);
    }
}
