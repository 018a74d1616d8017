package utils;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import androidx.biometric.BiometricManager;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the download flows.
 */
public final class AppUtils {

    public static final String[] UserAgentsList = {
            "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/103.0.0.0 Safari/537.36",
            "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/92.0.4515.107 Safari/537.36"
    };

    /** When set, the gallery asks for the device credential first. */
    public static boolean authEnabled;

    private static final Pattern URL = Pattern.compile("https?://[^\\s\"'<>]+");

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The link's last path segment without its extension, or the current time when it has none. */
    public static String nameFromUrl(String url) {
        String segment = url == null ? null : Uri.parse(url).getLastPathSegment();
        if (segment != null) {
            int dot = segment.lastIndexOf('.');
            segment = dot > 0 ? segment.substring(0, dot) : segment;
        }
        return segment == null || segment.isEmpty() ? String.valueOf(System.currentTimeMillis()) : segment;
    }

    public static ArrayList<String> extractUrls(String text) {
        ArrayList<String> urls = new ArrayList<>();
        Matcher matcher = URL.matcher(text == null ? "" : text);
        while (matcher.find()) {
            urls.add(matcher.group().replace("&amp;", "&"));
        }
        return urls;
    }

    /** A new list of the links trimmed of quotes and spaces, without empties and repeats. */
    public static ArrayList<String> processLinkList(ArrayList<?> links) {
        ArrayList<String> out = new ArrayList<>();
        for (Object link : links) {
            String s = String.valueOf(link).replaceAll("^[\"\\s]+|[\"\\s]+$", "");
            if (!s.isEmpty() && !out.contains(s)) {
                out.add(s);
            }
        }
        return out;
    }

    public static boolean canAuthenticate(Context context) {
        return BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }
}
