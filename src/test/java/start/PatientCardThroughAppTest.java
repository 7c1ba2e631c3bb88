package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.DoctorHomeActivity;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.MessageListActivity;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;
import com.h43.jalrarix.ui.previous.PreviousScanGalleryActivity;
import com.h43.jalrarix.ui.scan.ScanLibActivity;
import com.h43.jalrarix.ui.settings.ScanSettingsActivity;

import app.events.Scan;
import com.h43.jalrarix.ui.previous.ScanCompareActivity;
import app.multiplex.ImageResource;
import app.camera2.PagerFragment;
import app.scan.ui2.PhotoCameraFragment;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The patient has written to the practice; the signed-in doctor taps the home's Messages card, the
 * patient's row in the message list, then the patient's name in the conversation's app bar: the
 * patient card opens for that patient and shows their name, then its list's rows; the
 * appointment card's button opens the sheet of options, whose training scan option opens the scan
 * settings for a demo scan of the patient from the practice app, which runs to its end.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PatientCardThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void doctorOpensThePatientCardFromTheConversation() throws Exception {
        PatientInfoActivity patient = openCard();
        assertEquals(20, patient.detailId());
        assertTrue("the patient card does not show the patient's name", BackendStandIn.shows(patient.findViewById(R.id.appbar), "Paul Ortho"));

        // The list is built once the scans' and events' refreshes end; a list without scans waits 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BackendStandIn.settle(10);
        RecyclerView rows = patient.findViewById(R.id.patient_card_recycler_view);
        assertTrue("the patient card's list shows no row", rows.getChildCount() > 0);
        assertFalse("the patient card's list is still loading", rows.getChildAt(0) instanceof ProgressBar);
        assertTrue("the appointment card is drawn over the list", patient.findViewById(R.id.fragment_container).getBottom() <= rows.getTop());

        // The appointment card's button opens the sheet of options; an option closes it.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, patient.bottomSheetBehavior.getState());
        assertTrue(patient.findViewById(R.id.fragment_container).findViewById(R.id.gallery_delete_button).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, patient.bottomSheetBehavior.getState());
        assertTrue("the training option lies over the sheet's text", patient.findViewById(R.id.show_sync_btn).getTop() >= patient.findViewById(R.id.sheet_text_view).getBottom());
        assertTrue(patient.findViewById(R.id.show_sync_btn).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, patient.bottomSheetBehavior.getState());

        // The training scan: the scan settings for the patient, then a demo scan from the practice app.
        BackendStandIn.settle(10);
        Intent training = shadowOf(patient).getNextStartedActivity();
        assertNotNull("the training scan option opened nothing", training);
        assertEquals(ScanSettingsActivity.class.getName(), training.getComponent().getClassName());
        assertEquals(20, training.getIntExtra("DMConnectedPatientActivity_UserId", -1));
        assertTrue("not a demo scan from the practice app", training.getBooleanExtra("isDemo", false) && training.getBooleanExtra("isFromPracticeApp", false)
                && training.getBooleanExtra("ScanSettingsActivity_LaucnhScanAfter", false));
        ActivityController<ScanSettingsActivity> shown = Robolectric.buildActivity(ScanSettingsActivity.class, training).setup();
        ScanSettingsActivity settings = shown.get();
        assertFalse("the scan settings closed", settings.isFinishing());

        // Saved, the demo's prescan; its start, the demo's capture screen: each step's photo is taken and kept to the
        // demo's end, where the screen closes on the card.
        assertEquals("Save and continue", settings.binding.tertiaryButton.getText().toString());
        settings.binding.tertiaryButton.performClick();
        BackendStandIn.settle(20);
        shown.pause().stop(); // left while the save dialog shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the save dialog's least time
        BackendStandIn.settle(20);
        assertFalse("a dialog is left after the save", ShadowDialog.getLatestDialog().isShowing());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 262144, 262144, 262144);
        PrescanActivity prescan = Robolectric.buildActivity(PrescanActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        BackendStandIn.settle(30);
        prescan.getBinding().scanButton.performClick();
        BackendStandIn.settle(20);
        ShadowDialog.getLatestDialog().findViewById(2131427581).performClick(); // DialogBuilder's positive button
        BackendStandIn.settle(30);
        BackendStandIn.allow(Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS);
        ScanLibActivity capture = Robolectric.buildActivity(ScanLibActivity.class, shadowOf(prescan).getNextStartedActivity()).setup().get();
        BackendStandIn.settle(50);
        Fragment flow = capture.getSupportFragmentManager().getFragments().get(0);
        File first = new File(((PhotoCameraFragment) flow.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0)).getScene().getConfig().getPhotoPath());
        for (int i = 0; i < 10 && !capture.isFinishing(); i++) {
            Fragment page = flow.getChildFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
            page.requireView().findViewById(page instanceof PagerFragment ? 2131428614 : 2131428767).performClick(); // save, take
            BackendStandIn.settle(30);
        }
        assertTrue("the demo's first photo was not taken: " + first, first.isFile());
        assertTrue("the demo did not reach its end", capture.isFinishing());
        assertNull("the demo's end opened a screen over the card", shadowOf(capture).getNextStartedActivity());
    }

    /**
     * The card lists the patient's published scans from the stand-in (data.json's scans 500 and 499), the newest
     * expanded; its messages button opens its photo in the draw-then-send screen, its photo that
     * scan's gallery for the patient.
     */
    @Test
    public void doctorSeesThePatientsScansOnTheCard() throws Exception {
        PatientInfoActivity patient = openCard();
        View scan = newestScanCard(patient);
        assertTrue("the scan card does not show when the scan was taken", BackendStandIn.shows(scan, TAKEN_500));
        assertEquals("the newest scan is not expanded", View.VISIBLE, scan.findViewById(R.id.card).getVisibility());
        assertEquals("the load error banner shows", View.GONE, patient.findViewById(R.id.banner).getVisibility());

        // The scan's messages button: its photo in the draw-then-send screen, for the patient.
        assertTrue(scan.findViewById(R.id.scan_row_messages_button).performClick());
        BackendStandIn.settle(10);
        Intent draw = shadowOf(patient).getNextStartedActivity();
        assertNotNull("the scan's messages button opened nothing", draw);
        assertEquals(DrawOnPictureActivity.class.getName(), draw.getComponent().getClassName());
        Scan picture = draw.getParcelableExtra("com.h43.jalrarix.ui.previous.PICTURE_KEY");
        assertTrue("not the scan's photo for the patient: " + picture, picture.getScanId() == 500 && picture.getPatientId() == 20);
        DrawOnPictureActivity drawing = Robolectric.buildActivity(DrawOnPictureActivity.class, draw).setup().get();
        BackendStandIn.settle(20);
        assertFalse("the drawing screen closed", drawing.isFinishing());

        assertFalse("the scan's gallery closed", openGallery(patient, scan).isFinishing());
    }

    /** The scan card's photo opens the gallery of scan 500 for patient 20. */
    private static PreviousScanGalleryActivity openGallery(PatientInfoActivity patient, View scan) throws Exception {
        return openGallery(patient, 500, scan).get();
    }

    private static ActivityController<PreviousScanGalleryActivity> openGallery(PatientInfoActivity patient, int scanId, View scan) throws Exception {
        assertTrue(scan.findViewById(R.id.scan_row_photo).performClick());
        BackendStandIn.settle(10);
        Intent gallery = shadowOf(patient).getNextStartedActivity();
        assertNotNull("the scan's photo opened nothing", gallery);
        assertEquals(PreviousScanGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(scanId, gallery.getIntExtra("com.h43.jalrarix.ui.previous.SCAN_ID", -1));
        assertEquals(20, gallery.getIntExtra("com.h43.jalrarix.ui.previous.PATIENT_ID", -1));
        ActivityController<PreviousScanGalleryActivity> photos = Robolectric.buildActivity(PreviousScanGalleryActivity.class, gallery).setup();
        BackendStandIn.settle(40);
        return photos;
    }

    private static final DateFormat DATE = DateFormat.getDateInstance(DateFormat.LONG);
    private static final String TAKEN_500 = DATE.format(new Date(1767311400_000L)), TAKEN_499 = DATE.format(new Date(1767268800_000L)); // data.json's scans' starts

    /**
     * The gallery of the newest scan (500) pages its two photos from the stand-in, its page indicator shown for 3 s, a return on the shown page; with a second published scan (499) its compare
     * row shows and opens the compare screen on the shown photo's location, whose panes show scan 500 and scan 499, each with its photos;
     * the second pane's selection dialog lists scans 499 and 498, and the picked 498 (three locations) takes that pane.
     */
    @Test
    public void doctorComparesTheScanFromItsGallery() throws Exception {
        PatientInfoActivity patient = openCard();
        ActivityController<PreviousScanGalleryActivity> galleryScreen = openGallery(patient, 500, newestScanCard(patient));
        PreviousScanGalleryActivity gallery = galleryScreen.get();
        ViewPager photos = gallery.findViewById(R.id.gallery_pager);
        assertNotNull("the gallery shows no photo", photos.getAdapter());
        assertEquals("the gallery does not page the scan's photos", 2, photos.getAdapter().getCount());
        assertTrue("the gallery does not show when the scan was taken", BackendStandIn.shows(gallery.findViewById(R.id.app_bar), TAKEN_500));
        assertEquals("the compare row is hidden with two scans", View.VISIBLE, gallery.findViewById(R.id.gallery_compare_row).getVisibility());
        // On this 320 dp wide screen the bar's Back, its date and its three buttons each keep room of their own.
        View bar = gallery.findViewById(R.id.app_bar), back = bar.findViewById(R.id.app_bar_draw_back);
        assertTrue("the bar's date has no width", back.isShown() && bar.findViewById(R.id.app_bar_draw_label).getWidth() > 100);
        int[] at = new int[2], from = new int[2];
        back.getLocationInWindow(from);
        for (int button : new int[] {R.id.app_bar_draw_bell, R.id.app_bar_draw_message, R.id.app_bar_draw_side_to_side}) {
            View shown = bar.findViewById(button);
            shown.getLocationInWindow(at);
            assertTrue("a bar button lies over Back", shown.isShown() && (at[1] >= from[1] + back.getHeight() || at[0] >= from[0] + back.getWidth()));
        }
        // paging shows the page indicator, which fades out 3 s later
        photos.setCurrentItem(1, false);
        TextView indicator = gallery.findViewById(R.id.gallery_indicator);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the page indicator does not show", 1f, indicator.getAlpha(), 0.01f);
        BackendStandIn.settle(35); // launchWhenStarted's delay waits on the real clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("the page indicator stays", View.GONE, indicator.getVisibility());
        galleryScreen.pause().stop(); // away for a while: the photos are bound again on the return
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        galleryScreen.restart().resume();
        BackendStandIn.settle(10);
        assertEquals("a return left the page its indicator shows", 1, photos.getCurrentItem());
        photos.setCurrentItem(0, false);

        assertTrue(gallery.findViewById(R.id.gallery_compare_row).performClick());
        BackendStandIn.settle(10);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertNotNull("the compare row opened nothing", open);
        assertEquals(ScanCompareActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("the compare screen is not on the shown photo", gallery.getViewModel().getPhotoGroupsState().getValue().getListPhotos().get(photos.getCurrentItem()).title(), open.getStringExtra("ANGLE_KEY"));
        ScanCompareActivity compare = Robolectric.buildActivity(ScanCompareActivity.class, open).setup().get();
        BackendStandIn.settle(40);
        assertTrue("the first pane does not show the scan", BackendStandIn.shows(compare.findViewById(R.id.app_bar), TAKEN_500));
        assertTrue("the second pane does not show the other scan", BackendStandIn.shows(compare.findViewById(R.id.compare_app_bar), TAKEN_499));
        for (int pager : new int[] {R.id.gallery_pager, R.id.compare_pager}) {
            assertEquals("a pane does not page its scan's photos", 2, ((ViewPager) compare.findViewById(pager)).getAdapter().getCount());
        }

        // The second pane's compare button lists the patient's other scans (499, shown, and 498); the picked one takes the pane.
        View compareBar = compare.findViewById(R.id.compare_app_bar);
        ViewGroup screen = (ViewGroup) compareBar.getParent();
        assertTrue("the second pane's bar is drawn under its picture", screen.indexOfChild(compareBar) > screen.indexOfChild(compare.findViewById(R.id.compare_pager)));
        assertTrue("the bar shows its compare button, not the gallery's", compareBar.findViewById(R.id.app_bar_draw_compare).isShown() && !compareBar.findViewById(R.id.app_bar_draw_bell).isShown());
        assertTrue(compareBar.findViewById(R.id.app_bar_draw_compare).performClick());
        BackendStandIn.settle(20);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("the compare button opened no selection", dialog);
        RecyclerView scans = dialog.findViewById(R.id.dialog_scan_selection__recycler);
        scans.measure(0, 0);
        scans.layout(0, 0, 1080, 1920);
        assertEquals("the selection does not list the other scans", 2, scans.getChildCount());
        assertTrue("the row does not show the scan's date", BackendStandIn.shows(scans.getChildAt(1), DATE.format(new Date(1767229200_000L))));
        assertEquals("the shown scan is not marked", View.VISIBLE, scans.getChildAt(0).findViewById(R.id.scan_selection_current).getVisibility());
        assertEquals("the other scan is marked", View.GONE, scans.getChildAt(1).findViewById(R.id.scan_selection_current).getVisibility());
        scans.getChildAt(1).performClick();
        BackendStandIn.settle(20);
        assertFalse("the selection stays open", dialog.isShowing());
        for (int pager : new int[] {R.id.gallery_pager, R.id.compare_pager}) {
            assertEquals("the panes do not page the picked scan's three locations", 3, ((ViewPager) compare.findViewById(pager)).getAdapter().getCount());
        }
        // scan 500 has no third location: its pane shows that angle's picture in its place
        ViewPager first = compare.findViewById(R.id.gallery_pager);
        first.setCurrentItem(2, false);
        BackendStandIn.settle(10);
        View angle = null;
        for (int i = 0; i < first.getChildCount(); i++) {
            if (first.getChildAt(i).getTag(-96182918) instanceof ImageResource) angle = first.getChildAt(i);
        }
        assertNotNull("no page for the missing location", angle);
        assertEquals("the missing location's picture did not load", View.VISIBLE, angle.findViewById(R.id.sgLargeView).getVisibility());
    }

    /** Scan 499's gallery compares it with the scan before it (498, three locations), as scan 500's with 499. */
    @Test
    public void aScansCompareShowsTheScanBeforeIt() throws Exception {
        PatientInfoActivity patient = openCard();
        View scan = scanCard(patient, 1);
        assertTrue(scan.findViewById(R.id.action_cell_container).performClick()); // expands the card
        assertEquals("scan 499 did not unfold", View.VISIBLE, scanCard(patient, 1).findViewById(R.id.card).getVisibility());
        PreviousScanGalleryActivity gallery = openGallery(patient, 499, scanCard(patient, 1)).get();
        assertTrue(gallery.findViewById(R.id.gallery_compare_row).performClick());
        BackendStandIn.settle(10);
        ScanCompareActivity compare = Robolectric.buildActivity(ScanCompareActivity.class, shadowOf(gallery).getNextStartedActivity()).setup().get();
        BackendStandIn.settle(40);
        assertEquals("the second pane is not scan 498", 3, ((ViewPager) compare.findViewById(R.id.compare_pager)).getAdapter().getCount());
    }

    /** A tap on the newest scan's header folds it: its events hide with its photo. */
    @Test
    public void aFoldedScanHidesItsEvents() throws Exception {
        PatientInfoActivity patient = openCard();
        assertTrue(newestScanCard(patient).findViewById(R.id.action_cell_container).performClick());
        View scan = newestScanCard(patient);
        assertEquals("the scan did not fold", View.GONE, scan.findViewById(R.id.card).getVisibility());
        assertFalse("the folded scan still shows its events", scan.findViewById(R.id.scan_row_events).isShown());
    }

    /** The card's first scan card, once its list has settled: the newest published scan's, expanded. */
    private static View newestScanCard(PatientInfoActivity patient) throws Exception {
        return scanCard(patient, 0);
    }

    /** The card's scan card [n] (0 the newest), once its list has settled. */
    private static View scanCard(PatientInfoActivity patient, int n) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BackendStandIn.settle(20);
        RecyclerView rows = patient.findViewById(R.id.patient_card_recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 6000);
        View scan = null;
        for (int i = 0; scan == null && i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.scan_row_cell) != null && n-- == 0) scan = rows.getChildAt(i);
        }
        assertNotNull("the patient card shows no scan card", scan);
        return scan;
    }

    /** The patient has written; the doctor goes from the home's Messages card through the conversation to the card. */
    static PatientInfoActivity openCard() throws Exception {
        HttpURLConnection send = (HttpURLConnection) new URL("http://127.0.0.1:8089/patients/pat-20/messages").openConnection();
        send.setRequestMethod("POST");
        send.setDoOutput(true);
        send.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        send.setRequestProperty("Cookie", DoctorMessageThroughAppTest.session("patient%40example.test", "patient-pass"));
        send.getOutputStream().write("text=When+do+I+change+aligners%3F".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, send.getResponseCode());

        BackendStandIn.signIn("doctor@example.test", "doctor-pass");
        DoctorHomeActivity practice = Robolectric.buildActivity(DoctorHomeActivity.class, BackendStandIn.launchFromIcon()).setup().get();
        BackendStandIn.settle(30);
        assertTrue(practice.findViewById(R.id.home_treatment_plan).findViewById(R.id.counter_card_container).performClick());
        BackendStandIn.settle(10);
        Intent inbox = shadowOf(practice).getNextStartedActivity();
        assertNotNull("the Messages card opened nothing", inbox);
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class, inbox).setup().get();
        BackendStandIn.settle(40);
        View paul = BackendStandIn.rowShowing(list.findViewById(R.id.recycler_view), R.id.action_flat_label, "Paul Ortho");
        assertNotNull("the message list shows no row of the patient", paul);
        assertTrue(paul.findViewById(R.id.action_flat_container).performClick());
        BackendStandIn.settle(10);

        MessageDoctorActivity chat = Robolectric.buildActivity(MessageDoctorActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        BackendStandIn.settle(40);
        TextView name = chat.findViewById(R.id.app_bar).findViewById(R.id.app_bar_label);
        assertEquals("Paul Ortho", name.getText().toString());
        assertTrue(name.performClick());
        BackendStandIn.settle(10);
        Intent card = shadowOf(chat).getNextStartedActivity();
        assertNotNull("the patient link opened nothing", card);
        assertEquals(PatientInfoActivity.class.getName(), card.getComponent().getClassName());

        PatientInfoActivity patient = Robolectric.buildActivity(PatientInfoActivity.class, card).setup().get();
        BackendStandIn.settle(40);
        return patient;
    }
}
