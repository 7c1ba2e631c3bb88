package db.sql.adapters;

import java.sql.Date;

import json.Gson;
import json.TypeAdapter;
import json.TypeAdapterFactory;
import jsonreflect.TypeToken;

public final class SqlDateFactory implements TypeAdapterFactory {

  @Override
  public final TypeAdapter create(Gson gson, TypeToken type) {
    // A null return tells the caller this factory does not handle the type, so only java.sql.Date
    // gets an adapter here. Each call builds a new adapter with its own formatter and lock.
    return type.getRawType() == Date.class ? new SqlDateAdapter(0) : null;
  }
}
