package start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.ui.EnterActivity;
import com.h43.jalrarix.ui.login.LoginFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's start: DMApp builds its container, and the launcher screen routes on the stored accounts. */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class StartTest {

    @Test
    public void launcherRoutesToSignInWhenNoAccountIsStored() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(EnterActivity.class.getName(), launch.getComponent().getClassName());

        // not made visible: the entry screen keeps its splash while it lives (see AppStart)
        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class, launch).create().start().resume().get();
        BackendStandIn.settle(20); // the routing reads the stored accounts off the main thread

        Intent next = shadowOf(enter).getNextStartedActivity();
        assertEquals(LoginFlowActivity.class.getName(), next.getComponent().getClassName());
    }
}
