// Stand-in for the Facebook SDK 3 sign-in service (not rebuilt): the states of a stand-in Session.
package com.facebook;

public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, OPENED, CLOSED_LOGIN_FAILED, CLOSED;

    boolean isOpened() {
        return this == OPENED;
    }

    boolean isClosed() {
        return this == CLOSED || this == CLOSED_LOGIN_FAILED;
    }
}
