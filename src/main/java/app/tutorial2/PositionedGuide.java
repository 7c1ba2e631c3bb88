/*
 * Abstract guide step that holds a list of float positions, an index and a ScanMode, all fixed at
 * construction; getStatus returns that mode unless a subclass overrides it.
 */
package app.tutorial2;

import java.util.List;

import app.scan.ScanMode;

public abstract class PositionedGuide extends GuideNodeBase {
   public final int index;
   public final List<Float> positions;
   public final ScanMode status;

   public PositionedGuide(List<Float> positions, int index, ScanMode status) {
      super();
      this.positions = positions;
      this.index = index;
      this.status = status;
   }

   public ScanMode getStatus() {
      return this.status;
   }
}
