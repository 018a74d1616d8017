/*
 * Maps the fields read from a post node: the video flag and url, the photo sizes, the owner, and
 * the child items of a multi-item post.
 */
package com.qvsoft.videodownloader.models.storymodels;

import java.util.List;

/** One post or one item of a multi-item post. */
public class ModelNode {
    private boolean is_video;
    private String video_url;
    private List<ModelDispRes> display_resources;
    private ModelOwner owner;
    /**
     * Holds the items of a multi-item post; each child is again a ModelNode, reached through edges
     * and then node.
     */
    private ModelGetEdgetoNode edge_sidecar_to_children;

    public boolean isIs_video() {
        return is_video;
    }

    public String getVideo_url() {
        return video_url;
    }

    public List<ModelDispRes> getDisplay_resources() {
        return display_resources;
    }

    public ModelOwner getOwner() {
        return owner;
    }

    public ModelGetEdgetoNode getEdge_sidecar_to_children() {
        return edge_sidecar_to_children;
    }
}
