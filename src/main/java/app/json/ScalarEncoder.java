/*
 * Value encoder that writes a bare JSON scalar: kind 0 casts to String and calls writeString, and
 * any other kind casts to Boolean and calls writeBoolean.
 */
package app.json;

import app.encoding.ValueContext;
import app.encoding.ValueHandler;

import java.io.IOException;

public final class ScalarEncoder implements ValueHandler {
   public final int kind;

   public ScalarEncoder(int kind) {
      this.kind = kind;
   }

   @Override
   public final void encode(Object value, Object context) throws IOException {
      switch(this.kind) {
      case 0:
         String text = (String)value;
         ((ValueContext)context).writeString(text);
         break;
      default:
         Boolean flag = (Boolean)value;
         ((ValueContext)context).writeBoolean(flag);
      }

   }
}
