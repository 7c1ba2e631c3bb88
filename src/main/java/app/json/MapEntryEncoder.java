/*
 * Object encoder selected by kind. Kind 1 writes a Map.Entry as an object with key and value
 * members, and every other kind rejects the value with EncodingFailureException naming its
 * canonical class.
 */
package app.json;

import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ObjectEncoder;
import app.encoding.EncodingFailureException;
import app.encoding.fields.EntryFields;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements ObjectEncoder {
   public final int kind;

   public MapEntryEncoder(int kind) {
      this.kind = kind;
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      switch(this.kind) {
      case 0:
         throw new EncodingFailureException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      // Both members go through putObject, so on JsonObjectWriter a null key or value follows its
      // ignoreNullValues rule; a value that is not a Map.Entry fails the cast with
      // ClassCastException.
      case 1:
         Map.Entry entry = (Map.Entry)value;
         ObjectEncoderContext encoderContext = (ObjectEncoderContext)context;
         Object key = entry.getKey();
         encoderContext.putObject(EntryFields.KEY, key);
         encoderContext.putObject(EntryFields.VALUE, entry.getValue());
         break;
      default:
         throw new EncodingFailureException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
      }

   }
}
