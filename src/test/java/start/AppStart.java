package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.h43.jalrarix.DMApp;

/**
 * Host of the README's start command: Robolectric starts the Application that the manifest
 * names, then the launcher activity as a tap on the app's icon would, follows the screens that
 * each one starts, prints the one that shows and writes it to target/screen.png.
 * Not a test (surefire does not pick it up): start.sh runs its main().
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            System.out.println("The manifest names no launcher activity yet.");
            return;
        }
        // A screen's window is shown only once it starts no other: the entry screen keeps its
        // splash while it lives, and Robolectric would draw that splash frame after frame.
        ActivityController<? extends Activity> controller = null;
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("Starting " + screen.getName());
            controller = Robolectric.buildActivity(screen, intent).create().start().postCreate(null).resume();
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(controller.get()).getNextStartedActivity();
        }
        Activity shown = controller.visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen shown: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }
}
