// Stand-in for Google Play services sign-in (not rebuilt): an OAuth scope name.
package com.google.android.gms.common.api;

public class Scope {

    final String name;

    public Scope(String name) {
        this.name = name;
    }
}
