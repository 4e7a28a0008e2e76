// Stand-in for Google+ sign-in (not rebuilt): no Google+ profile is reached, so there is no person.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.model.people.Person;

public class People {

    public Person getCurrentPerson(GoogleApiClient client) {
        return null;
    }
}
