/*
 * Gson factory that returns a new SqlDateAdapter only when the raw type is exactly java.sql.Date,
 * and null for any other type so Gson tries other factories.
 */
package db.sql.adapters;

import java.sql.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public final class SqlDateFactory implements TypeAdapterFactory {

  @Override
  public final TypeAdapter create(Gson gson, TypeToken type) {
    return type.getRawType() == Date.class ? new SqlDateAdapter(0) : null;
  }
}
