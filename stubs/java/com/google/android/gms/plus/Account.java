// Stand-in for Google+ sign-in (not rebuilt): the signed-in account's name.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;

public class Account {

    public String getAccountName(GoogleApiClient client) {
        android.accounts.Account account = client.getAccount();
        return account == null ? null : account.name;
    }
}
