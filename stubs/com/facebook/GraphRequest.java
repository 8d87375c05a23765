// Stand-in for Facebook's GraphRequest: the Graph is not reachable, so it fails.
package com.facebook;

public class GraphRequest {
    public GraphRequest(AccessToken accessToken, String graphPath) {
    }

    public GraphResponse executeAndWait() {
        // Sends nothing here, unlike the SDK.
        return new GraphResponse();
    }
}
