// Stand-in for Crashlytics (not served): a kit that Fabric.with accepts; crashes stay in the log.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit<Void> {
}
