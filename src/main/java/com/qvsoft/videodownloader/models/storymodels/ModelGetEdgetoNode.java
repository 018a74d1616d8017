/*
 * Maps edge_sidecar_to_children, whose JSON key edges lists one ModelEdNode per item, each
 * wrapping that item's ModelNode.
 */
package com.qvsoft.videodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The items of a multi-item post. */
public class ModelGetEdgetoNode {
    @SerializedName("edges")
    private List<ModelEdNode> modelEdNodes;

    public List<ModelEdNode> getModelEdNodes() {
        return modelEdNodes;
    }
}
