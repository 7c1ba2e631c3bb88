/*
 * Five shared mode instances with no fields; equals is not overridden, so each compares equal only
 * to itself, and all print "SimpleScanMode" from the inherited toString.
 */
package app.tutorial2;

public final class SimpleScanMode extends ModeBase {
   public static final SimpleScanMode modeA = new SimpleScanMode();
   public static final SimpleScanMode modeB = new SimpleScanMode();
   public static final SimpleScanMode modeC = new SimpleScanMode();
   public static final SimpleScanMode modeD = new SimpleScanMode();
   public static final SimpleScanMode modeE = new SimpleScanMode();
}
