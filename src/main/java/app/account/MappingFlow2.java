/*
 * Flow that, when collected, subscribes to a source flow or an array of flows and routes the
 * values through a helper chosen by kind. The kind, source and transform are fixed at
 * construction. collect switches on kind and either builds a FlowStepCollector or a
 * PatientMappingCollector around the downstream collector, or combines several flows with
 * combineInternal. In each case it passes the transform object to that helper. Each branch casts
 * source and transform to the types it expects, so a caller must pair each kind with matching
 * objects.
 */
package app.account;

import app.dispatch2.FlowStepCollector;
import app.flow2.AccountListPresenter;
import app.model.Patient;
import app.status.StatusViewModel;
import app.status.SyncViewModel;
import app.storage.FlowLambda;
import app.storage.PatientMappingCollector;
import app.sync.ScanStore;
import app.viewmodel.PatientInfoViewModel;
import app.viewmodel.ItemListViewModel;
import app.viewmodel.MfaActivationViewModel;
import app.viewmodel.NewOnboardingViewModel;
import app.viewmodel.ScanDetailDoctorViewModel;
import app.viewmodel.ScanDetailGalleryViewModel;

import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel;
import com.h43.jalrarix.pres.viewmodel.impl.RegulatoryLabelViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappingFlow2 implements Flow {

    /**
     * Selects the branch in collect; every value without its own case, including 1 and any
     * negative number, falls to the default branch.
     */
    public final int kind;
    /**
     * A single Flow for most kinds, but a Flow array for kinds 7, 8 and 9, which hand it to
     * combineInternal.
     */
    public final Object source;
    /**
     * Handed to the helper for the chosen kind and cast to that branch's type, for example a
     * DentalLocalRepository for kind 0; a mismatched object throws ClassCastException only when
     * collect runs.
     */
    public final Object transform;

    public MappingFlow2(Object flow, int kind, Object obj) {
        this.kind = kind;
        this.source = flow;
        this.transform = obj;
    }

    /**
     * The actual collecting happens inside the source flow's collect call; this method only builds
     * the intermediate collector and reports how that call ended.
     */
    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {

        switch (this.kind) {

            // Kind 0 is what DentalLocalRepository.observeRange builds: its badge-event flow is
            // collected into a FlowStepCollector that is given both the downstream collector and
            // the repository.
            case 0: {
                FlowStepCollector fVar = new FlowStepCollector(flowCollector, 7, (DentalLocalRepository) transform);
                Object collectResult = ((Flow) source).collect(fVar, continuation);
                // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends and is
                // resumed later; any other result means the source has completed, and the flow
                // reports Unit. Every branch below repeats this check.
                if (collectResult != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult;
            }
            // Kind 2 is the only branch that uses PatientMappingCollector, with a Patient
            // transform, instead of FlowStepCollector.
            case 2: {
                PatientMappingCollector v = new PatientMappingCollector(flowCollector, (Patient) transform, 0);
                Object collectResult3 = ((Flow) source).collect(v, continuation);
                if (collectResult3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult3;
            }
            // Kinds 3 to 6 and 10 to 16 follow kind 0 and differ only in the number given to
            // FlowStepCollector and in the type the transform is cast to.
            case 3: {
                FlowStepCollector fVar3 = new FlowStepCollector(flowCollector, 9, (ScanStore) transform);
                Object collectResult4 = ((Flow) source).collect(fVar3, continuation);
                if (collectResult4 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult4;
            }
            case 4: {
                FlowStepCollector fVar4 = new FlowStepCollector(flowCollector, 10, (AccountListPresenter) transform);
                Object collectResult5 = ((Flow) source).collect(fVar4, continuation);
                if (collectResult5 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult5;
            }
            case 5: {
                FlowStepCollector fVar5 = new FlowStepCollector(flowCollector, 13, (SyncViewModel) transform);
                Object collectResult6 = ((Flow) source).collect(fVar5, continuation);
                if (collectResult6 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult6;
            }
            case 6: {
                FlowStepCollector fVar6 = new FlowStepCollector(flowCollector, 14, (StatusViewModel) transform);
                Object collectResult7 = ((Flow) source).collect(fVar6, continuation);
                if (collectResult7 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult7;
            }
            // Kinds 7 to 9 combine every flow in the array: combine waits until each flow has
            // emitted at least once and then calls the FlowLambda with the latest values whenever
            // any of them emits. The FlowLambda carries the transform, and its third argument
            // differs per kind (6, 7, 8).
            case 7: {
                FlowLambda vVar = new FlowLambda(null, transform, 6);
                // NO_ARRAY is passed as combineInternal's array factory.
                Object merge = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, (Flow[]) source, FlowLambda.NO_ARRAY, vVar, continuation);
                if (merge != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return merge;
            }
            case 8: {
                FlowLambda vVar2 = new FlowLambda(null, transform, 7);
                Object merge2 = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, (Flow[]) source, FlowLambda.NO_ARRAY, vVar2, continuation);
                if (merge2 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return merge2;
            }
            case 9: {
                FlowLambda vVar3 = new FlowLambda(null, transform, 8);
                Object merge3 = kotlinx.coroutines.flow.internal.CombineKt.combineInternal(flowCollector, (Flow[]) source, FlowLambda.NO_ARRAY, vVar3, continuation);
                if (merge3 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return merge3;
            }
            case 10: {
                FlowStepCollector fVar7 = new FlowStepCollector(flowCollector, 19, (ItemListViewModel) transform);
                Object collectResult8 = ((Flow) source).collect(fVar7, continuation);
                if (collectResult8 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult8;
            }
            case 11: {
                FlowStepCollector fVar8 = new FlowStepCollector(flowCollector, 20, (MfaActivationViewModel) transform);
                Object collectResult9 = ((Flow) source).collect(fVar8, continuation);
                if (collectResult9 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult9;
            }
            case 12: {
                FlowStepCollector fVar9 = new FlowStepCollector(flowCollector, 21, (NewOnboardingViewModel) transform);
                Object collectResult10 = ((Flow) source).collect(fVar9, continuation);
                if (collectResult10 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult10;
            }
            case 13: {
                FlowStepCollector fVar10 = new FlowStepCollector(flowCollector, 22, (NotificationCenterViewModel) transform);
                Object collectResult11 = ((Flow) source).collect(fVar10, continuation);
                if (collectResult11 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult11;
            }
            case 14: {
                FlowStepCollector fVar14 = new FlowStepCollector(flowCollector, 23, (PatientInfoViewModel) transform);
                Object collectResult15 = ((Flow) source).collect(fVar14, continuation);
                if (collectResult15 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult15;
            }
            case 15: {
                FlowStepCollector fVar11 = new FlowStepCollector(flowCollector, 24, (RegulatoryLabelViewModel) transform);
                Object collectResult12 = ((Flow) source).collect(fVar11, continuation);
                if (collectResult12 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult12;
            }
            case 16: {
                FlowStepCollector fVar12 = new FlowStepCollector(flowCollector, 25, (ScanDetailDoctorViewModel) transform);
                Object collectResult13 = ((Flow) source).collect(fVar12, continuation);
                if (collectResult13 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult13;
            }
            // The default branch covers every value not listed above and casts the transform to
            // ScanDetailGalleryViewModel.
            default: {
                FlowStepCollector fVar13 = new FlowStepCollector(flowCollector, 26, (ScanDetailGalleryViewModel) transform);
                Object collectResult14 = ((Flow) source).collect(fVar13, continuation);
                if (collectResult14 != CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return Unit.INSTANCE;
                }
                return collectResult14;
            }
        }
    }
}
