/*
 * Converts java.sql.Time values to and from JSON strings in the 12-hour "hh:mm:ss a" pattern, so
 * in an English locale 13:05:09 is written as "01:05:09 PM". A JSON null reads as null, and a null
 * value is written as a JSON null. One SimpleDateFormat is owned by each adapter and guarded by
 * synchronized(this), since that class is not safe to share unguarded. Instances come from
 * SqlTimeFactory, which is held in FACTORY.
 */
package db.sql.adapters;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlTimeAdapter extends TypeAdapter {

  public static final SqlTimeFactory FACTORY = new SqlTimeFactory();
  /**
   * The default locale decides the text of the AM/PM marker, so input must match the JVM's locale.
   */
  public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeAdapter() {
  }

  /**
   * Entry point used by the factory; the int argument is ignored.
   */
  public SqlTimeAdapter(int unused) {
    this();
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    // the next value is a JSON null
    if (in.peek() == JsonToken.NULL) {
      // Consumes the null token so the reader moves past it.
      in.nextNull();
      return null;
    }

    String text = in.nextString();
    synchronized (this) {
      TimeZone originalTimeZone = timeFormat.getTimeZone(); // Save the current time zone
      try {
        // The pattern has no date fields, so the parsed millis come from the epoch day in the
        // format's time zone.
        Date utilDate = timeFormat.parse(text);
        return new Time(utilDate.getTime());
      } catch (ParseException e) {
        // The JsonSyntaxException carries the failing text, the JSON path and the original
        // ParseException as its cause.
        throw new JsonSyntaxException("Failed parsing '" + text + "' as SQL Time; at path " + in.getPath(), e);
      } finally {
        // Restores the zone read before parsing, whether parsing succeeded or threw.
        timeFormat.setTimeZone(originalTimeZone); // Restore the original time zone
      }
    }
  }

  @Override
  public void write(JsonWriter out, java.lang.Object value) throws IOException {
    // The cast fails with ClassCastException for any non-Time value, and a null value passes
    // through to the null check.
    Time sqlDate = (Time) value;
    if (sqlDate == null) {
      out.nullValue();
      return;
    }
    String dateFormatAsString;
    synchronized (this) {
      dateFormatAsString = timeFormat.format(sqlDate);
    }
    // The string is written after the lock is released; only the shared format needs the lock.
    out.value(dateFormatAsString);
  }
}
