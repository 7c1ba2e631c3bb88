/*
 * Collects the encoder tables for JSON output: types in valueEncoders write a bare JSON value,
 * types in objectEncoders write their members inside a JSON object, and the fallback handles
 * anything else. Each registration puts a type in one table and removes it from the other, so
 * registering a type in one table drops it from the other.
 */
package app.json;

import com.google.firebase.encoders.ObjectEncoder;
import registry.ComponentProvider;

import java.util.Date;
import java.util.HashMap;

public final class JsonEncoderBuilder implements ComponentProvider {
   public static final MapEntryEncoder UNSUPPORTED_ENCODER = new MapEntryEncoder(0);
   public static final ScalarEncoder STRING_ENCODER = new ScalarEncoder(0);
   public static final ScalarEncoder BOOLEAN_ENCODER = new ScalarEncoder(1);
   public static final DateEncoder DATE_ENCODER = new DateEncoder();
   public final HashMap objectEncoders = new HashMap();
   public final HashMap valueEncoders = new HashMap();
   public final MapEntryEncoder fallbackEncoder;
   public boolean ignoreNullValues;

   /**
    * String, Boolean and Date start as value types, and null values are written unless
    * ignoreNullValues is changed.
    */
   public JsonEncoderBuilder() {
      this.fallbackEncoder = UNSUPPORTED_ENCODER;
      this.ignoreNullValues = false;
      this.valueEncoders.put(String.class, STRING_ENCODER);
      this.objectEncoders.remove(String.class);
      this.valueEncoders.put(Boolean.class, BOOLEAN_ENCODER);
      this.objectEncoders.remove(Boolean.class);
      this.valueEncoders.put(Date.class, DATE_ENCODER);
      this.objectEncoders.remove(Date.class);
   }

   @Override
   public final ComponentProvider provide(Class type, ObjectEncoder encoder) {
      this.objectEncoders.put(type, encoder);
      this.valueEncoders.remove(type);
      return this;
   }
}
