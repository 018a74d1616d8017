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

/**
 * Turns one response body into video sources for the callback. mode picks the page format, one per
 * case. Each mode ends in exactly one deliverSources or showError call, except mode 6, which
 * starts a follow-up request instead. The boolean passed to deliverSources is false only where a
 * single source is built (modes 3, 4, 7, 10), because the receiver then reads element 0 alone.
 */
public final class SourceParser implements ResponseListener {
    public final int mode;
    public final SourcesCallback callback;

    @Override
    public final void parseResponse(String response) {
        switch (mode) {
            case 0: {
                // Each entry of "files" must carry resolution.label and fileDownloadUrl. Labels of
                // zero or one character are dropped. A JSONException part way through keeps the
                // entries already added, so a partial list can still be delivered.
                ArrayList readlist0 = new ArrayList();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray contacts = jsonObject.getJSONArray("files");
                    for (int i = 0; i < contacts.length(); i++) {
                        System.out.println("BitTube => " + contacts.getJSONObject(i));
                        String lab = contacts.getJSONObject(i).getJSONObject("resolution").getString("label");
                        String link = contacts.getJSONObject(i).getString("fileDownloadUrl");
                        if (lab.length() > 1) {
                            VideoSource sVideoFile = new VideoSource();
                            sVideoFile.label = lab;
                            sVideoFile.url = link;
                            readlist0.add(sVideoFile);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (readlist0.isEmpty()) {
                    callback.showError();
                } else {
                    callback.deliverSources(DownloadHelper.normalize(readlist0), true);
                }
                return;
            }
            case 1: {
                ArrayList files = new ArrayList();
                // SD is looked up and added before HD, so the list comes out as SD, HD when both
                // exist.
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
                ArrayList FbDownloadSources = new ArrayList();
                Element document = org.jsoup.Jsoup.parse(response);
                // The tag search only runs when the markup has the text "<source". Tags without a
                // src attribute are skipped.
                if (document.html().contains("<source")) {
                    Elements sources = document.getElementsByTag("source");
                    for (int j = 0; j < sources.size(); j++) {
                        Node source = (Element) sources.get(j);
                        if (source.hasAttr("src")) {
                            DownloadHelper.addSource(source.attr("src"), source.attr("label"), FbDownloadSources);
                        }
                    }
                }
                if (FbDownloadSources.size() != 0) {
                    callback.deliverSources(DownloadHelper.normalize(FbDownloadSources), true);
                } else {
                    callback.showError();
                }
                return;
            }
            case 3: {
                ArrayList vimeoList5 = null;
                // the unpacker gets the whole match, including the leading ">eval"
                Matcher evalMatcher = Pattern.compile(">eval(.*)", Pattern.MULTILINE).matcher(response);
                // With no eval match the unpacker is built from null, and detect() is the only
                // check before unpack().
                JsUnpacker myTubeVideoPagesss = new JsUnpacker(evalMatcher.find() ? evalMatcher.group(0) : null);
                if (myTubeVideoPagesss.detect()) {
                    String playerurll12 = myTubeVideoPagesss.unpack();
                    // Takes the first quoted src value, with at most one space after the colon.
                    // For example, src: "a.mp4" gives a.mp4.
                    String vimeo_source_p6 = findGroup("src: ?\"(.*?)\"", playerurll12);
                    if (vimeo_source_p6 != null && vimeo_source_p6.length() > 0) {
                        VideoSource fMediaList = new VideoSource();
                        fMediaList.url = vimeo_source_p6;
                        fMediaList.label = "Normal";
                        vimeoList5 = new ArrayList();
                        vimeoList5.add(fMediaList);
                    }
                }
                if (vimeoList5 != null) {
                    callback.deliverSources(vimeoList5, false);
                } else {
                    callback.showError();
                }
                return;
            }
            case 4: {
                ArrayList MlistNormalexkt = null;
                // Unlike mode 3, no ">" has to precede eval. The URL goes through addSource, and
                // the list is used only if it is non-empty afterwards.
                Matcher evalMatcher = Pattern.compile("eval(.*)", Pattern.MULTILINE).matcher(response);
                JsUnpacker myTubeVideoPagesss2 = new JsUnpacker(evalMatcher.find() ? evalMatcher.group(0) : null);

                if (myTubeVideoPagesss2.detect()) {
                    String playerurll17 = myTubeVideoPagesss2.unpack();
                    String vimeo_source_p897 = findGroup("src: ?\"(.*?)\"", playerurll17);
                    if (vimeo_source_p897 != null && vimeo_source_p897.length() > 0) {
                        ArrayList MlistNorm = new ArrayList();
                        DownloadHelper.addSource(vimeo_source_p897, "Normal", MlistNorm);
                        if (!MlistNorm.isEmpty()) MlistNormalexkt = MlistNorm;
                    }
                }
                if (MlistNormalexkt == null) {
                    callback.showError();
                } else {
                    callback.deliverSources(MlistNormalexkt, false);
                }
                return;
            }
            case 5: {
                // The attribute holds HTML-escaped JSON, so it is unescaped first.
                // flashvars.metadata is itself a JSON string and is parsed a second time.
                String dataOptions = findGroup("data-options=\"(.*?)\"", response);
                if(dataOptions != null) {
                    String dataOptions1 = StringEscapeUtils.unescapeHtml4(dataOptions);
                    try {
                        String metaddata = new JSONObject(dataOptions1).getJSONObject("flashvars").getString("metadata");

                        if (metaddata != null) {
                            JSONArray videos = new JSONObject(metaddata).getJSONArray("videos");
                            ArrayList<VideoSource> sourcesList = new ArrayList<>();
                            for (int j = 0; j < videos.length(); j++) {
                                String link = videos.getJSONObject(j).getString("url");
                                String Lable = videos.getJSONObject(j).getString("name");
                                // Known quality names map to fixed labels. For example, "sd"
                                // becomes 480p. Any other name is added as "Default" rather than
                                // dropped.
                                if (Lable.equals("mobile")) {
                                    DownloadHelper.addSource(link, "144p", sourcesList);
                                } else if (Lable.equals("lowest")) {
                                    DownloadHelper.addSource(link, "240p", sourcesList);
                                } else if (Lable.equals("low")) {
                                    DownloadHelper.addSource(link, "360p", sourcesList);
                                } else if (Lable.equals("sd")) {
                                    DownloadHelper.addSource(link, "480p", sourcesList);
                                } else if (Lable.equals("hd")) {
                                    DownloadHelper.addSource(link, "720p", sourcesList);
                                }else if (Lable.equals("full")) {
                                    DownloadHelper.addSource(link, "1080p", sourcesList);
                                }else if (Lable.equals("quad")) {
                                    DownloadHelper.addSource(link, "2000p", sourcesList);
                                }else if (Lable.equals("ultra")){
                                    DownloadHelper.addSource(link, "4000p", sourcesList);
                                }else {
                                    DownloadHelper.addSource(link, "Default", sourcesList);
                                }
                            }
                            // Reached even when "videos" is empty, so an empty list can be
                            // delivered here.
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
                Matcher matcher = Pattern.compile("vsuri =(.*)'", Pattern.MULTILINE).matcher(response);
                if (matcher.find() && matcher.group(1).contains("http")) {
                    String raw = matcher.group(1);
                    videoUrl = raw.substring(raw.indexOf("http"));
                }
                if (videoUrl != null) {
                    // the found address is requested again and handled by mode 29
                    RequestBuilder builder = new RequestBuilder(videoUrl);
                    new Request(builder).getAsString(new SourceParser(callback, 29));
                } else {
                    callback.showError();
                }
                return;
            }
            case 7: {
                ArrayList vimeoList88 = null;
                // Takes the first downloadUrl value as it stands, up to the next quote. No JSON
                // unescaping is done.
                String link6 = findGroup("downloadUrl\":\"(.*?)\"", response);
                if (link6 != null) {
                    VideoSource fMediaList = new VideoSource();
                    fMediaList.url = link6;
                    fMediaList.label = "Normal";
                    vimeoList88 = new ArrayList();
                    vimeoList88.add(fMediaList);
                }
                if (vimeoList88 != null) {
                    callback.deliverSources(vimeoList88, false);
                } else {
                    callback.showError();
                }
                return;
            }
            case 8: {
                ArrayList sourcesList = null;
                Element document = org.jsoup.Jsoup.parse(response);
                try {
                    // Only the first tbody is read. A page without one throws into the catch,
                    // leaving sourcesList null. That null still reaches deliverSources, which
                    // treats null as an error.
                    Elements rows = ((Element) document.getElementsByTag("tbody").get(0)).getElementsByTag("tr");
                    ArrayList rowSources = new ArrayList();
                    for (int i = 0; i < rows.size(); i++) {
                        Element row = (Element) rows.get(i);
                        // The greedy group stops at the last quote in the row markup, not the
                        // first one after the opening quote.
                        String link = findGroup("preview_video\\('(.*)'", row.html());
                        Elements cells = row.getElementsByTag("td");
                        // the quality is the first plain-text cell that contains an "x"
                        String quality = null;
                        for (int j = 0; j < cells.size(); j++) {
                            String text = ((Element) cells.get(j)).html();
                            if (text.startsWith("<") || !text.contains("x")) {
                                continue;
                            }
                            // Spaces are removed from the quality text, so "1280 x 720" becomes
                            // "1280x720".
                            if (text.contains(" ")) {
                                text = text.replace(" ", "");
                            }
                            quality = text;
                            break;
                        }
                        // Rows missing either a preview link or a quality cell are left out
                        // without error.
                        if (link != null && quality != null) {
                            VideoSource fMediaList = new VideoSource();
                            fMediaList.label = quality;
                            fMediaList.url = link;
                            rowSources.add(fMediaList);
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
                // This is a two-step cut. The first pattern takes the text from "{" to the last
                // "]" after al_video.php'. The second keeps everything after the first "}," as a
                // JSON array.
                String datil = findGroup("al_video.php', ?(\\{.*])", response);
                datil = findGroup("\\}, ?(.*)", String.valueOf(datil));
                try {
                    JSONArray vars = new JSONArray(String.valueOf(datil));
                    // The player params are expected at array index 4, under player.params[0].
                    JSONObject object = vars.getJSONObject(4);
                    JSONObject params = object.getJSONObject("player").getJSONArray("params").getJSONObject(0);
                    ArrayList sourcesList = new ArrayList();
                    // Qualities are added in ascending order, and only the keys present are used.
                    // When none are present, the empty list is still delivered rather than
                    // reported as an error.
                    if(params.has("url240")){
                        String link240 = params.getString("url240");
                        DownloadHelper.addSource(link240, "240p", sourcesList);
                    }
                    if(params.has("url360")){
                        String link360 = params.getString("url360");
                        DownloadHelper.addSource(link360, "360p", sourcesList);
                    }
                    if(params.has("url480")){
                        String link480 = params.getString("url480");
                        DownloadHelper.addSource(link480, "480p", sourcesList);
                    }
                    if(params.has("url720")){
                        String link720 = params.getString("url720");
                        DownloadHelper.addSource(link720, "720p", sourcesList);
                    }
                    if(params.has("url1080")){
                        String link1080 = params.getString("url1080");
                        DownloadHelper.addSource(link1080, "1080p", sourcesList);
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
                String player_url = null;
                // At least one character must sit between "src:" and the opening quote, and the
                // value must be followed by ",". For example, src: "a.mp4", gives a.mp4.
                Pattern Pattern_template = Pattern.compile("src:.+?\"(.*?)\",", Pattern.MULTILINE);
                Matcher Matcher_template = Pattern_template.matcher(response);
                if (Matcher_template.find())
                {
                    player_url = Matcher_template.group(1);
                }

                if (player_url != null) {

                    VideoSource fMediaList = new VideoSource();
                    fMediaList.url = player_url;
                    System.out.println(player_url);
                    fMediaList.label = "Normal";
                    linkList = new ArrayList();
                    linkList.add(fMediaList);
                }

                if (linkList != null) {
                    callback.deliverSources(linkList, false);
                } else {
                    callback.showError();
                }
                return;
            }
            default: {
                // Collects every "file","label" pair in page order. The two keys must be adjacent,
                // with no whitespace between them.
                Pattern patternVimeo = Pattern.compile("\"file\":\"(.*?)\",\"label\":\"(.*?)\"", Pattern.MULTILINE);
                Matcher matcherVimeo = patternVimeo.matcher(response);

                ArrayList vimeoList = new ArrayList();

                while (matcherVimeo.find())
                {
                    VideoSource fMediaList = new VideoSource();
                    fMediaList.label = (matcherVimeo.group(2));
                    fMediaList.url = (matcherVimeo.group(1));
                    vimeoList.add(fMediaList);
                }
                if(vimeoList.isEmpty()){
                    callback.showError();
                }else {
                    callback.deliverSources(DownloadHelper.normalize(vimeoList), true);
                }
                return;
            }
        }
    }

    @Override
    public final void onError(ANError error) {
        // Every mode reports a failed request the same way. Mode 2 also prints the error details
        // first.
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
     * Returns group 1 of the first match, or null when nothing matches. The pattern is compiled on
     * every call and must define at least one group.
     */
    public final String findGroup(String p, String c) {
        Pattern pattern = Pattern.compile(p, Pattern.MULTILINE);
        Matcher matcher = pattern.matcher(c);
        if (matcher.find()) {
            return matcher.group(1);
        }
        return null;
    }


    public SourceParser(SourcesCallback listener, int mode) {
        this.mode = mode;
        this.callback = listener;
    }
}
