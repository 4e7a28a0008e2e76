// Stand-in for the Facebook SDK 3 sign-in service (not rebuilt): the signed-in user.
package com.facebook.model;

import java.util.Map;

public class GraphUser extends GraphObject {

    public GraphUser(Map<String, Object> map) {
        super(map);
    }

    public String getId() {
        return (String) asMap().get("id");
    }

    public String getName() {
        return (String) asMap().get("name");
    }
}
