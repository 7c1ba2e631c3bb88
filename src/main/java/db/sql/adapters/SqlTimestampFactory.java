package db.sql.adapters;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson factory that handles only java.sql.Timestamp and returns null for any other type. It builds
 * each adapter around the Date adapter of the Gson instance that asks.
 */
public final class SqlTimestampFactory implements TypeAdapterFactory {

  @Override
  public final TypeAdapter create(Gson gson, TypeToken type) {
    if (type.getRawType() != Timestamp.class) {
      return null;
    }

    // Uses the Date adapter of this Gson instance, so Timestamp output follows that instance's
    // date settings.
    TypeAdapter dateTypeAdapter = gson.getAdapter(TypeToken.get(Date.class));
    return new SqlTimestampAdapter(dateTypeAdapter);
  }
}
