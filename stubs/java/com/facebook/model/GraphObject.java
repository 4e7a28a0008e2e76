// Stand-in for the Facebook SDK 3 sign-in service (not rebuilt): a Graph object over a map.
package com.facebook.model;

import java.util.Map;

public class GraphObject {

    private final Map<String, Object> map;

    GraphObject(Map<String, Object> map) {
        this.map = map;
    }

    public Map<String, Object> asMap() {
        return map;
    }
}
