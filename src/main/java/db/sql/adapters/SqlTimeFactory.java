package db.sql.adapters;

import java.sql.Time;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * Gson factory that returns a new SqlTimeAdapter only when the raw type is exactly java.sql.Time,
 * and null for any other type so Gson tries other factories.
 */
public final class SqlTimeFactory implements TypeAdapterFactory {

  @Override
  public final TypeAdapter create(Gson gson, TypeToken type) {
    return type.getRawType() == Time.class ? new SqlTimeAdapter(0) : null;
  }
}
