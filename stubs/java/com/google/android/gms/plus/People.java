// Stand-in for Google+ sign-in (not rebuilt). No Google+ profile is reached: the person is the profile a run
// sets in profiles for the device account the client signed in with (none set: there is no person).
package com.google.android.gms.plus;

import android.accounts.Account;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

import java.util.HashMap;
import java.util.Map;

public class People {

    /** Google+ profiles by device account name: keys id, name, gender (Google+ coding: 0 male, 1 female). */
    public static final Map<String, Map<String, Object>> profiles = new HashMap<String, Map<String, Object>>();

    public Person getCurrentPerson(GoogleApiClient client) {
        Account account = client.getAccount();
        final Map<String, Object> profile = account == null ? null : profiles.get(account.name);
        if (profile == null)
            return null;
        return new Person() {
            @Override
            public String getDisplayName() {
                return (String) profile.get("name");
            }

            @Override
            public String getId() {
                return (String) profile.get("id");
            }

            @Override
            public int getGender() {
                return (Integer) profile.get("gender");
            }
        };
    }
}
