package com.qvsoft.videodownloader.models.storymodels;

import com.google.gson.annotations.SerializedName;

/** The public post JSON: its "graphql" object. */
public class ModelInstagramResponse {
    @SerializedName("graphql")
    private ModelGraphshortcode modelGraphshortcode;

    public ModelGraphshortcode getModelGraphshortcode() {
        return modelGraphshortcode;
    }
}
