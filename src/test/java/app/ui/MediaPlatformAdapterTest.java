/*
 * Checks that MediaPlatformAdapter turns a DBPhoto list into a JSON array of url and date objects
 * and back into an equal list. It also checks that null stays null in both directions.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import app.db.DBPhoto;

public class MediaPlatformAdapterTest {

    @Test
    public void photoListSurvivesTheDatabaseColumn() {
        ArrayList<DBPhoto> photos = new ArrayList<>(List.of(
                new DBPhoto("https://127.0.0.1/p/1.jpg", "2024-03-01"),
                new DBPhoto("https://127.0.0.1/p/2.jpg", "2024-03-08")));

        // The output is compared as an exact string, so field order, url then date, and the
        // absence of spaces both matter.
        String json = MediaPlatformAdapter.toJson(photos);

        assertEquals("[{\"url\":\"https://127.0.0.1/p/1.jpg\",\"date\":\"2024-03-01\"},"
                + "{\"url\":\"https://127.0.0.1/p/2.jpg\",\"date\":\"2024-03-08\"}]", json);
        assertEquals(photos, MediaPlatformAdapter.fromJson(json));
    }

    @Test
    public void nullColumnStaysNull() {
        assertNull(MediaPlatformAdapter.toJson(null));
        assertNull(MediaPlatformAdapter.fromJson(null));
        // An empty array gives an empty list, unlike null.
        assertEquals(List.of(), MediaPlatformAdapter.fromJson("[]"));
    }
}
