package app.files;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds a video address written into a page's script data.
 */
public final class FileSaver {

    /** The first HD (hd true) or SD video address in the page, unescaped; null when absent. */
    public static String findVideoUrl(String page, boolean hd) {
        String keys = hd ? "hd_src|playable_url_quality_hd" : "sd_src|playable_url";
        Matcher matcher = Pattern.compile("\"(?:" + keys + ")\":\"(.*?)\"").matcher(page);
        return matcher.find() ? matcher.group(1).replace("\\/", "/") : null;
    }
}
