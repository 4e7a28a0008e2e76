// Stand-in for Google+ sign-in (not rebuilt): type of a Google+ profile.
package com.google.android.gms.plus.model.people;

public interface Person {

    String getDisplayName();

    String getId();

    int getGender();
}
