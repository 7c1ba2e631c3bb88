/*
 * Streams Java values as JSON through an Android JsonWriter. It serves as the member context that
 * object encoders write into and as the value context that scalar encoders write through.
 * encodeValue picks the JSON shape from the runtime type and recurses into arrays, collections and
 * maps. encodeField writes a name, applies the null-skipping rule and then delegates to
 * encodeValue, and object encoders call back into putObject, putLong and putInt, so nested objects
 * reuse the same writer and tables.
 */
package app.json;

import com.google.firebase.encoders.ObjectEncoderContext;
import app.encoding.ActionHandler;
import app.encoding.BaseEncoder;
import app.encoding.EncodingFailureException;
import app.encoding.FieldKey;
import app.encoding.ValueContext;
import app.encoding.ValueHandler;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonObjectWriter implements ObjectEncoderContext, ValueContext {
   public final boolean active = true;
   public final boolean ignoreNullValues;
   public final JsonWriter writer;
   public final Map objectEncoders;
   public final Map valueEncoders;
   public final ActionHandler fallbackEncoder;

   /**
    * Keeps the passed maps by reference, so types registered in them after construction are seen
    * by later writes.
    */
   public JsonObjectWriter(Writer output, HashMap objectEncoders, HashMap valueEncoders, MapEntryEncoder fallbackEncoder, boolean ignoreNullValues) {
      this.writer = new JsonWriter(output);
      this.objectEncoders = objectEncoders;
      this.valueEncoders = valueEncoders;
      this.fallbackEncoder = fallbackEncoder;
      this.ignoreNullValues = ignoreNullValues;
   }

   /**
    * Writes the name and then the value; JsonWriter accepts a name only inside an open object,
    * which encodeValue opens before calling an object encoder or the fallback.
    */
   @Override
   public final ObjectEncoderContext putLong(FieldKey field, long value) throws IOException {
      String name = field.name;
      this.checkActive();
      JsonWriter writer = this.writer;
      writer.name(name);
      this.checkActive();
      writer.value(value);
      return this;
   }

   @Override
   public final ObjectEncoderContext putInt(FieldKey field, int value) throws IOException {
      String name = field.name;
      this.checkActive();
      JsonWriter writer = this.writer;
      writer.name(name);
      this.checkActive();
      writer.value((long)value);
      return this;
   }

   @Override
   public final ObjectEncoderContext putObject(FieldKey field, Object value) throws IOException {
      this.encodeField(field.name, value);
      return this;
   }

   /**
    * Writes a bare value with no name; ScalarEncoder calls this and writeBoolean, so the value
    * lands wherever the writer stands, in an array slot or after a name.
    */
   @Override
   public final ValueContext writeString(String value) throws IOException {
      this.checkActive();
      JsonWriter writer = this.writer;
      writer.value(value);
      return this;
   }

   @Override
   public final ValueContext writeBoolean(boolean value) throws IOException {
      this.checkActive();
      JsonWriter writer = this.writer;
      writer.value(value);
      return this;
   }

   /**
    * Tests in a fixed order: null, Number, arrays, Collection, Map, then exact-class lookups in
    * objectEncoders and valueEncoders, then Enum, then the fallback. Because the instanceof checks
    * come first, an encoder registered for a Number or Map class is never reached for such a
    * value.
    */
   public final JsonObjectWriter encodeValue(Object value) throws IOException {
      JsonWriter writer = this.writer;
      if (value == null) {
         writer.nullValue();
         return this;
      } else if (value instanceof Number) {
         writer.value((Number)value);
         return this;
      } else if (value.getClass().isArray()) {
         // A byte array becomes one Base64 string rather than a JSON array; flag 2 is
         // Base64.NO_WRAP, so the string has no line breaks.
         if (value instanceof byte[]) {
            byte[] bytes = (byte[])value;
            this.checkActive();
            writer.value(Base64.encodeToString(bytes, 2));
            return this;
         } else {
            writer.beginArray();
            if (value instanceof int[]) {
               int[] ints = (int[])value;
               int length = ints.length;

               for(int i = 0; i < length; ++i) {
                  writer.value((long)ints[i]);
               }
            } else if (value instanceof long[]) {
               long[] longs = (long[])value;
               int length = longs.length;

               for(int i = 0; i < length; ++i) {
                  long item = longs[i];
                  this.checkActive();
                  writer.value(item);
               }
            } else if (value instanceof double[]) {
               double[] doubles = (double[])value;
               int length = doubles.length;

               for(int i = 0; i < length; ++i) {
                  writer.value(doubles[i]);
               }
            } else if (value instanceof boolean[]) {
               boolean[] flags = (boolean[])value;
               int length = flags.length;

               for(int i = 0; i < length; ++i) {
                  writer.value(flags[i]);
               }
            } else if (value instanceof Number[]) {
               Number[] numbers = (Number[])value;
               int length = numbers.length;

               for(int i = 0; i < length; ++i) {
                  this.encodeValue(numbers[i]);
               }
            } else {
               // Any other array, nested ones included, is taken as Object[] and each element
               // recurses; for example an int[][] {{1,2},{3}} writes [[1,2],[3]].
               Object[] items = (Object[])value;
               int length = items.length;

               for(int i = 0; i < length; ++i) {
                  this.encodeValue(items[i]);
               }
            }

            writer.endArray();
            return this;
         }
      } else if (value instanceof Collection) {
         Collection collection = (Collection)value;
         writer.beginArray();
         Iterator items = collection.iterator();

         while(items.hasNext()) {
            this.encodeValue(items.next());
         }

         writer.endArray();
         return this;
      } else if (value instanceof Map) {
         Map map = (Map)value;
         writer.beginObject();
         Iterator entries = map.entrySet().iterator();

         while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Object key = entry.getKey();

            // Keys must be Strings; a non-String key fails the cast and is reported as
            // EncodingFailureException naming the key and its class. Members follow the map's
            // iteration order.
            try {
               this.encodeField((String)key, entry.getValue());
            } catch (ClassCastException e) {
               throw new EncodingFailureException(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", key, key.getClass()), e);
            }
         }

         writer.endObject();
         return this;
      } else {
         // Lookup uses the exact runtime class, so an encoder registered for a superclass or
         // interface does not match a subclass instance. The braces are opened and closed here,
         // and the encoder writes only the members.
         Class type = value.getClass();
         BaseEncoder objectEncoder = (ActionHandler)this.objectEncoders.get(type);
         if (objectEncoder != null) {
            writer.beginObject();
            objectEncoder.encode(value, this);
            writer.endObject();
            return this;
         } else {
            Class valueType = value.getClass();
            BaseEncoder valueEncoder = (ValueHandler)this.valueEncoders.get(valueType);
            if (valueEncoder != null) {
               valueEncoder.encode(value, this);
               return this;
            } else if (value instanceof Enum) {
               String name = ((Enum)value).name();
               this.checkActive();
               writer.value(name);
               return this;
            } else {
               // The fallback is wrapped in braces like an object encoder; UNSUPPORTED_ENCODER
               // throws EncodingFailureException instead of writing.
               writer.beginObject();
               this.fallbackEncoder.encode(value, this);
               writer.endObject();
               return this;
            }
         }
      }
   }

   /**
    * With ignoreNullValues set, a null value writes neither the name nor a value; otherwise the
    * name is always written, followed by null or the encoded value. For name "a" and value null,
    * the first mode writes nothing and the second writes "a":null.
    */
   public final JsonObjectWriter encodeField(String name, Object value) throws IOException {
      boolean ignoreNulls = this.ignoreNullValues;
      JsonWriter writer = this.writer;
      if (ignoreNulls) {
         if (value != null) {
            this.checkActive();
            writer.name(name);
            this.encodeValue(value);
         }

         return this;
      } else {
         this.checkActive();
         writer.name(name);
         if (value == null) {
            writer.nullValue();
         } else {
            this.encodeValue(value);
         }

         return this;
      }
   }

   /**
    * Throws IllegalStateException when active is false; active is fixed at true here, so the call
    * passes.
    */
   public final void checkActive() {
      if (!this.active) {
         throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
      }
   }
}
