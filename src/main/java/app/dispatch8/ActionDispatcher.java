package app.dispatch8;

import app.dispatch2.KeyCodes;
import app.dispatch2.KeyRemapper;

import app.ui.notifications.Listener;
import app.ui.notifications.NotificationsPresenter;

import control.Stoppable;

import cell.CellEventListener;

import modules.ModuleBundle;
import modules.ModuleHolder;
import modules.ModuleScope;
import modules.Parameterizer;

import deps.Dependency;

import callable.CallableBinder;
import callable.ClassTypeBinder;
import callable.GetterBinder;
import callable.InnerTypeBinder;
import callable.PropertyBinder;
import callable.PropertyVisitorBinder;
import callable.SetterBinder;
import callable.TypeContext;
import callable.UnsupportedTypeException;

import timing.RateLimiter;

import app.database.migrations.AdvancedModeMigration;

import app.video.VideoItemListener;

import descriptor.CallableDescriptor;
import descriptor.ClassDescriptor;
import descriptor.ClassLiteralElement;
import descriptor.ConstructorDescriptor;
import descriptor.ElementVisitor;
import descriptor.EnumEntryElement;
import descriptor.PackageVisitable;
import descriptor.PropertyElement;
import descriptor.SetterElement;
import descriptor.TypeParameterElement;

import descriptorimpl.ReceiverParameter;
import descriptorimpl.SyntheticDescriptor;
import descriptorimpl.TruncationMode;
import descriptorimpl.ValueParameterElement;

import coroutines.CoroutineLauncher;

import contracts.GuardianPatientListView;
import contracts.PrescanContractView;

import app.flow2.ActivityDisplayJob;
import app.flow2.GuardianPatientListPresenter;
import app.flow2.PatientIdArgumentMapper;
import app.flow2.PrescanPresenterImpl;
import app.flow2.PrescanVideoCoroutine;
import app.flow2.MessagePresenterImpl;

import flow.EventChannel;

import futures.FutureCallback;
import futures.ResultFuture;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.e1_2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.h43.jalrarix.ui.home.HomeActivity;
import com.h43.jalrarix.ui.message.MessageDoctorActivity;
import com.h43.jalrarix.ui.message.MessageFragment;
import com.h43.jalrarix.ui.message.QuickReplyActivity;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;
import com.h43.jalrarix.ui.patientlist.GuardianPatientListActivity;
import com.h43.jalrarix.ui.picture.DrawOnPictureActivity;
import com.h43.jalrarix.ui.prescan.PrescanActivity;

import app.events.GeneralInfo;
import app.events.NavRoute;
import app.events.ScanInfo;

import checks.Checks;
import app.util3.CommonUtils;

import app.dispatch6.IntentExtras;

import app.viewmodel.DrawOnPictureViewModel;
import app.viewmodel.EmitCircleShapeContinuation;
import app.viewmodel.EventHistoryViewModel;
import app.viewmodel.LoadingStateJob;
import app.viewmodel.MessageDoctorViewModel;
import app.viewmodel.PenStateEmitter;
import app.viewmodel.PublishMapSuspend;
import app.viewmodel.PublishNotificationCountLambda;
import app.viewmodel.RectangleEmitCoroutine;
import app.viewmodel.ReviewViewModel;
import app.viewmodel.ScanStepsEmitJob;
import app.viewmodel.SyncCoroutine;
import app.viewmodel.TextStateEmitter;

import agenda.item.ListItem;
import agenda.item.NotificationItem;
import agenda.item.PatientItem;

import app.media3.PrescanStepType;
import app.media3.ScanboxProDevice;
import app.media3.ScanboxProState;
import app.media3.VideoUrl;
import app.media3.YoutubeUrl;

import analytics.AnalyticsEventTracker;

import app.home.HomeLaunchExtras;

import app.ui3.BaseActivity2;
import app.ui3.IntentExtrasAction;

import filters.PatientListFilterItem;
import filters.PatientListSortItem;

import view2.SystemInsets;
import view2.ViewListener;
import view2.ViewSupport;

import reset.Resettable;

import sync.Lockable;

import http.HttpRequest;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.Lock;

import core.UnitMarker;

