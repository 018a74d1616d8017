/*
 * One edge of edge_sidecar_to_children; its JSON key node holds the item's ModelNode.
 */
package com.qvsoft.videodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

public class ModelEdNode {
    @SerializedName("node")
    private ModelNode modelNode;

    public ModelNode getModelNode() {
        return modelNode;
    }
}
