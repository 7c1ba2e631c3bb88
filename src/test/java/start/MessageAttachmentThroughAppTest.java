package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.attachmentdetail.MessageAttachmentSendActivity;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity;
import com.h43.jalrarix.ui_kit.MessageCell;
import com.h43.jalrarix.ui_kit.canvasdrawer.CanvasDrawer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The patient taps the composer's attach button in the Messages tab, picks a PDF in the attachment
 * menu's Photos entry (the device's picker answers with a document of another app's provider),
 * writes a line on the send screen and sends both: the stand-in stores the file's bytes with the
 * message, and the thread shows the message with its attachment's icon. The menu's camera entry
 * hands the camera a content Uri for its photo.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class MessageAttachmentThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn("stubs/backend/data.json", 0);
    @Rule
    public final NetworkLink network = new NetworkLink(BACKEND.listening);

    static final byte[] PDF = "%PDF-1.4 aligner report".getBytes(StandardCharsets.UTF_8);
    /** A white 1x1 PNG. */
    static final byte[] PNG = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8/5+hHgAHggJ/PchI7wAAAABJRU5ErkJggg==");

    @Test
    public void patientSendsAFileFromTheMessagesTab() throws Exception {
        HomeActivity home = pickInMessagesTab("report.pdf", PDF);
        Intent send = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MessageAttachmentSendActivity.class.getName(), send.getComponent().getClassName());
        // The screen starts its player before any source is set: a device's player reports that as
        // an error and plays nothing (Robolectric's default player fails on it).
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        MessageAttachmentSendActivity screen = Robolectric.buildActivity(MessageAttachmentSendActivity.class, send).setup().get();
        BackendStandIn.settle(10);
        String received = sendFrom(screen, screen.binding.getComposeText(), "My aligner report");
        assertTrue("the stand-in did not receive the attachment: " + received, received.contains("application/pdf"));
        String url = received.replaceAll("(?s).*\"url\":\"([^\"]+report[^\"]*)\".*", "$1");
        assertEquals(new String(PDF, StandardCharsets.UTF_8), new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8));
        assertTrue("the sent file's copy was kept", !new File(send.getStringExtra("EXTRA_FILE_PATH")).exists());
        shadowOf(home).receiveResult(send, Activity.RESULT_OK, null);
        assertEquals("its attachment is not shown", View.VISIBLE, shownInThread(home, "My aligner report").binding.previewIcon.getVisibility());
    }

    /**
     * A PNG picked the same way opens the drawing screen first; its composer's send hands the
     * picture on with the caption: the stand-in stores an image, the thread shows the message.
     */
    @Test
    public void patientDrawsOnAPictureBeforeSendingIt() throws Exception {
        HomeActivity home = pickInMessagesTab("teeth.png", PNG);
        Intent draw = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DrawOnPictureActivity.class.getName(), draw.getComponent().getClassName());
        DrawOnPictureActivity screen = Robolectric.buildActivity(DrawOnPictureActivity.class, draw).setup().get();
        BackendStandIn.settle(10);
        // The save and share buttons read their words (they showed none).
        assertEquals("Save Share", screen.binding.button4.getText() + " " + screen.binding.button5.getText());
        // Back after a stroke asks first; its negative keeps the screen.
        Dialog leave = strokeThenBack(screen);
        assertEquals("Leave without sending?", ((TextView) leave.findViewById(R.id.dialog_title)).getText().toString());
        leave.findViewById(R.id.dialog_negative).performClick();
        BackendStandIn.settle(5);
        assertTrue("the negative left the screen", !screen.isFinishing());
        String received = sendFrom(screen, screen.binding.text, "My teeth today");
        assertTrue("the stand-in did not receive the picture: " + received, received.contains("image/"));
        // A stroke drawn: the drawn picture (a DOP*.jpg) is sent, not the picked file.
        String url = received.replaceAll("(?s).*\"url\":\"([^\"]+DOP[^\"]*\\.jpg)\".*", "$1");
        assertTrue("the picked file was sent, not the drawing: " + received, url.startsWith("http"));
        byte[] stored = new URL(url).openStream().readAllBytes();
        assertTrue("the stored file is no JPEG", (stored[0] & 0xff) == 0xff && (stored[1] & 0xff) == 0xd8);
        shadowOf(home).receiveResult(draw, Activity.RESULT_OK, null);
        shownInThread(home, "My teeth today");
        // Drawn on again, the confirm's positive leaves without sending.
        DrawOnPictureActivity again = Robolectric.buildActivity(DrawOnPictureActivity.class, draw).setup().get();
        BackendStandIn.settle(10);
        strokeThenBack(again).findViewById(R.id.switch_toggle).performClick();
        BackendStandIn.settle(5);
        assertTrue("the positive did not leave", again.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    /** A picture whose send fails (no network) keeps the drawing screen, which says so. */
    @Test
    public void aPictureThatCannotBeSentSaysSo() throws Exception {
        HomeActivity home = pickInMessagesTab("teeth.png", PNG);
        DrawOnPictureActivity screen = Robolectric.buildActivity(DrawOnPictureActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
        BackendStandIn.settle(10);
        network.down();
        ((TextView) screen.binding.text.findViewById(R.id.compose_text_edit_text)).setText("My teeth today");
        screen.binding.text.findViewById(R.id.compose_text_send).performClick();
        BackendStandIn.settle(40);
        Dialog failed = ShadowDialog.getLatestDialog();
        assertTrue("the failed send said nothing", failed != null && failed.isShowing());
        assertEquals(screen.getString(R.string.composer_message_failed), ((TextView) failed.findViewById(R.id.dialog_message)).getText().toString());
        assertTrue("the screen closed", !screen.isFinishing());
    }

    /** A new photo from the take-picture button replaces the picture; clear then keeps the new one. */
    @Test
    public void clearAfterANewPhotoKeepsTheNewPhoto() throws Exception {
        DrawOnPictureActivity screen = Robolectric.buildActivity(DrawOnPictureActivity.class, shadowOf(pickInMessagesTab("teeth.png", PNG)).getNextStartedActivityForResult().intent).setup().get();
        BackendStandIn.settle(10);
        screen.binding.button.performClick();
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        try (OutputStream out = screen.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            ImageIO.write(new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB), "png", out);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        BackendStandIn.settle(20);
        screen.binding.button7.performClick(); // clear
        BackendStandIn.settle(5);
        assertEquals("clear went back to the first picture", 160, ((CanvasDrawer) screen.binding.drawer).getPicture().getWidth());
    }

    /**
     * A stroke drawn, then more than five seconds away (the picture's flow stops, and sends its
     * state again on the return): back still asks first, the stroke is kept.
     */
    @Test
    public void aStrokeIsKeptAfterTimeAway() throws Exception {
        ActivityController<DrawOnPictureActivity> draw = Robolectric.buildActivity(DrawOnPictureActivity.class,
                shadowOf(pickInMessagesTab("teeth.png", PNG)).getNextStartedActivityForResult().intent).setup();
        BackendStandIn.settle(10);
        stroke(draw.get());
        draw.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        draw.restart().resume();
        BackendStandIn.settle(5);
        draw.get().onBackPressed();
        BackendStandIn.settle(5);
        assertTrue("the stroke was lost while away", ShadowDialog.getLatestDialog().isShowing());
    }

    /** Draws one stroke across the middle of the drawing screen. */
    private static void stroke(DrawOnPictureActivity screen) throws Exception {
        View drawer = screen.binding.drawer;
        float x = drawer.getWidth() / 2f, y = drawer.getHeight() / 2f;
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 20, y + 20, 0));
        drawer.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 20, y + 20, 0));
        BackendStandIn.settle(5);
    }

    /** Draws one stroke across the middle of the drawing screen, presses back and gives the dialog shown. */
    static Dialog strokeThenBack(DrawOnPictureActivity screen) throws Exception {
        stroke(screen);
        screen.onBackPressed();
        BackendStandIn.settle(5);
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue("back after a stroke asked nothing", leave != null && leave.isShowing());
        return leave;
    }

    /**
     * The attach menu's camera entry (MessageMenuAction kind 2) hands the camera a content Uri of the
     * app's FileProvider; the photo the camera writes there opens in the drawing screen.
     */
    @Test
    public void patientTakesAPhotoForAMessage() throws Exception {
        BackendStandIn.allow(Manifest.permission.CAMERA);
        HomeActivity home = tapAttachMenuEntry(R.string.msg_tab_file);
        Intent camera = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        BufferedImage photo = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Random noise = new Random(7);
        for (int x = 0; x < 160; x++) for (int y = 0; y < 120; y++) photo.setRGB(x, y, noise.nextInt());
        try (OutputStream out = home.getContentResolver().openOutputStream(output)) {
            ImageIO.write(photo, "jpg", out);
        }
        shadowOf(home).receiveResult(camera, Activity.RESULT_OK, null);
        BackendStandIn.settle(20);
        Intent draw = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(DrawOnPictureActivity.class.getName(), draw.getComponent().getClassName());
    }

    /**
     * Signs the patient in, opens the Messages tab and picks [name] with [bytes] through the attach
     * menu's Photos entry; the device's picker answers with a document of another app's provider.
     */
    private static HomeActivity pickInMessagesTab(String name, byte[] bytes) throws Exception {
        File picked = new File(Files.createTempDirectory("picker").toFile(), name);
        Files.write(picked.toPath(), bytes);
        Robolectric.buildContentProvider(PickerDocuments.class).create("picker.documents");
        HomeActivity home = tapAttachMenuEntry(R.string.msg_tab_photos);
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker.documents" + picked.getPath())));
        BackendStandIn.settle(20);
        return home;
    }

    /** Signs the patient in, opens the Messages tab and taps the attach menu's entry [label]. */
    private static HomeActivity tapAttachMenuEntry(int label) throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");
        HomeActivity home = BackendStandIn.openHome(BackendStandIn.launchFromIcon());
        BackendStandIn.showTab(home, 1); // the Messages item (HomePresenter's TAB_MESSAGES)

        View attach = home.findViewById(R.id.compose_text_more_action);
        assertTrue("the attach button is not shown", attach.isShown());
        attach.performClick();
        BackendStandIn.settle(5);
        Dialog menu = ShadowDialog.getLatestDialog();
        assertNotNull("the attach button opened no menu", menu);
        View window = menu.getWindow().getDecorView(), last = ((ViewGroup) window.findViewById(R.id.buttonLayout)).getChildAt(3);
        window.findViewById(R.id.scrollInputs).scrollTo(0, window.getHeight()); // the menu scrolled to its end: its last entry is on the screen
        int[] at = new int[2];
        last.getLocationInWindow(at);
        assertTrue("the menu's last entry lies past the screen", at[1] + last.getHeight() <= window.getHeight());
        tap(menu.getWindow().getDecorView(), home.getString(label));
        BackendStandIn.settle(5);
        return home;
    }

    /** Types [text] in the screen's [composer] and sends it; the screen closes. Returns the thread at the stand-in. */
    private static String sendFrom(Activity screen, View composer, String text) throws Exception {
        ((TextView) composer.findViewById(R.id.compose_text_edit_text)).setText(text);
        composer.findViewById(R.id.compose_text_send).performClick();
        BackendStandIn.settle(40);
        assertTrue("the screen did not close", screen.isFinishing());
        return messages();
    }

    /** The thread's row showing [text], once the screen's result has reloaded it. */
    private static MessageCell shownInThread(HomeActivity home, String text) throws Exception {
        BackendStandIn.settle(40);
        RecyclerView list = home.findViewById(R.id.recycler_view);
        MessageCell row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof MessageCell && BackendStandIn.shows(list.getChildAt(i), text)) row = (MessageCell) list.getChildAt(i);
        }
        assertNotNull("the message is not shown in the thread", row);
        return row;
    }

    /** Clicks the clickable view around the text [label] under [view]. */
    static boolean tap(View view, String label) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(label)) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), label)) return true;
            }
        }
        return false;
    }

    /** The patient's conversation as the stand-in holds it, read with the doctor's session. */
    private static String messages() throws Exception {
        HttpURLConnection login = (HttpURLConnection) new URL("http://127.0.0.1:8089/login").openConnection();
        login.setRequestMethod("POST");
        login.setDoOutput(true);
        login.getOutputStream().write("email=doctor%40example.test&password=doctor-pass".getBytes(StandardCharsets.UTF_8));
        login.getInputStream().readAllBytes();
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089/patients/pat-20/messages?limit=10").openConnection();
        c.setRequestProperty("Cookie", login.getHeaderField("Set-Cookie").split(";")[0]);
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The device's documents app as the picker hands its pick on: a name and the file's bytes. */
    public static class PickerDocuments extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME});
            cursor.addRow(new Object[] {uri.getLastPathSegment()});
            return cursor;
        }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public String getType(Uri uri) { return uri.getPath().endsWith(".png") ? "image/png" : "application/pdf"; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
