/*
 * Thin wrappers over StringBuilder and string concatenation. begin, newBuilder, create and start
 * all do the same thing. appendAndBuild changes the builder it is given and returns the builder's
 * full text.
 */
package text;

/**
 * Builders for log and file-name text.
 */
public final class MessageBuilder {

    public static StringBuilder begin(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder newBuilder(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder create(String s) {
        return new StringBuilder(s);
    }

    public static StringBuilder start(String s) {
        return new StringBuilder(s);
    }

    public static String concat(String a, String b, String c) {
        // Null parts appear as "null".
        return a + b + c;
    }

    public static String appendAndBuild(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
