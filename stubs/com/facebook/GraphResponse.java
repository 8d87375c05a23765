// Stand-in for Facebook's GraphResponse: a failed one, with no JSON.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
    public JSONObject getJSONObject() {
        // Always null here, even for a successful reply.
        return null;
    }
}
