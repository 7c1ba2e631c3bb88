package app.storage;

import app.network2.AppVersionSource;

import com.h43.jalrarix.business.AppVersionStatusStore$special$$inlined$instance$1;
import com.h43.jalrarix.business.AppVersionStatusStore$special$$inlined$instance$2;

public final class AppVersionStatusStore implements com.github.salomonbrys.kodein.j_2 {
   public final com.github.salomonbrys.kodein.i_2 kodein;
   public final qe.j_2 context;
   public final d6.a_2 logger;
   public final AppVersionSource localSource;
   public final AppVersionSource remoteSource;

   /**
    * Both version sources are resolved in the constructor, so their bindings must already exist.
    */
   public AppVersionStatusStore(j6.d_2 kodein) {
      bg.c_2 ioDispatcher = Sf.O_2.b;
      this.kodein = kodein;
      this.context = ioDispatcher;
      this.logger = dc.b_2.a(this);
      // The same type is fetched twice, under the tags "local" and "remote". Swapping the tags
      // swaps which source each field holds.
      this.localSource = (AppVersionSource)kodein.i(new AppVersionStatusStore$special$$inlined$instance$1(), "local");
      this.remoteSource = (AppVersionSource)kodein.i(new AppVersionStatusStore$special$$inlined$instance$2(), "remote");
   }

   @Override
   public final com.github.salomonbrys.kodein.i_2 x0() {
      return this.kodein;
   }
}
