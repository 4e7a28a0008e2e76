// Stand-in for Google Play services sign-in (not rebuilt). No Google server is reached: connect() fails with
// SIGN_IN_REQUIRED, whose resolution opens AccountPickerActivity, until the user has picked one of the
// device's Google accounts there; it then signs in with that account until clearDefaultAccountAndReconnect.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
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

        /**
         * Ignored here, and build() accepts a builder with no API; the Play services builder
         * records the API, and its build() throws IllegalStateException when none was added.
         */
        public Builder addApi(Api api) {
            return this;
        }

        /**
         * The scope is dropped in this stub; Play services asks for it at sign-in.
         */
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
                            String picked = context.getSharedPreferences(AccountPickerActivity.PREFS, Context.MODE_PRIVATE)
                                    .getString(AccountPickerActivity.ACCOUNT, null);
                            account = null;
                            for (Account device : AccountManager.get(context).getAccountsByType("com.google"))
                                if (device.name.equals(picked))
                                    account = device;
                            if (account != null) {
                                for (ConnectionCallbacks callbacks : connected)
                                    callbacks.onConnected(null);
                            } else {
                                PendingIntent picker = PendingIntent.getActivity(context, 0,
                                        new Intent(context, AccountPickerActivity.class), PendingIntent.FLAG_IMMUTABLE);
                                for (OnConnectionFailedListener listener : failed)
                                    listener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, picker));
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
                    context.getSharedPreferences(AccountPickerActivity.PREFS, Context.MODE_PRIVATE).edit().clear().apply();
                }

                @Override
                public Account getAccount() {
                    return account;
                }
            };
        }
    }
}
