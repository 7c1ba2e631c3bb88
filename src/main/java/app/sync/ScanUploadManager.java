/*
 * Coordinates uploads for one patient. The constructor resolves its collaborators from Kodein,
 * including an UploadStateMachine looked up with this patient, and starts two background jobs. It
 * then builds the upload Flowable, which first emits an empty Optional2 and then follows the
 * publisher produced for the newest item of the repository's uploadEvents. Any throwable raised
 * during construction is rethrown unchanged, and no checked exceptions are declared.
 */
package app.sync;

import com.github.salomonbrys.kodein.TypeReference;

import app.account.ActionDispatcher;
import app.account.LambdaAdapter;
import app.auth2.UploadRepository;
import app.data.sync.UpdateDeviceScheduler;
import app.domain.user.Optional2;
import app.logging.ClinicLogger;
import app.logging.ClinicLoggerFactory;
import app.model.PatientIdentity;
import app.upload.UploadService;
import com.h43.jalrarix.business.impl.PatientScanUploadManager$special$$inlined$instance$default$5;
import com.h43.jalrarix.business.impl.PatientScanUploadManager$special$$inlined$with$1;
import coroutines.CoroutineLauncher;
import com.github.salomonbrys.kodein.KodeinAwareKt;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.internal.functions.Functions;
import io.reactivex.rxjava3.internal.functions.ObjectHelper;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableConcatArray;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableEmpty;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableJust;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableMap;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableScalarXMap;
import io.reactivex.rxjava3.internal.operators.flowable.FlowableSwitchMap;
import io.reactivex.rxjava3.operators.ScalarSupplier;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.SupervisorKt;
import org.reactivestreams.Publisher;

public final class ScanUploadManager implements com.github.salomonbrys.kodein.KodeinAware {
   public final PatientIdentity patient;
   public final com.github.salomonbrys.kodein.Kodein kodein;
   public final ClinicLogger logger;
   public final UpdateDeviceScheduler updateDeviceScheduler;
   public final UploadService uploadService;
   public final UploadRepository repositoryHandle;
   public final AlarmScheduler syncScheduler;
   public final UploadStateMachine scanRepository;
   public final CoroutineScope scope;
   public final Flowable upload;

   public ScanUploadManager(PatientIdentity patient, com.github.salomonbrys.kodein.Kodein kodein) {
      // Everything runs inside one try block so that a throwable from any lookup or launch reaches
      // rethrowUnchecked.
      try {
         this.patient = patient;
         this.kodein = kodein;
         this.logger = ClinicLoggerFactory.INSTANCE.create(this);
         // Each collaborator is looked up by its generic type through an anonymous TypeReference
         // subclass, which keeps the type argument at runtime, with null as the second argument.
         this.updateDeviceScheduler = (UpdateDeviceScheduler) kodein.Instance(new TypeReference<UpdateDeviceScheduler>() {}, null);
         this.uploadService = (UploadService) kodein.Instance(new TypeReference<UploadService>() {}, null);
         this.repositoryHandle = (UploadRepository) kodein.Instance(new TypeReference<UploadRepository>() {}, null);
         this.syncScheduler = (AlarmScheduler) kodein.Instance(new TypeReference<AlarmScheduler>() {}, null);
         // The lookup goes through With(kodein, ..., patient), so this patient is the context
         // argument for resolving the state machine.
         this.scanRepository = (UploadStateMachine) KodeinAwareKt.Instance(KodeinAwareKt.With(kodein,
               new PatientScanUploadManager$special$$inlined$with$1(), patient),
               new PatientScanUploadManager$special$$inlined$instance$default$5(), null);
         // scope is kept on the instance. The two start jobs run in a separate SupervisorJob scope
         // that is not stored, where a failure in one job does not cancel the other.
         this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
         CoroutineScope startScope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null));
         this.logger.getClass();
         // ScanUploadStartJob and then ScanUploadSyncJob are launched here from the constructor,
         // each given this manager.
         CoroutineLauncher.launch(startScope, null, 0, new ScanUploadStartJob(this, null), 3);
         CoroutineLauncher.launch(startScope, null, 0, new ScanUploadSyncJob(this, null), 3);
         Flowable uploads = ((UploadRepository) this.repositoryHandle).uploadEvents;
         // ActionDispatcher, wrapped in LambdaAdapter, maps each upload event. Because the
         // switchMap below uses identity, each mapped value must be a Publisher.
         ActionDispatcher dispatcher = new ActionDispatcher(12, this);
         LambdaAdapter mapper = new LambdaAdapter(dispatcher, 2);
         // Dereferencing uploads makes a null uploadEvents fail here with a NullPointerException.
         uploads.getClass();
         FlowableMap mapped = new FlowableMap(uploads, mapper::apply);
         Function identity = Functions.identity();
         int bufferSize = Flowable.bufferSize();
         // switchMap needs a positive prefetch size, so Flowable.bufferSize() is checked before
         // use.
         ObjectHelper.verifyPositive(bufferSize, "bufferSize");
         Flowable flattened;
         // A scalar source is unwrapped directly instead of being flattened
         if ((Object) mapped instanceof ScalarSupplier) {
            Object value = ((ScalarSupplier) (Object) mapped).get();
            flattened = value == null ? FlowableEmpty.INSTANCE : FlowableScalarXMap.scalarXMap(value, identity);
         } else {
            // switchMap subscribes to the newest mapped publisher and cancels the previous one.
            // Passing false means errors are not delayed.
            flattened = new FlowableSwitchMap(mapped, identity, bufferSize, false);
         }
         // An Optional2 holding null is emitted first, so subscribers get an initial empty value
         // before any upload event arrives.
         Optional2 initial = new Optional2(null);
         Publisher[] sources = {new FlowableJust(initial), flattened};
         // FlowableConcatArray subscribes to flattened only after the initial item completes.
         // Passing false stops the stream at the first error.
         this.upload = new FlowableConcatArray(sources, false);
      } catch (Throwable e) {
         // rethrowUnchecked never returns normally. The surrounding throw only marks this path as
         // ending, so the final fields count as assigned.
         throw rethrowUnchecked(e);
      }
   }

   /**
    * Returns the container that was passed to the constructor, as KodeinAware requires.
    */
   public final com.github.salomonbrys.kodein.Kodein getKodein() {
      return this.kodein;
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
      // At the call site T is inferred as RuntimeException, so the unchecked cast lets a checked
      // exception escape without a throws clause.
      throw (T) e;
   }
}
