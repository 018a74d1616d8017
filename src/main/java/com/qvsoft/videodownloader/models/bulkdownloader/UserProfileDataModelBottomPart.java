/*
 * Mirrors the nesting of a timeline answer: data holds user, whose edge_owner_to_timeline_media
 * holds this page's post edges and its page_info.
 */
package com.qvsoft.videodownloader.models.bulkdownloader;

import java.util.List;

// One page of a profile's posts, as the timeline query answers it
public class UserProfileDataModelBottomPart {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        private User user;

        public User getUser() {
            return user;
        }
    }

    public static class User {
        private TimelineMedia edge_owner_to_timeline_media;

        public TimelineMedia getEdge_owner_to_timeline_media() {
            return edge_owner_to_timeline_media;
        }
    }

    public static class TimelineMedia {
        /**
         * Each edge wraps one post's node.
         */
        private List<Edge> edges;
        private PageInfo page_info;

        public List<Edge> getEdges() {
            return edges;
        }

        public PageInfo getPage_info() {
            return page_info;
        }
    }

    public static class PageInfo {
        /**
         * Cursor that marks where this page of posts ends.
         */
        private String end_cursor;

        public String getEnd_cursor() {
            return end_cursor;
        }
    }

    public static class Edge {
        public Node node;
    }

    public static class Node {
        /**
         * display_url is the picture; video_url is the video and applies when is_video is true.
         */
        public String display_url;
        public String video_url;
        public boolean is_video;
    }
}