import requests.RequestState;
import requests.Writer;
import args.ArgsBuilder;
import counter.ScanCounter;
import chain.ChainedFuture;
import viewref.ViewRef;
import keymap.KeyMapper;
import keymatch.KeyMatcher;
import tracing.ScreenCompanion;
import tracing.Tracer;
import encoding.Encoder;
import binding.ContextBinder;
import contextual.ContextHolder;
import messages.MessageDoctorCompanion;
import util.Ordinals;

/**
 * One object serves many unrelated callback roles. `kind` picks the branch in the methods that
 * switch on it (updateMessageFlag, updateMessageRange, toString). `target` holds whatever object a
 * given callback works on. Each method casts `target` to the type it expects, so calling a method
 * on an instance built around another target throws ClassCastException.
 */
public class ActionDispatcher implements KeyRemapper, ViewListener, e1_2, Listener, Resettable, Stoppable, CellEventListener, Lockable, FutureCallback, VideoItemListener, ElementVisitor {
    public static volatile ActionDispatcher sharedInstance;
    public final int kind;
    public Object target;

    public ActionDispatcher(int i11, Object target2) {
        this.kind = i11;
        this.target = target2;
    }

    /**
     * `target` stays null and the flag is ignored, so only methods that never read `target` work
     * on this instance.
     */
    public ActionDispatcher(int i11, boolean z11) {
        this.kind = i11;
    }

    public ActionDispatcher(Context context) {
        this.kind = 22;
        ContextHolder contextHolder = new ContextHolder(context);
        this.target = contextHolder;
    }

    /**
     * Kind 28 gets a RateLimiter built with 500. Every other kind gets an empty HashSet.
     */
    public ActionDispatcher(int i11) {
        this.kind = i11;
        switch (i11) {
            case 28:
                this.target = new RateLimiter(500L);
                return;
            default:
                this.target = new HashSet<>();
                return;
        }
    }

    /**
     * The builder's values are copied into a new array, so later additions to the builder are not
     * seen. toString reads the copy as name/value pairs.
     */
    public ActionDispatcher(ArgsBuilder argsBuilder) {
        this.kind = 10;
        ArrayList values = argsBuilder.values;
        this.target = (String[]) values.toArray(new String[values.size()]);
    }

    public ActionDispatcher(TextView textView) {
        this.kind = 24;
        Checks.checkNotNull("textView cannot be null", textView);
        this.target = new ViewRef(textView);
    }

    /**
     * Only the presenter is kept; the list item and patient item are not stored.
     */
    public ActionDispatcher(NotificationsPresenter notificationsPresenter, ListItem listItem, PatientItem patientItem) {
        this.kind = 9;
        this.target = notificationsPresenter;
    }

    // The list is expected to be empty; any element is rejected.
    public static void requireEmpty(List list) {
        Iterator it = list.iterator();
        if (it.hasNext()) {
            CommonUtils.checkIsNull(it.next());
            throw null;
        }
    }

