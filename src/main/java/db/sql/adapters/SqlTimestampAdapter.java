/*
 * Reads and writes java.sql.Timestamp by delegating to the java.util.Date adapter that the factory
 * passes in, so the JSON form is whatever that adapter produces. On read, a null date gives null;
 * otherwise the date's millis become a new Timestamp.
 */
package db.sql.adapters;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

public final class SqlTimestampAdapter extends TypeAdapter {

  public static final SqlTimestampFactory FACTORY = new SqlTimestampFactory();
  public final TypeAdapter dateAdapter;

  public SqlTimestampAdapter(TypeAdapter dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override
  public Object read(JsonReader in) throws IOException {
    Date date = (Date) dateAdapter.read(in);
    // Converting through getTime keeps only millisecond precision.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void write(JsonWriter out, java.lang.Object value) throws IOException {
    Timestamp timestamp = (Timestamp) value;
    // A Timestamp is a java.util.Date, so the date adapter can write it directly.
    dateAdapter.write(out, timestamp);
  }
}
