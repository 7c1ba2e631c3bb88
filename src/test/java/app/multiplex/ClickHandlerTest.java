package app.multiplex;

import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.attachment.send.AttachmentDetailFragment;
import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import com.h43.jalrarix.DMApp;
import start.AppRunner;

/** The attachment page's retry button (DispatchLambda 15 and 16 build ClickHandler 8 and 9). */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class ClickHandlerTest {

    @Test
    public void retryKindsOfTheAttachmentPageAreHandled() {
        // Before the page has a view, a retry loads nothing and must not fail.
        AttachmentDetailFragment fragment = new AttachmentDetailFragment();
        View button = new View(RuntimeEnvironment.getApplication());

        new ClickHandler(fragment, 8, "https://example.test/a.gif").onClick(button);
        new ClickHandler(fragment, 9, new File("a.gif")).onClick(button);
    }
}
