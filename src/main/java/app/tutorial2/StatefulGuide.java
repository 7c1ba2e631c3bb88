/*
 * Abstract toggleable step sequence that also reports whether it is flagged.
 */
package app.tutorial2;

public abstract class StatefulGuide extends SequenceBase {
   public abstract boolean isFlagged();
}
