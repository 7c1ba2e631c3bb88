/*
 * Checks the Gson adapters for java.sql.Time and java.sql.Date, registered as factories: the text
 * a time is written as, its round trip, the error for unreadable text and the handling of JSON
 * null.
 */
package db.sql.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;

import org.junit.Test;

public class SqlAdaptersTest {

    private final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(SqlDateAdapter.FACTORY)
            .registerTypeAdapterFactory(SqlTimeAdapter.FACTORY)
            .create();

    @Test
    public void timeIsWrittenOnATwelveHourClockAndReadBack() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the only time of day is the one
        // set next and the round trip can compare exactly.
        calendar.clear();
        calendar.set(1970, Calendar.JANUARY, 1, 15, 7, 9);
        Time time = new Time(calendar.getTimeInMillis());
        String json = gson.toJson(time, Time.class);
        // 15:07:09 is written on the twelve-hour clock as 03:07:09 PM.
        assertEquals("\"03:07:09 PM\"", json);
        assertEquals(time, gson.fromJson(json, Time.class));
    }

    @Test
    public void unreadableTimeFailsWithItsTextAndPath() {
        JsonSyntaxException error = assertThrows(JsonSyntaxException.class, () -> gson.fromJson("\"15h07\"", Time.class));
        // The message carries the rejected text and the JSON path, $ for a top-level value.
        assertEquals("Failed parsing '15h07' as SQL Time; at path $", error.getMessage());
    }

    @Test
    public void nullSqlDateStaysNullBothWays() {
        assertNull(gson.fromJson("null", Date.class));
        assertEquals("null", gson.toJson(null, Date.class));
    }
}
