// Stand-in for Google Play services' account picker (not rebuilt): the activity that the resolution of a
// SIGN_IN_REQUIRED connection result opens. It lists the device's Google accounts (AccountManager); picking
// one records it as the account the app's GoogleApiClient signs in with and returns RESULT_OK, backing out
// returns RESULT_CANCELED.
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class AccountPickerActivity extends Activity implements AdapterView.OnItemClickListener {

    static final String PREFS = "com.google.android.gms.signin";
    static final String ACCOUNT = "account";

    private Account[] accounts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accounts = AccountManager.get(this).getAccountsByType("com.google");
        List<String> names = new ArrayList<String>();
        for (Account account : accounts)
            names.add(account.name);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(this);
        setContentView(list);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(ACCOUNT, accounts[position].name).apply();
        setResult(RESULT_OK);
        finish();
    }
}
