/*
 * Wraps an upstream Vf.i_2. collect feeds the upstream into a ComposeHostView built from the
 * downstream collector, key and a mode. A kind of 0 selects mode 0 and every other kind selects
 * mode 1. The suspension marker from upstream is returned as is; any other outcome becomes Unit.
 */
package app.storage;

public final class FilteredFlow implements Vf.i_2 {
   public final int kind;
   public final Vf.i_2 upstream;
   public final String key;

   public FilteredFlow(Vf.i_2 upstream, String key, int kind) {
      this.kind = kind;
      this.upstream = upstream;
      this.key = key;
   }

   @Override
   public final Object collect(Vf.j_2 collector, kotlin.coroutines.Continuation completion) {
      switch(this.kind) {
      case 0: {
         // The ComposeHostView receives each upstream item together with the downstream collector,
         // so the work for kind 0 happens inside it.
         ComposeHostView mapping = new ComposeHostView(collector, this.key, 0);
         Object outcome = this.upstream.collect(mapping, completion);
         // Once upstream finishes, its result is replaced by kotlin.Unit.INSTANCE, and only the suspension
         // marker passes through.
         return outcome != re.a_2.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : outcome;
      }
      // Every kind other than 0, including negative values, takes mode 1.
      default: {
         ComposeHostView mapping = new ComposeHostView(collector, this.key, 1);
         Object outcome = this.upstream.collect(mapping, completion);
         return outcome != re.a_2.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : outcome;
      }
      }
   }
}
