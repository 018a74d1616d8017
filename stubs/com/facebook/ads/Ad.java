// Stand-in for Facebook Audience Network's Ad interface (the SDK is not served).
package com.facebook.ads;

public interface Ad {

    interface LoadConfigBuilder {
    }
}
