// Stand-in for Fabric (not served): takes the kits the app starts and logs them.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {

    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits)
            Log.i("Fabric", "started " + kit.getClass().getSimpleName());
        return new Fabric();
    }
}
