package com.evvefen.freepaisa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The start command (README): launches the app in its host as Android would, against the backend
 * replacement. A new user goes from the launcher to the front-page offers, taps one and reaches
 * sign-in, skips it and lands on the main screen; launched again, the app opens the main screen.
 * Each screen's activity and visible texts are printed, and screenshots saved in target/.
 */
public class AppStart extends BackendTestCase {

    private int shot;

    @Test
    public void start() throws Exception {
        Activity screen = follow(launch()), front = screen;
        waitFor(() -> front.findViewById(com.evvefen.freepaisa.R.id.payout) != null); // the offers' reply
        screen.findViewById(com.evvefen.freepaisa.R.id.payout).performClick();
        screen = follow(next(screen));
        screen.findViewById(com.evvefen.freepaisa.R.id.checkbox).performClick();
        screen.findViewById(com.evvefen.freepaisa.R.id.skiplogin).performClick();
        screen = follow(next(screen));
        System.out.println("== launched again ==");
        follow(launch());
    }

    private Intent launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        System.out.println("launcher: " + intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the screen an intent names and follows the screens it hands on to. */
    private Activity follow(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        for (Intent next; (next = next(screen)) != null;)
            screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        waitFor(() -> true);
        print(screen);
        return screen;
    }

    private Intent next(Activity screen) throws Exception {
        long end = System.currentTimeMillis() + 3000;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null
                && !screen.isFinishing() && System.currentTimeMillis() < end)
            waitFor(() -> true);
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private void print(Activity screen) throws Exception {
        System.out.println("screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        View root = screen.getWindow().getDecorView();
        texts(root);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String file = "target/screen-" + (++shot) + "-" + screen.getClass().getSimpleName() + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file + ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))
                ? "" : " (flat colour only: run with -Drobolectric.graphicsMode=NATIVE where it loads)"));
    }

    private static void texts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i));
    }
}
