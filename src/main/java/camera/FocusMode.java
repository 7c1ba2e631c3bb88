/*
 * Base for focus mode settings, which carries an integer mode value.
 */
package camera;

import app.dispatch6.CameraSetting;

public abstract class FocusMode extends CameraSetting {
   public final int modeValue;

   public FocusMode(int modeValue) {
      this.modeValue = modeValue;
   }
}
