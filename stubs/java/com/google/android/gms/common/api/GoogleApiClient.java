// Stand-in for Google Play services sign-in (not rebuilt). No Google server is reached: the client is
// signed in with the device's first Google account (AccountManager), and fails with SIGN_IN_REQUIRED
// when the device has none.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public interface GoogleApiClient {

    void connect();

    boolean isConnecting();

    void clearDefaultAccountAndReconnect();

    /** The account the client is signed in with, or null. */
    Account getAccount();

    interface ConnectionCallbacks {
        void onConnected(android.os.Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    class Builder {
        private final Context context;
        private final List<ConnectionCallbacks> connected = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failed = new ArrayList<OnConnectionFailedListener>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            connected.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            failed.add(listener);
            return this;
        }

        public Builder addApi(Api api) {
            return this;
        }

        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient() {
                private boolean connecting;
                private Account account;

                @Override
                public void connect() {
                    connecting = true;
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            connecting = false;
                            Account[] accounts = AccountManager.get(context).getAccountsByType("com.google");
                            account = accounts.length > 0 ? accounts[0] : null;
                            if (account != null) {
                                for (ConnectionCallbacks callbacks : connected)
                                    callbacks.onConnected(null);
                            } else {
                                for (OnConnectionFailedListener listener : failed)
                                    listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                            }
                        }
                    });
                }

                @Override
                public boolean isConnecting() {
                    return connecting;
                }

                @Override
                public void clearDefaultAccountAndReconnect() {
                    account = null;
                }

                @Override
                public Account getAccount() {
                    return account;
                }
            };
        }
    }
}
