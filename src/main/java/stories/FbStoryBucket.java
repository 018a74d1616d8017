package stories;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One user's Facebook stories: the edge node of unified_stories_buckets, whose id is the owner's
 * user id. The node keeps the stories themselves.
 */
public final class FbStoryBucket {
    public String id;
    public String name;
    public String profilePicUrl;
    public JSONObject node;

    public static ArrayList<FbStoryBucket> fromEdges(JSONArray edges) throws JSONException {
        ArrayList<FbStoryBucket> buckets = new ArrayList<>();
        for (int i = 0; i < edges.length(); i++) {
            FbStoryBucket bucket = new FbStoryBucket();
            bucket.node = edges.getJSONObject(i).getJSONObject("node");
            bucket.id = bucket.node.getString("id");
            JSONObject owner = bucket.node.optJSONObject("owner");
            JSONObject picture = owner == null ? null : owner.optJSONObject("profile_picture");
            bucket.name = owner == null ? "" : owner.optString("name");
            bucket.profilePicUrl = picture == null ? "" : picture.optString("uri");
            buckets.add(bucket);
        }
        return buckets;
    }
}
