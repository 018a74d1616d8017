/*
 * Wraps the candidates list, one Candidate per offered image size.
 */
package com.qvsoft.videodownloader.models.instawithlogin;

import java.util.List;

public class ImageVersions2 {
    private List<Candidate> candidates;

    public List<Candidate> getCandidates() {
        return candidates;
    }
}
