package app.sync;

import com.github.salomonbrys.kodein.TypeReference;

import app.account.ActionDispatcher;
import app.account.LambdaAdapter;
import app.auth2.UploadRepository;
import app.data.sync.UpdateDeviceScheduler;
import app.domain.user.OptionalValue;
import app.log.ClinicLogger;
import app.logging.LoggerFactory;
import app.model.PatientIdentity;
import app.network2.RepositoryHandle;
import app.upload.UploadService;
import com.h43.jalrarix.business.impl.PatientScanUploadManager$special$$inlined$instance$default$5;
import com.h43.jalrarix.business.impl.PatientScanUploadManager$special$$inlined$with$1;

public final class ScanUploadManager implements com.github.salomonbrys.kodein.KodeinAware {
   public final PatientIdentity patient;
   public final com.github.salomonbrys.kodein.Kodein kodein;
   public final ClinicLogger logger;
   public final UpdateDeviceScheduler updateDeviceScheduler;
   public final UploadService uploadService;
   public final RepositoryHandle repositoryHandle;
   public final SyncScheduler syncScheduler;
   public final PatientScanRepository scanRepository;
   public final Xf.e_2 scope;
   public final Md.c_2 upload;

   /**
    * Resolves every dependency from kodein, starts two jobs and builds the upload flow. Any
    * failure is rethrown unchanged, including checked exceptions.
    */
   public ScanUploadManager(PatientIdentity patient, com.github.salomonbrys.kodein.Kodein kodein) {
      try {
         this.patient = patient;
         this.kodein = kodein;
         this.logger = LoggerFactory.getLogger(this);
         this.updateDeviceScheduler = (UpdateDeviceScheduler) kodein.Instance(new TypeReference<UpdateDeviceScheduler>() {}, null);
         this.uploadService = (UploadService) kodein.Instance(new TypeReference<UploadService>() {}, null);
         this.repositoryHandle = (RepositoryHandle) kodein.Instance(new TypeReference<RepositoryHandle>() {}, null);
         this.syncScheduler = (SyncScheduler) kodein.Instance(new TypeReference<SyncScheduler>() {}, null);
         // Unlike the other dependencies, the scan repository is resolved through a kodein context
         // bound to this patient.
         this.scanRepository = (PatientScanRepository) com.github.salomonbrys.kodein.r_2.a(com.github.salomonbrys.kodein.r_2.c(kodein,
               new PatientScanUploadManager$special$$inlined$with$1(), patient),
               new PatientScanUploadManager$special$$inlined$instance$default$5(), null);
         this.scope = Sf.E_2.a(Sf.E_2.d());
         // Both jobs share startScope, a second scope built apart from the one kept in this.scope.
         Xf.e_2 startScope = Sf.E_2.a(Sf.E_2.d());
         this.logger.getClass();
         Sf.E_2.D(startScope, null, 0, new ScanUploadStartJob(this, null), 3);
         Sf.E_2.D(startScope, null, 0, new ScanUploadSyncJob(this, null), 3);
         // Upload events must come from an UploadRepository; the cast fails for any other
         // RepositoryHandle.
         Md.c_2 uploads = ((UploadRepository) this.repositoryHandle).uploadEvents;
         ActionDispatcher dispatcher = new ActionDispatcher(12, this);
         LambdaAdapter mapper = new LambdaAdapter(dispatcher, 2);
         uploads.getClass();
         Wd.A_2 mapped = new Wd.A_2(uploads, mapper, 1);
         Ld.c_2 identity = Sd.c_2.a;
         // bufferSize is checked under that name before either branch uses it.
         int bufferSize = Md.c_2.X;
         Sd.c_2.b(bufferSize, "bufferSize");
         Md.c_2 flattened;
         // A scalar source is unwrapped directly instead of being flattened
         if ((Object) mapped instanceof Td.f_2) {
            Object value = ((Td.f_2) (Object) mapped).call();
            // A null scalar gives Wd.x_2.Y; any other value is wrapped with the identity mapper.
            flattened = value == null ? Wd.x_2.Y : new Wd.m0_2(value, identity);
         } else {
            flattened = new Wd.F_2(mapped, bufferSize);
         }
         OptionalValue initial = new OptionalValue(null);
         // OptionalValue(null) comes first in sources, ahead of the mapped upload events.
         Tg.a_2[] sources = {new Wd.M_2(initial), flattened};
         this.upload = new Wd.c_2(0, sources);
      } catch (Throwable e) {
         throw rethrowUnchecked(e);
      }
   }

   public final com.github.salomonbrys.kodein.Kodein getKodein() {
      return this.kodein;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
      throw (T) e;
   }
}
