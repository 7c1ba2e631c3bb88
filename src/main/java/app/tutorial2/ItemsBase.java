/*
 * Guide state whose buildSteps always yields an immutable one-element list holding an IndexMove
 * for its fixed code.
 */
package app.tutorial2;

import java.util.Collections;
import java.util.List;

public abstract class ItemsBase extends StatefulGuide {
   public final int code;

   public ItemsBase(int code) {
      this.code = code;
   }

   @Override
   public final List buildSteps() {
      return Collections.singletonList(new IndexMove(this.code));
   }
}
