/*
 * Move that carries only an integer index, set once at construction.
 */
package app.tutorial2;

public final class IndexMove extends MoveBase {
   public final int index;

   public IndexMove(int index) {
      super();
      this.index = index;
   }
}
