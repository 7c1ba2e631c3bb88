package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.events.ScreenState;
import app.model.LocalImage;
import app.settings.SettingsFragment;
import app.viewmodel.PatientProfileViewModel;

import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui_kit.TwoLineCell;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.stream.IntStream;
import javax.imageio.ImageIO;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import io.intercom.android.sdk.Intercom;

/**
 * A signed-in patient taps the home's Info tab: the settings page shows the patient's name from the
 * backend stand-in, and its avatar's edit button opens the photo picker, whose pick it shows (signing out from it:
 * SignOutThroughAppTest).
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class InfoTabThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn();

    @Test
    public void infoTabShowsTheProfile() throws Exception {
        BackendStandIn.signIn("patient@example.test", "patient-pass");

        Intent next = BackendStandIn.launchFromIcon();
        HomeActivity activity = BackendStandIn.openHome(next);
        // the launcher shows the app's own icon (the manifest named none)
        assertEquals(R.drawable.ic_app_logo, activity.getApplicationInfo().icon);

        Fragment page = BackendStandIn.showTab(activity, 4); // the bottom bar's Info item
        assertTrue(String.valueOf(page), page instanceof SettingsFragment);
        TextView name = page.requireView().findViewById(R.id.patient_checker_name);
        // the patient Paul Ortho of stubs/backend/data.json (its full name while the account's own
        // record has no first name)
        assertTrue(name.getText().toString(), name.getText().toString().startsWith("Paul"));
        // the page's buttons read their words (fragment_settings had none)
        assertEquals("Scan history", ((TextView) page.requireView().findViewById(R.id.settings_scan_history_button)).getText().toString());
        // and its cells and switch theirs (fragment_settings had blank rows)
        assertEquals("Help center", ((TwoLineCell) page.requireView().findViewById(R.id.settings_help_cell)).getTitle());
        // the assistance and equipment selectors' icons tell each kind apart (each group was one grey)
        assertEquals(3, IntStream.of(R.drawable.ic_assistance_mirror, R.drawable.ic_assistance_no_mirror, R.drawable.ic_assistance_none)
                .map(icon -> ((GradientDrawable) activity.getDrawable(icon)).getColor().getDefaultColor()).distinct().count());
        assertEquals(5, IntStream.of(R.drawable.ic_equipment_scanbox, R.drawable.ic_equipment_scanbox_pro, R.drawable.ic_equipment_cheek_retractor,
                R.drawable.ic_equipment_hand, R.drawable.ic_equipment_none).map(icon -> ((GradientDrawable) activity.getDrawable(icon)).getColor().getDefaultColor()).distinct().count());
        assertEquals("Take photos instead of videos", ((TextView) page.requireView().findViewById(R.id.settings_force_photo_switch)).getText().toString());
        // the page signs the patient in to the support chat (Intercom stand-in) under their e-mail and phone
        Intercom.client().present();
        assertTrue(String.valueOf(ShadowLog.getLogsForTag("Intercom")), ShadowLog.getLogsForTag("Intercom").stream()
                .anyMatch(log -> log.msg.contains("email=patient@example.test") && log.msg.contains("phone=+33600000000")));

        // the avatar's edit button offers a photo from the camera or the gallery
        page.requireView().findViewById(R.id.patient_checker_edit_button).performClick();
        BackendStandIn.settle(5);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue("no picker dialog", picker != null && picker.isShowing());
        TextView camera = picker.findViewById(R.id.avatar_picker_camera_button);
        assertEquals("Take a photo", camera.getText().toString());
        // the gallery button opens the gallery (the camera's asks for its permission first)
        while (shadowOf(activity).getNextStartedActivity() != null) { }
        picker.findViewById(R.id.avatar_picker_gallery_button).performClick();
        BackendStandIn.settle(5);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // a picked picture becomes the account's avatar, shown on the page at once
        File picked = new File(Files.createTempDirectory("picker").toFile(), "me.jpg");
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", picked);
        Robolectric.buildContentProvider(MessageAttachmentThroughAppTest.PickerDocuments.class).create("picker.documents");
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://picker.documents" + picked.getPath())));
        BackendStandIn.settle(30);
        ScreenState shown = ((PatientProfileViewModel) ((SettingsFragment) page).viewModel()).getUiState().getReplayCache().get(0);
        assertEquals(new File(activity.getFilesDir(), "avatars/2-avatar.jpg"), ((LocalImage) shown.getImage()).getFile());
    }
}
