// Stand-in for the Facebook SDK 3 sign-in service (not rebuilt). No Facebook server is reached: the
// person who signs in is the profile the run hands in through signedInProfile (null: the sign-in fails).
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Session {

    /** The Facebook user the run signs in with: keys id, name, email, gender. */
    public static Map<String, Object> signedInProfile;

    private static Session activeSession;

    private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
    private final List<String> permissions = new ArrayList<String>();
    private SessionState state = SessionState.CREATED;
    Map<String, Object> profile;

    public Session(Context context) {
    }

    public static Session getActiveSession() {
        return activeSession;
    }

    public static void setActiveSession(Session session) {
        activeSession = session;
    }

    /**
     * Always null in this stub, where the Facebook SDK restores the session that was saved in the
     * bundle.
     */
    public static Session restoreSession(Context context, TokenCachingStrategy strategy, StatusCallback callback, Bundle bundle) {
        return null;
    }

    /**
     * Saves nothing here, unlike the SDK, which stores the session state in the bundle.
     */
    public static void saveSession(Session session, Bundle bundle) {
    }

    public static Session openActiveSession(Activity activity, boolean allowLoginUI, List<String> permissions, StatusCallback callback) {
        Session session = new Session(activity);
        setActiveSession(session);
        session.openForRead(new OpenRequest(activity).setPermissions(permissions).setCallback(callback));
        return session;
    }

    /**
     * Settles at once and calls the callbacks before returning, granting every requested
     * permission; the SDK runs its login flow and reports the outcome later.
     */
    public void openForRead(OpenRequest request) {
        permissions.addAll(request.permissions);
        profile = signedInProfile;
        state = profile != null ? SessionState.OPENED : SessionState.CLOSED_LOGIN_FAILED;
        if (request.callback != null && !callbacks.contains(request.callback))
            request.callback.call(this, state, null);
        for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
            callback.call(this, state, null);
    }

    public void addCallback(StatusCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(StatusCallback callback) {
        callbacks.remove(callback);
    }

    public SessionState getState() {
        return state;
    }

    public boolean isOpened() {
        return state.isOpened();
    }

    public boolean isClosed() {
        return state.isClosed();
    }

    public boolean isPermissionGranted(String permission) {
        return isOpened() && permissions.contains(permission);
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void closeAndClearTokenInformation() {
        profile = null;
        state = SessionState.CLOSED;
    }

    public interface StatusCallback {
        void call(Session session, SessionState state, Exception exception);
    }

    public static class OpenRequest {
        private List<String> permissions = new ArrayList<String>();
        private StatusCallback callback;

        public OpenRequest(Activity activity) {
        }

        public OpenRequest setPermissions(List<String> permissions) {
            this.permissions = permissions;
            return this;
        }

        public OpenRequest setCallback(StatusCallback callback) {
            this.callback = callback;
            return this;
        }
    }
}
