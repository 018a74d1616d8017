/*
 * Turns an HTTP response body into VideoSource entries and hands them to a SourcesCallback, with
 * mode choosing the extraction rule. The rules use JSON field lookups, jsoup element scans or
 * regular expressions, and two of them first unpack a packed eval script. Most modes pass the
 * result through DownloadHelper.normalize and deliver it with multiple true. Modes 3, 4, 7 and 10
 * instead deliver an unnormalized one-element list with multiple false. Mode 6 delivers nothing
 * itself: it requests the address it finds, and a new SourceParser in mode 29 parses that reply
 * with the default rule.
 */
package app.telmevia;

import com.androidnetworking.error.ANError;
import org.jsoup.select.Elements;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.callbacks.SourcesCallback;
import app.files.FileSaver;
import app.helpers.DownloadHelper;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import app.http.Request;
import app.http.RequestBuilder;
import app.js.JsUnpacker;
import app.media.VideoSource;
import app.network.ResponseListener;

import org.apache.commons.lang3.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SourceParser implements ResponseListener {
    /**
     * Values 0 to 10 select a specific rule; any other value, such as the 29 used by mode 6,
     * selects the default "file"/"label" pair rule.
     */
    public final int mode;
    public final SourcesCallback callback;

    @Override
    public final void parseResponse(String response) {
        switch (mode) {
            // Expects a JSON object whose "files" array holds entries with resolution.label and
            // fileDownloadUrl. A JSONException stops the loop but keeps entries already added, so
            // a partial list can still be delivered.
            case 0: {
                ArrayList sourcesList = new ArrayList();
                try {
                    JSONArray files = new JSONObject(response).getJSONArray("files");
                    for (int i = 0; i < files.length(); i++) {
                        System.out.println("BitTube => " + files.getJSONObject(i));
                        String label = files.getJSONObject(i).getJSONObject("resolution").getString("label");
                        String link = files.getJSONObject(i).getString("fileDownloadUrl");
                        // Labels of one character or none are dropped: "720p" is kept, "" and "x"
                        // are not.
                        if (label.length() > 1) {
                            VideoSource source = new VideoSource();
                            source.label = label;
                            source.url = link;
                            sourcesList.add(source);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (sourcesList.isEmpty()) {
                    callback.showError();
                } else {
                    callback.deliverSources(DownloadHelper.normalize(sourcesList), true);
                }
                return;
            }
            // Looks for the SD address first and then the HD one, so when both are found SD comes
            // first. Either may be missing, and this list is delivered without normalizing.
            case 1: {
                ArrayList files = new ArrayList();
                String sdUrl = FileSaver.findVideoUrl(response, false);
                if (sdUrl != null) {
                    DownloadHelper.addSource(sdUrl, "SD", files);
                }
                String hdUrl = FileSaver.findVideoUrl(response, true);
                if (hdUrl != null) {
                    DownloadHelper.addSource(hdUrl, "HD", files);
                }
                if (files.isEmpty()) {
                    callback.showError();
                } else {
                    callback.deliverSources(files, true);
                }
                return;
            }
            case 2: {
                ArrayList sourcesList = new ArrayList();
                Element document = org.jsoup.Jsoup.parse(response);
                // The plain-text check skips the tag scan on pages with no source element. Only
                // tags carrying src are used, and jsoup returns "" for a missing label attribute,
                // so such sources get an empty label.
                if (document.html().contains("<source")) {
                    Elements sources = document.getElementsByTag("source");
                    for (int j = 0; j < sources.size(); j++) {
                        Node source = sources.get(j);
                        if (source.hasAttr("src")) {
                            DownloadHelper.addSource(source.attr("src"), source.attr("label"), sourcesList);
                        }
                    }
                }
                if (sourcesList.size() != 0) {
                    callback.deliverSources(DownloadHelper.normalize(sourcesList), true);
                } else {
                    callback.showError();
                }
                return;
            }
            case 3: {
                ArrayList sourcesList = null;
                // the unpacker gets the whole match, including the leading ">eval"
                Matcher evalMatcher = Pattern.compile(">eval(.*)", Pattern.MULTILINE).matcher(response);
                // When no eval is found the unpacker gets null, and detect() decides whether any
                // unpacking is tried.
                JsUnpacker unpacker = new JsUnpacker(evalMatcher.find() ? evalMatcher.group(0) : null);
                if (unpacker.detect()) {
                    String script = unpacker.unpack();
                    // The optional space accepts both src:"a.mp4" and src: "a.mp4", and the lazy
                    // group stops at the first closing quote, giving a.mp4.
                    String videoUrl = findGroup("src: ?\"(.*?)\"", script);
                    if (videoUrl != null && videoUrl.length() > 0) {
                        VideoSource source = new VideoSource();
                        source.url = videoUrl;
                        source.label = "Normal";
                        sourcesList = new ArrayList();
                        sourcesList.add(source);
                    }
                }
                if (sourcesList != null) {
                    callback.deliverSources(sourcesList, false);
                } else {
                    callback.showError();
                }
                return;
            }
            case 4: {
                ArrayList sourcesList = null;
                // Unlike mode 3, this pattern does not need a ">" before eval, so it takes the
                // first eval anywhere on a line. The link goes through addSource, and an
                // unchanged, empty list is treated as failure.
                Matcher evalMatcher = Pattern.compile("eval(.*)", Pattern.MULTILINE).matcher(response);
                JsUnpacker unpacker = new JsUnpacker(evalMatcher.find() ? evalMatcher.group(0) : null);

                if (unpacker.detect()) {
                    String script = unpacker.unpack();
                    String videoUrl = findGroup("src: ?\"(.*?)\"", script);
                    if (videoUrl != null && videoUrl.length() > 0) {
                        ArrayList added = new ArrayList();
                        DownloadHelper.addSource(videoUrl, "Normal", added);
                        if (!added.isEmpty()) sourcesList = added;
                    }
                }
                if (sourcesList == null) {
                    callback.showError();
                } else {
                    callback.deliverSources(sourcesList, false);
                }
                return;
            }
            case 5: {
                // The data-options attribute value is HTML-escaped JSON, so it is unescaped first
                // (for example &quot; becomes a quote). Its flashvars.metadata is itself a JSON
                // string, which is parsed a second time to reach the videos array.
                String dataOptions = findGroup("data-options=\"(.*?)\"", response);
                if(dataOptions != null) {
                    String unescapedOptions = StringEscapeUtils.unescapeHtml4(dataOptions);
                    try {
                        String metadata = new JSONObject(unescapedOptions).getJSONObject("flashvars").getString("metadata");

                        if (metadata != null) {
                            JSONArray videos = new JSONObject(metadata).getJSONArray("videos");
                            ArrayList<VideoSource> sourcesList = new ArrayList<>();
                            for (int j = 0; j < videos.length(); j++) {
                                String link = videos.getJSONObject(j).getString("url");
                                String name = videos.getJSONObject(j).getString("name");
                                // Each known size name maps to a fixed label, "mobile" to "144p"
                                // up to "ultra" to "4000p", and any other name gets "Default". An
                                // empty videos array still reaches deliverSources.
                                if (name.equals("mobile")) {
                                    DownloadHelper.addSource(link, "144p", sourcesList);
                                } else if (name.equals("lowest")) {
                                    DownloadHelper.addSource(link, "240p", sourcesList);
                                } else if (name.equals("low")) {
                                    DownloadHelper.addSource(link, "360p", sourcesList);
                                } else if (name.equals("sd")) {
                                    DownloadHelper.addSource(link, "480p", sourcesList);
                                } else if (name.equals("hd")) {
                                    DownloadHelper.addSource(link, "720p", sourcesList);
                                }else if (name.equals("full")) {
                                    DownloadHelper.addSource(link, "1080p", sourcesList);
                                }else if (name.equals("quad")) {
                                    DownloadHelper.addSource(link, "2000p", sourcesList);
                                }else if (name.equals("ultra")){
                                    DownloadHelper.addSource(link, "4000p", sourcesList);
                                }else {
                                    DownloadHelper.addSource(link, "Default", sourcesList);
                                }
                            }
                            callback.deliverSources(DownloadHelper.normalize(sourcesList), true);
                        } else {
                            callback.showError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.showError();
                    }
                }else {
                    callback.showError();
                }
                return;
            }
            case 6: {
                String videoUrl = null;
                // For a line like vsuri = 'X' with X starting with http, the greedy group runs to
                // the line's last quote and captures a space, a quote and X. The substring from
                // the first "http" then strips the space and quote, leaving X.
                Matcher matcher = Pattern.compile("vsuri =(.*)'", Pattern.MULTILINE).matcher(response);
                if (matcher.find() && matcher.group(1).contains("http")) {
                    String raw = matcher.group(1);
                    videoUrl = raw.substring(raw.indexOf("http"));
                }
                if (videoUrl != null) {
                    // the found address is requested again and handled by mode 29
                    new Request(new RequestBuilder(videoUrl)).getAsString(new SourceParser(callback, 29));
                } else {
                    callback.showError();
                }
                return;
            }
            case 7: {
                ArrayList sourcesList = null;
                // The value is taken as raw text up to the first quote, with no JSON unescaping,
                // so an escaped slash stays as backslash and slash.
                String downloadUrl = findGroup("downloadUrl\":\"(.*?)\"", response);
                if (downloadUrl != null) {
                    VideoSource source = new VideoSource();
                    source.url = downloadUrl;
                    source.label = "Normal";
                    sourcesList = new ArrayList();
                    sourcesList.add(source);
                }
                if (sourcesList != null) {
                    callback.deliverSources(sourcesList, false);
                } else {
                    callback.showError();
                }
                return;
            }
            case 8: {
                ArrayList sourcesList = null;
                // Reads rows of the first tbody. A page without one throws inside the try, and
                // then sourcesList stays null. That null is still passed to normalize and
                // deliverSources, because this mode never calls showError.
                Element document = org.jsoup.Jsoup.parse(response);
                try {
                    Elements rows = document.getElementsByTag("tbody").get(0).getElementsByTag("tr");
                    ArrayList rowSources = new ArrayList();
                    for (int i = 0; i < rows.size(); i++) {
                        Element row = rows.get(i);
                        // The group is greedy, so it runs to the last single quote in the row's
                        // HTML, not the first quote after the opening one.
                        String link = findGroup("preview_video\\('(.*)'", row.html());
                        Elements cells = row.getElementsByTag("td");
                        // the quality is the first plain-text cell that contains an "x"
                        String quality = null;
                        for (int j = 0; j < cells.size(); j++) {
                            String text = cells.get(j).html();
                            // Cells whose HTML starts with "<" hold markup and are skipped. A text
                            // cell "1280 x 720" passes the "x" test and becomes the label
                            // "1280x720".
                            if (text.startsWith("<") || !text.contains("x")) {
                                continue;
                            }
                            if (text.contains(" ")) {
                                text = text.replace(" ", "");
                            }
                            quality = text;
                            break;
                        }
                        if (link != null && quality != null) {
                            VideoSource source = new VideoSource();
                            source.label = quality;
                            source.url = link;
                            rowSources.add(source);
                        }
                    }
                    sourcesList = rowSources;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.deliverSources(DownloadHelper.normalize(sourcesList), true);
                return;
            }
            case 9: {
                // The first pattern captures from the brace after al_video.php', up to the line's
                // last "]", and the second keeps what follows the first "}, " or "},".
                // String.valueOf turns a missed match into the text "null"; that text makes the
                // next find fail and new JSONArray("null") throw, which ends in showError.
                String playerData = findGroup("al_video.php', ?(\\{.*])", response);
                playerData = findGroup("\\}, ?(.*)", String.valueOf(playerData));
                try {
                    JSONArray vars = new JSONArray(String.valueOf(playerData));
                    // Uses the fifth array element's player.params[0]. Each urlNNN key is
                    // optional, and the ones present are added in ascending size.
                    JSONObject params = vars.getJSONObject(4).getJSONObject("player").getJSONArray("params").getJSONObject(0);
                    ArrayList sourcesList = new ArrayList();
                    if(params.has("url240")){
                        DownloadHelper.addSource(params.getString("url240"), "240p", sourcesList);
                    }
                    if(params.has("url360")){
                        DownloadHelper.addSource(params.getString("url360"), "360p", sourcesList);
                    }
                    if(params.has("url480")){
                        DownloadHelper.addSource(params.getString("url480"), "480p", sourcesList);
                    }
                    if(params.has("url720")){
                        DownloadHelper.addSource(params.getString("url720"), "720p", sourcesList);
                    }
                    if(params.has("url1080")){
                        DownloadHelper.addSource(params.getString("url1080"), "1080p", sourcesList);
                    }
                    callback.deliverSources(DownloadHelper.normalize(sourcesList), true);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.showError();
                }

                return;
            }
            case 10: {
                ArrayList linkList = null;
                String playerUrl = null;
                // Needs at least one character between "src:" and the opening quote, and a comma
                // right after the closing one: src: "v.mp4", gives v.mp4. Only the first match is
                // used.
                Pattern srcPattern = Pattern.compile("src:.+?\"(.*?)\",", Pattern.MULTILINE);
                Matcher srcMatcher = srcPattern.matcher(response);
                if (srcMatcher.find())
                {
                    playerUrl = srcMatcher.group(1);
                }

                if (playerUrl != null) {

                    VideoSource source = new VideoSource();
                    source.url = playerUrl;
                    System.out.println(playerUrl);
                    source.label = "Normal";
                    linkList = new ArrayList();
                    linkList.add(source);
                }

                if (linkList != null) {
                    callback.deliverSources(linkList, false);
                } else {
                    callback.showError();
                }
                return;
            }
            default: {
                // Each match needs "file" immediately before "label", with no spaces, so
                // "file":"a.mp4","label":"720p" becomes url a.mp4 with label 720p. Matches are
                // added in page order.
                Pattern filePattern = Pattern.compile("\"file\":\"(.*?)\",\"label\":\"(.*?)\"", Pattern.MULTILINE);
                Matcher fileMatcher = filePattern.matcher(response);

                ArrayList sourcesList = new ArrayList();

                while (fileMatcher.find())
                {
                    VideoSource source = new VideoSource();
                    source.label = (fileMatcher.group(2));
                    source.url = (fileMatcher.group(1));
                    sourcesList.add(source);
                }
                if(sourcesList.isEmpty()){
                    callback.showError();
                }else {
                    callback.deliverSources(DownloadHelper.normalize(sourcesList), true);
                }
                return;
            }
        }
    }

    @Override
    public final void onError(ANError error) {
        switch (mode) {
            case 0:
                callback.showError();
                return;
            case 1:
                callback.showError();
                return;
            case 2:
                System.out.println(error.getMessage());
                callback.showError();
                return;
            case 3:
                callback.showError();
                return;
            case 4:
                callback.showError();
                return;
            case 5:
                callback.showError();
                return;
            case 6:
                callback.showError();
                return;
            case 7:
                callback.showError();
                return;
            case 8:
                callback.showError();
                return;
            case 9:
                callback.showError();
                return;
            case 10:
                callback.showError();
                return;
            default:
                callback.showError();
                return;
        }
    }

    /**
     * Returns group 1 of the first match or null. MULTILINE only changes ^ and $, which none of
     * these patterns use, and without DOTALL "." stops at line breaks, so no capture spans two
     * lines. A null text fails in matcher(), which is why mode 9 wraps its input in
     * String.valueOf.
     */
    public final String findGroup(String regex, String text) {
        Pattern pattern = Pattern.compile(regex, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(text);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }


    /**
     * The arguments come callback first, then mode, the reverse of the field order.
     */
    public SourceParser(SourcesCallback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }
}