    @Override
    public void onItemClick(PrescanStepType prescanStepType) {
        PrescanActivity prescanActivity = (PrescanActivity) this.target;
        if (prescanStepType.equals(ScanboxProState.STATE_1)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxSetupLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_2)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxProSetupLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_13)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxTutorialLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType instanceof ScanboxProDevice) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "ScanBoxProTutorialLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_3)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "WashHandsLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_4)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "CleanCRTubeLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_6)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "NoCRScanTutorialLaunchedFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_5)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "PhotoScanTutoFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (prescanStepType.equals(ScanboxProState.STATE_15)) {
            int requestCode = PrescanActivity.REQUEST_CODE;
            AnalyticsEventTracker.notifyClick("PreScan", "VideoScanTutoFromPreScan", "Click", prescanActivity.getPatientInfo().patientId);
        } else if (!(prescanStepType instanceof YoutubeUrl) && !(prescanStepType instanceof VideoUrl) && !prescanStepType.equals(ScanboxProState.STATE_7) && !prescanStepType.equals(ScanboxProState.STATE_8)
                && !prescanStepType.equals(ScanboxProState.STATE_9) && !prescanStepType.equals(ScanboxProState.STATE_10) && !prescanStepType.equals(ScanboxProState.STATE_11) && !prescanStepType.equals(ScanboxProState.STATE_12)) {
            prescanStepType.equals(ScanboxProState.STATE_14);
        }
        // The presenter's view is cast to BaseActivity2, so it must be an activity of that type.
        PrescanPresenterImpl presenter = prescanActivity.getPresenter();
        PrescanContractView view = (PrescanContractView) presenter.view;
        PrescanVideoCoroutine prescanVideoCoroutine = new PrescanVideoCoroutine(prescanStepType, presenter, null);
        ((BaseActivity2) view).launchWhenStarted(prescanVideoCoroutine);
    }

    @Override
    public Object visitAnnotationValue(ClassDescriptor classDescriptor, Object obj) {
        return null;
    }

    @Override
    public Object visitFunction(ConstructorDescriptor constructorDescriptor, Object obj) {
        return visitTypeAlias(constructorDescriptor, obj);
    }

    @Override
    public Object visitProperty(PropertyElement propertyElement, Object obj) {
        UnitMarker unit = (UnitMarker) obj;
        // Counts receivers, 0 to 2. Mutable properties map 0/1/2 to ClassTypeBinder,
        // InnerTypeBinder and PropertyVisitorBinder. Read-only ones map to PropertyBinder,
        // GetterBinder and SetterBinder. A property with both a dispatch and an extension receiver
        // counts 2, so a read-only one gets a SetterBinder.
        int i11 = (propertyElement.getDispatchReceiver() != null ? 1 : 0) + (propertyElement.getExtensionReceiver() != null ? 1 : 0);
        boolean isMutable = propertyElement.isMutable();
        TypeContext typeContext = (TypeContext) this.target;
        if (isMutable) {
            if (i11 == 0) {
                return new ClassTypeBinder(typeContext, propertyElement);
            }
            if (i11 == 1) {
                return new InnerTypeBinder(typeContext, propertyElement);
            }
            if (i11 == 2) {
                return new PropertyVisitorBinder(typeContext, propertyElement);
            }
        } else {
            if (i11 == 0) {
                return new PropertyBinder(typeContext, propertyElement);
            }
            if (i11 == 1) {
                return new GetterBinder(typeContext, propertyElement);
            }
            if (i11 == 2) {
                return new SetterBinder(typeContext, propertyElement);
            }
        }
        throw new UnsupportedTypeException("Unsupported property: " + propertyElement);
    }

    @Override
    public void onRecordRemoved(int i11) {
        ((NotificationsPresenter) this.target).view.removeAt(i11);
    }

    @Override
    public void openHome() {
        // The presenter's view is expected to be the GuardianPatientListActivity itself.
        GuardianPatientListActivity activity = (GuardianPatientListActivity) (GuardianPatientListView) ((GuardianPatientListActivity) this.target).getPresenter().view;
        int patientId = activity.getPatientId();
        HomeLaunchExtras homeLaunchExtras = HomeLaunchExtras.DEFAULT;
        IntentExtrasAction intentExtrasAction = new IntentExtrasAction(false, homeLaunchExtras, 1);
        Intent intent = new Intent(activity, HomeActivity.class);
        // The patient id goes in its own extra; the user id extra is always Integer.MIN_VALUE
        // here.
        intent.putExtra("DMConnectedPatientActivity_UserId", Integer.MIN_VALUE);
        IntentExtras.putPatientId(patientId, intent);
        // The extras action runs before startActivity so its changes are part of the launched
        // intent.
        intentExtrasAction.invoke(intent);
        activity.startActivity(intent);
    }

    public void sendPayload(HttpRequest httpRequest, byte[] bArr) {
        Tracer.begin();
        try {
            // The path gets a leading slash. With a payload, the encoded bytes become the query
            // string, e.g. path "status" gives "/status?<encoded>". A null payload sends just
            // "/status" and leaves `hasPayload` as it was.
            String str = "/" + ((RequestState) this.target).config.path;
            if (bArr != null) {
                ((RequestState) this.target).hasPayload = true;
                str = str + "?" + Encoder.codec.encode(bArr);
            }
            // Writes on the shared session are serialized on its lock so concurrent requests do
            // not interleave.
            synchronized (((RequestState) this.target).session.lock) {
                Writer.write(((RequestState) this.target).session, httpRequest, str);
            }
        } catch (Throwable th2) {
            // A failure while checking the tracer is attached as suppressed, so the original
            // exception is the one that propagates.
            try {
                Tracer.current.getClass();
            } catch (Throwable th4) {
                th2.addSuppressed(th4);
            }
            throw th2;
        }
        Tracer.current.getClass();
    }

    @Override
    public void onSortSelected(PatientListSortItem patientListSortItem) {
    }

    @Override
    public Object visitTypeParameter(TypeParameterElement typeParameterElement, Object obj) {
        return null;
    }

    @Override
    public void onTextChanged(String str) {
        ReviewViewModel viewModel = ((QuickReplyActivity) this.target).getViewModel();
        // The query is stored before the launch so the job started right after can read it. Each
        // text change starts a new job; earlier ones are not cancelled here.
        viewModel.lastQuery = str;
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new ScanStepsEmitJob(viewModel, null), 3);
    }

    @Override
    public Object visitPackage(PackageVisitable packageVisitable, Object obj) {
        return null;
    }

    public void onToolSelected(int i11) {
        // Indices 0 to 4 launch the pen, circle, rectangle, text and loading-state jobs in that
        // order. Any other index does nothing.
        int index = Ordinals.indexOf(i11);
        DrawOnPictureActivity activity = (DrawOnPictureActivity) this.target;
        if (index != 0) {
            if (index != 1) {
                if (index != 2) {
                    if (index != 3) {
                        if (index == 4) {
                            DrawOnPictureViewModel viewModel = activity.getViewModel();
                            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new LoadingStateJob(viewModel, null), 3);
                        }
                    } else {
                        DrawOnPictureViewModel viewModel = activity.getViewModel();
                        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new TextStateEmitter(viewModel, null), 3);
                    }
                } else {
                    DrawOnPictureViewModel viewModel = activity.getViewModel();
                    CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new RectangleEmitCoroutine(viewModel, null), 3);
                }
            } else {
                DrawOnPictureViewModel viewModel = activity.getViewModel();
                CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new EmitCircleShapeContinuation(viewModel, null), 3);
            }
        } else {
            DrawOnPictureViewModel viewModel = activity.getViewModel();
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PenStateEmitter(viewModel, null), 3);
        }
    }

    public void onPatientInfoAction(NavRoute navRoute) {
        PatientInfoActivity patientInfoActivity = (PatientInfoActivity) this.target;
        EventHistoryViewModel viewModel = patientInfoActivity.getViewModel();
        HashMap hashMap = viewModel.expandedStates;
        // The stored flag is the inverse of the item's current `expanded`: a scan shown expanded
        // becomes false. Scans are keyed by scanId, general info by `noSelectionId`, and other
        // routes are ignored.
        if (navRoute instanceof ScanInfo) {
            ScanInfo scanInfo = (ScanInfo) navRoute;
            hashMap.put(scanInfo.scanId, Boolean.valueOf(scanInfo.expanded ^ true));
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PublishNotificationCountLambda(viewModel, scanInfo, null), 3);
        } else if (navRoute instanceof GeneralInfo) {
            GeneralInfo generalInfo = (GeneralInfo) navRoute;
            hashMap.put(viewModel.noSelectionId, Boolean.valueOf(generalInfo.expanded ^ true));
            CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new PublishMapSuspend(viewModel, null), 3);
        }
    }

    @Override
    public Object createSnapshot() {
        // The holder's seven fields are cast into a new bundle; a field of another type throws
        // ClassCastException.
        ModuleHolder moduleHolder = (ModuleHolder) this.target;
        ModuleBundle moduleBundle = new ModuleBundle((Dependency) moduleHolder.first, (Dependency) moduleHolder.second, (Dependency) moduleHolder.third, (Dependency) moduleHolder.fourth, (ModuleScope) moduleHolder.config, (Parameterizer) moduleHolder.parameterizer, (ContextBinder) moduleHolder.context);
        return moduleBundle;
    }

    public void updateMessageFlag(long j11, boolean z11) {
        // Kind 3 updates the activity view model's `itemsState` with flag mode 7. Every other kind
        // treats `target` as a MessageFragment and updates its presenter's `dispatcher` with mode
        // 4.
        switch (this.kind) {
            case 3:
                {
                    MessageDoctorCompanion companion = MessageDoctorActivity.COMPANION;
                    MessageDoctorActivity activity = (MessageDoctorActivity) this.target;
                    // getClass() on the binding throws NullPointerException if it is null, so the
                    // update fails before touching any state.
                    activity.getBinding().getClass();
                    MessageDoctorViewModel viewModel = activity.getViewModel();
                    Long valueOf = Long.valueOf(j11);
                    AdvancedModeMigration advancedModeMigration = new AdvancedModeMigration(z11, 7);
                    EventChannel channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        channel = viewModel.itemsState;
                        value = channel.getValue();
                        Map map = (Map) value;
                        Object entry = advancedModeMigration.invoke(map.get(valueOf));
                        if (map.isEmpty()) {
                            updated = Collections.singletonMap(valueOf, entry);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(map);
                            copy.put(valueOf, entry);
                            updated = copy;
                        }
                    } while (!channel.compareAndSet(value, updated));
                    return;
                }
            default:
                {
                    ScreenCompanion companion = MessageFragment.COMPANION;
                    MessageFragment fragment = (MessageFragment) this.target;
                    fragment.getBinding().getClass();
                    MessagePresenterImpl presenter = fragment.getPresenter();
                    Long valueOf = Long.valueOf(j11);
                    AdvancedModeMigration advancedModeMigration = new AdvancedModeMigration(z11, 4);
                    EventChannel channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        channel = presenter.dispatcher;
                        value = channel.getValue();
                        Map map = (Map) value;
                        Object entry = advancedModeMigration.invoke(map.get(valueOf));
                        if (map.isEmpty()) {
                            updated = Collections.singletonMap(valueOf, entry);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(map);
                            copy.put(valueOf, entry);
                            updated = copy;
                        }
                    } while (!channel.compareAndSet(value, updated));
                    return;
                }
        }
    }

    public void updateMessageRange(long j11, int i11, int i12) {
        // Same kind split as updateMessageFlag: kind 3 writes to the activity's `itemsState`, any
        // other kind to the fragment presenter's `dispatcher`. The trailing mapper argument is 1
        // for the activity and 0 for the fragment.
        switch (this.kind) {
            case 3:
                {
                    MessageDoctorViewModel viewModel = ((MessageDoctorActivity) this.target).getViewModel();
                    Long valueOf = Long.valueOf(j11);
                    PatientIdArgumentMapper patientIdArgumentMapper = new PatientIdArgumentMapper(i11, i12, 1);
                    EventChannel channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        channel = viewModel.itemsState;
                        value = channel.getValue();
                        Map map = (Map) value;
                        Object entry = patientIdArgumentMapper.invoke(map.get(valueOf));
                        if (map.isEmpty()) {
                            updated = Collections.singletonMap(valueOf, entry);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(map);
                            copy.put(valueOf, entry);
                            updated = copy;
                        }
                    } while (!channel.compareAndSet(value, updated));
                    return;
                }
            default:
                {
                    MessagePresenterImpl presenter = ((MessageFragment) this.target).getPresenter();
                    Long valueOf = Long.valueOf(j11);
                    PatientIdArgumentMapper patientIdArgumentMapper = new PatientIdArgumentMapper(i11, i12, 0);
                    EventChannel channel;
                    Object value;
                    Map updated;
                    // Retry until the updated map is stored atomically.
                    do {
                        channel = presenter.dispatcher;
                        value = channel.getValue();
                        Map map = (Map) value;
                        Object entry = patientIdArgumentMapper.invoke(map.get(valueOf));
                        if (map.isEmpty()) {
                            updated = Collections.singletonMap(valueOf, entry);
                        } else {
                            AbstractMap copy = new LinkedHashMap<>(map);
                            copy.put(valueOf, entry);
                            updated = copy;
                        }
                    } while (!channel.compareAndSet(value, updated));
                    return;
                }
        }
    }

    public void onRecordSelected(NotificationItem notificationItem) {
        PatientInfoActivity patientInfoActivity = (PatientInfoActivity) this.target;
        EventHistoryViewModel viewModel = patientInfoActivity.getViewModel();
        // Settings are refreshed before the sync for the item's eventId is launched.
        viewModel.settingsRepository.refresh();
        CoroutineLauncher.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), null, 0, new SyncCoroutine(viewModel, notificationItem.eventId, null), 3);
    }

    @Override
    public Object visitTypeAlias(CallableDescriptor callableDescriptor, Object obj) {
        UnitMarker unit = (UnitMarker) obj;
        return new CallableBinder((TypeContext) this.target, callableDescriptor);
    }

    @Override
    public boolean performDismiss(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        // When behavior.w(view) is false, the view is left untouched and false is returned.
        boolean canDismiss = behavior.w(view);
        int isRtl = 0;
        if (canDismiss) {
            WeakHashMap viewProperties = ViewSupport.viewProperties;
            if (view.getLayoutDirection() == 1) {
                isRtl = 1;
            }
            int swipeDirection = behavior.d;
            // Layout direction 1 is right-to-left. The view slides its full width left for
            // swipeDirection 0 in RTL or 1 in LTR, and right otherwise. A 300 px wide view moves
            // by -300 or +300 and is then made fully transparent.
            view.offsetLeftAndRight(swipeDirection == 0 && isRtl != 0 || swipeDirection == 1 && isRtl == 0 ? -view.getWidth() : view.getWidth());
            view.setAlpha(0.0F);
            return true;
        }
        return false;
    }

    @Override
    public Object visitVariance(TruncationMode truncationMode, Object obj) {
        return null;
    }

    @Override
    public void lock() {
        ((Lock) this.target).lock();
    }

    @Override
    public Object visitEnumEntry(EnumEntryElement enumEntryElement, Object obj) {
        return null;
    }

    @Override
    public void noop() {
    }

    @Override
    public int remapKeyCode(KeyEvent keyEvent) {
        int i11;
        if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
            long nativeKeyCode = KeyMapper.toKey(keyEvent.getKeyCode());
            if (KeyMatcher.matches(nativeKeyCode, KeyCodes.KEY_I)) {
                i11 = 35;
            } else if (KeyMatcher.matches(nativeKeyCode, KeyCodes.KEY_J)) {
                i11 = 36;
            } else if (KeyMatcher.matches(nativeKeyCode, KeyCodes.KEY_K)) {
                i11 = 38;
            } else if (KeyMatcher.matches(nativeKeyCode, KeyCodes.KEY_L)) {
                i11 = 37;
            } else {
                i11 = 0;
            }
        } else if (keyEvent.isCtrlPressed()) {
            long nativeKeyCode2 = KeyMapper.toKey(keyEvent.getKeyCode());
            if (KeyMatcher.matches(nativeKeyCode2, KeyCodes.KEY_I)) {
                i11 = 4;
            } else if (KeyMatcher.matches(nativeKeyCode2, KeyCodes.KEY_J)) {
                i11 = 3;
            } else if (KeyMatcher.matches(nativeKeyCode2, KeyCodes.KEY_K)) {
                i11 = 6;
            } else if (KeyMatcher.matches(nativeKeyCode2, KeyCodes.KEY_L)) {
                i11 = 5;
            } else if (KeyMatcher.matches(nativeKeyCode2, KeyCodes.KEY_C)) {
                i11 = 20;
            } else if (KeyMatcher.matches(nativeKeyCode2, KeyCodes.KEY_T)) {
                i11 = 23;
            } else if (KeyMatcher.matches(nativeKeyCode2, KeyCodes.KEY_S)) {
                i11 = 22;
            } else if (KeyMatcher.matches(nativeKeyCode2, KeyCodes.KEY_H)) {
                i11 = 43;
            } else {
                i11 = 0;
            }
        } else if (keyEvent.isShiftPressed()) {
            long nativeKeyCode3 = KeyMapper.toKey(keyEvent.getKeyCode());
            if (KeyMatcher.matches(nativeKeyCode3, KeyCodes.KEY_O)) {
                i11 = 41;
            } else if (KeyMatcher.matches(nativeKeyCode3, KeyCodes.KEY_P)) {
                i11 = 42;
            } else {
                i11 = 0;
            }
        } else if (keyEvent.isAltPressed()) {
            long nativeKeyCode4 = KeyMapper.toKey(keyEvent.getKeyCode());
            if (KeyMatcher.matches(nativeKeyCode4, KeyCodes.KEY_S)) {
                i11 = 24;
            } else if (KeyMatcher.matches(nativeKeyCode4, KeyCodes.KEY_T)) {
                i11 = 25;
            } else {
                i11 = 0;
            }
        } else {
            i11 = 0;
        }
        // Zero means "no mapping here", so the event falls through to the wrapped remapper and
        // `target` must be a KeyRemapper. Any non-zero code returned above is final and skips the
        // wrapped remapper entirely.
        if (i11 == 0) {
            return ((KeyRemapper) this.target).remapKeyCode(keyEvent);
        }
        return i11;
    }

    @Override
    public Object visitValueParameter(ValueParameterElement valueParameterElement, Object obj) {
        return visitTypeAlias(valueParameterElement, obj);
    }

    @Override
    public Object visitClassLiteral(ClassLiteralElement classLiteralElement, Object obj) {
        return null;
    }

    public void releaseAndRefresh() {
        ScanCounter scanCounter = (ScanCounter) this.target;
        AtomicReference pending = scanCounter.pending;
        // getAndSet(null) consumes the pending value, so it is acted on at most once. The refresh
        // runs only if that value differs from the current one, and holding the reference's
        // monitor keeps the take and the refresh together for anyone else synchronizing on it.
        synchronized (pending) {
            Integer num = (Integer) scanCounter.pending.getAndSet(null);
            if (num != null && num.intValue() != scanCounter.currentValue()) {
                scanCounter.refresh();
            }
        }
    }

    @Override
    public Object visitConstructor(ReceiverParameter receiverParameter, Object obj) {
        return visitTypeAlias(receiverParameter, obj);
    }

    @Override
    public SystemInsets onApplyWindowInsets(View view, SystemInsets systemInsets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        WeakHashMap viewProperties = ViewSupport.viewProperties;
        SystemInsets newInsets;
        // Insets are kept only when the app bar fits system windows; otherwise null is stored.
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = systemInsets;
        } else {
            newInsets = null;
        }
        // Drawing and layout are redone only when the stored value changes. Drawing is enabled
        // only when N0 is set and the top inset is positive. The incoming insets are returned
        // unchanged either way.
        if (!Objects.equals(appBarLayout.z0, newInsets)) {
            appBarLayout.z0 = newInsets;
            appBarLayout.setWillNotDraw(!(appBarLayout.N0 != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return systemInsets;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 10:
                {
                    // Entries are stored as consecutive name/value pairs.
                    StringBuilder builder = new StringBuilder();
                    String[] pairs = (String[]) this.target;
                    int count = pairs.length / 2;
                    for (int i11 = 0; i11 < count; i11++) {
                        int index = i11 * 2;
                        String value = null;
                        builder.append(index >= 0 && index < pairs.length ? pairs[index] : null);
                        builder.append(": ");
                        if (++index >= 0 && index < pairs.length) {
                            value = pairs[index];
                        }
                        builder.append(value);
                        builder.append("\n");
                    }
                    return builder.toString();
                }
            default:
                return super.toString();
        }
    }

    @Override
    public Object visitSetter(SetterElement setterElement, Object obj) {
        return null;
    }

    @Override
    public void unlock() {
        ((Lock) this.target).unlock();
    }

    @Override
    public Object append(ResultFuture resultFuture) {
        ChainedFuture chainedFuture = (ChainedFuture) this.target;
        // `next` can be set only once; a second call fails this check. The return value is a
        // description string, not the future.
        Checks.checkState("The result can only set once!", chainedFuture.next == null);
        chainedFuture.next = resultFuture;
        return "FutureChain[" + chainedFuture + "]";
    }

    @Override
    public void updateState(PatientListFilterItem patientListFilterItem) {
        GuardianPatientListPresenter presenter = ((GuardianPatientListActivity) this.target).getPresenter();
        GuardianPatientListView view = (GuardianPatientListView) presenter.view;
        ActivityDisplayJob activityDisplayJob = new ActivityDisplayJob(presenter, patientListFilterItem, null);
        ((BaseActivity2) view).launchWhenStarted(activityDisplayJob);
    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onRecordDeleted(NotificationItem notificationItem) {
        ((NotificationsPresenter) this.target).view.remove(notificationItem);
    }

    @Override
    public Object visitSynthetic(SyntheticDescriptor syntheticDescriptor, Object obj) {
        return null;
    }
}
