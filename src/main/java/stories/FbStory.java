/*
 * Walks JSON of any shape depth-first and turns each node that carries an http link into an
 * FbStory. Arrays are walked by index and objects in the order JSONObject yields their keys. Any
 * other value is ignored.
 */
package stories;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * One Facebook story: a node with a playable_url is a video (its image.uri is the thumbnail),
 * a node with only image.uri is a photo.
 */
public final class FbStory {
    public String mediaUrl;
    public String thumbnailUrl;
    public boolean isVideo;

    /**
     * Throws JSONException unless the text is a JSON object, so a top-level array is rejected.
     */
    public static ArrayList<FbStory> parseBulk(String json) throws JSONException {
        ArrayList<FbStory> stories = new ArrayList<>();
        collect(new JSONObject(json), stories);
        return stories;
    }

    /**
     * Recursion stops at the first node with an http link, so stories nested inside a matched node
     * are never collected.
     */
    private static void collect(Object value, ArrayList<FbStory> stories) {
        if (value instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                collect(((JSONArray) value).opt(i), stories);
            }
            return;
        }
        if (!(value instanceof JSONObject)) {
            return;
        }
        JSONObject node = (JSONObject) value;
        JSONObject image = node.optJSONObject("image");
        // optString returns "" for a missing key, so the startsWith checks below never run on
        // null.
        String video = node.optString("playable_url");
        String picture = image == null ? "" : image.optString("uri");
        // Example: playable_url V and image.uri T, both starting with http, give a video with
        // mediaUrl V and thumbnail T. Only T gives a picture that uses T for both. A video without
        // an image gets an empty thumbnail.
        if (video.startsWith("http") || picture.startsWith("http")) {
            FbStory story = new FbStory();
            story.isVideo = video.startsWith("http");
            story.thumbnailUrl = picture;
            story.mediaUrl = story.isVideo ? video : picture;
            stories.add(story);
            return;
        }
        for (Iterator<String> keys = node.keys(); keys.hasNext(); ) {
            collect(node.opt(keys.next()), stories);
        }
    }
}
