// Stand-in for the Facebook SDK 3 sign-in service (not rebuilt): the "me" request answers, on the main
// thread, with the profile the session was opened with.
package com.facebook;

import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphUser;

import java.util.Map;

public class Request {

    private final Session session;
    private final GraphUserCallback callback;

    private Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    public RequestAsyncTask executeAsync() {
        final Map<String, Object> profile = session.profile;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(profile == null ? null : new GraphUser(profile), new Response());
            }
        });
        return new RequestAsyncTask();
    }

    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }
}
