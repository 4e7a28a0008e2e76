// Stand-in for Google Play services sign-in (not rebuilt): type only.
package com.google.android.gms.common.api;

public class Api<O> {
}
