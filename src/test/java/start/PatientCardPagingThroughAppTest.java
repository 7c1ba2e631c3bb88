package start;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.h43.jalrarix.DMApp;
import com.h43.jalrarix.R;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/**
 * The patient has 88 published scans, three pages of 40: the doctor scrolls the patient card's
 * list to its end until every page has come; the card then lists all 88 scans.
 */
@RunWith(AppRunner.class)
@Config(application = DMApp.class)
public class PatientCardPagingThroughAppTest {
    @ClassRule
    public static final BackendStandIn BACKEND = new BackendStandIn(manyScans(85));

    /** data.json with [extra] more published scans of patient 20 (older copies of scan 500). */
    private static String manyScans(int extra) {
        try {
            JsonObject data = JsonParser.parseString(Files.readString(Paths.get("stubs/backend/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
            JsonArray sets = data.getAsJsonArray("photosets");
            for (int i = 0; i < extra; i++) {
                JsonObject scan = sets.get(2).getAsJsonObject().deepCopy();
                scan.addProperty("id", 1000 + i);
                scan.addProperty("photoset_id", "ps-" + (1000 + i));
                scan.addProperty("due_date", 1700000000L - i * 86400L);
                scan.add("photos", new JsonArray());
                sets.add(scan);
            }
            Path file = Paths.get("target", "patient-card-paging-data.json");
            Files.createDirectories(file.getParent());
            Files.writeString(file, data.toString(), StandardCharsets.UTF_8);
            return file.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void theCardPagesThroughAllScans() throws Exception {
        PatientInfoActivity patient = PatientCardThroughAppTest.openCard();
        RecyclerView rows = patient.findViewById(R.id.patient_card_recycler_view);
        // each page's scans are listed a while after it comes: scroll to the list's end until all are
        for (int i = 0; i < 150 && rows.getAdapter().getItemCount() != 88; i++) {
            BackendStandIn.settle(5);
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        }
        assertEquals("the card did not page through every scan", 88, rows.getAdapter().getItemCount());
    }
}
