/*
 * Lets one object play many unrelated roles: binders for a descriptor visitor, key remapping,
 * swipe-dismiss, app bar insets, a lock, an HTTP request writer, a module snapshot, a future chain
 * and a name/value printer. The single target field holds the state for whichever role an instance
 * serves, and each interface method casts target to the type that role needs. An instance
 * therefore works only for the methods whose cast matches its target, and any other call fails
 * with ClassCastException. The kind field records which constructor shape was used and decides how
 * toString prints the instance.
 */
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

import androidx.concurrent.futures.CallbackToFutureAdapter.Resolver;
import androidx.concurrent.futures.CallbackToFutureAdapter.Completer;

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
 * The roles of ActionDispatcher that are library internals merged in by R8 (kotlin-reflect
 * descriptor visitor, Compose key remapping, Material app bar insets and swipe-dismiss, a future
 * chain, a lock, an HTTP/2 request writer, Kodein module snapshot, headers toString), moved out of
 * ActionDispatcher unchanged.
 */
public class LibraryActionDispatcher implements KeyRemapper, ViewListener, e1_2, Listener, Resettable, Stoppable, CellEventListener, Lockable, Resolver, VideoItemListener, ElementVisitor {
    /**
     * Set once by every constructor, e.g. 10 for the name/value form and 22 for the context form;
     * toString reads only the value 10.
     */
    public final int kind;
    /**
     * Shared state of the role in use: a TypeContext, RequestState, SwipeDismissBehavior,
     * AppBarLayout, Lock, ModuleHolder, ChainedFuture, KeyRemapper, String array, and so on.
     */
    public Object target;

    /**
     * Being volatile, a write to this field is visible to every thread that reads it afterwards.
     */
    public static volatile LibraryActionDispatcher sharedInstance;

    /**
     * Only kind is set here, so target stays null and the boolean argument is not read.
     */
    public LibraryActionDispatcher(int i11, boolean z11) {
        this.kind = i11;
    }

    /**
     * Kind 22 keeps the context wrapped in a ContextHolder.
     */
    public LibraryActionDispatcher(Context context) {
        this.kind = 22;
        ContextHolder contextHolder = new ContextHolder(context);
        this.target = contextHolder;
    }

    /**
     * Kind 28 starts with a RateLimiter built from 500L; any other value gets an empty HashSet as
     * its target.
     */
    public LibraryActionDispatcher(int i11) {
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
     * The builder's values are copied into a fresh String array, so later additions to the
     * builder's list are not seen by toString.
     */
    public LibraryActionDispatcher(ArgsBuilder argsBuilder) {
        this.kind = 10;
        ArrayList values = argsBuilder.values;
        this.target = (String[]) values.toArray(new String[values.size()]);
    }

    /**
     * Kind 24 stores the text view behind a ViewRef after the not-null check.
     */
    public LibraryActionDispatcher(TextView textView) {
        this.kind = 24;
        Checks.checkNotNull("textView cannot be null", textView);
        this.target = new ViewRef(textView);
    }

    @Override
    public Object visitAnnotationValue(ClassDescriptor classDescriptor, Object obj) {
        return null;
    }

    /**
     * Functions, value parameters and receiver parameters all take the visitTypeAlias path, so
     * each yields a CallableBinder over the same TypeContext.
     */
    @Override
    public Object visitFunction(ConstructorDescriptor constructorDescriptor, Object obj) {
        return visitTypeAlias(constructorDescriptor, obj);
    }

    @Override
    public Object visitProperty(PropertyElement propertyElement, Object obj) {
        UnitMarker unit = (UnitMarker) obj;
        // Counts the receivers, from 0 to 2, so a property with both a dispatch and an extension
        // receiver counts 2.
        int i11 = (propertyElement.getDispatchReceiver() != null ? 1 : 0) + (propertyElement.getExtensionReceiver() != null ? 1 : 0);
        boolean isMutable = propertyElement.isMutable();
        TypeContext typeContext = (TypeContext) this.target;
        // Mutability and receiver count together pick one of six binders. For example, a read-only
        // property with only a dispatch receiver counts 1 and gets a GetterBinder.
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

    public void sendPayload(HttpRequest httpRequest, byte[] bArr) {
        Tracer.begin();
        try {
            // Requests go to the configured path with a leading slash; a path of "items" becomes
            // "/items".
            String str = "/" + ((RequestState) this.target).config.path;
            // With a payload, the state is marked as having one and the encoded bytes follow a
            // "?", as in "/items?<encoded>". A null payload leaves the path bare and does not
            // reset hasPayload.
            if (bArr != null) {
                ((RequestState) this.target).hasPayload = true;
                str = str + "?" + Encoder.codec.encode(bArr);
            }
            // Writes are serialized on the session's lock, so two senders on one session cannot
            // interleave their writes.
            synchronized (((RequestState) this.target).session.lock) {
                Writer.write(((RequestState) this.target).session, httpRequest, str);
            }
        } catch (Throwable th2) {
            // If reading Tracer.current fails as well, that throwable is attached as suppressed,
            // so the original failure is the one that propagates.
            try {
                Tracer.current.getClass();
            } catch (Throwable th4) {
                th2.addSuppressed(th4);
            }
            throw th2;
        }
        // On success the same getClass call runs, which throws NullPointerException when
        // Tracer.current is null.
        Tracer.current.getClass();
    }

    @Override
    public Object visitTypeParameter(TypeParameterElement typeParameterElement, Object obj) {
        // Type parameters, like packages, variances, enum entries, class literals, setters,
        // synthetic descriptors and annotation values, yield no binder and return null.
        return null;
    }

    @Override
    public Object visitPackage(PackageVisitable packageVisitable, Object obj) {
        return null;
    }

    @Override
    public Object createSnapshot() {
        ModuleHolder moduleHolder = (ModuleHolder) this.target;
        // The holder's seven slots are passed in order as four dependencies, a scope, a
        // parameterizer and a context binder. A slot holding any other type fails its cast here.
        ModuleBundle moduleBundle = new ModuleBundle((Dependency) moduleHolder.first, (Dependency) moduleHolder.second, (Dependency) moduleHolder.third, (Dependency) moduleHolder.fourth, (ModuleScope) moduleHolder.config, (Parameterizer) moduleHolder.parameterizer, (ContextBinder) moduleHolder.context);
        return moduleBundle;
    }

    @Override
    public Object visitTypeAlias(CallableDescriptor callableDescriptor, Object obj) {
        // The data argument is cast to UnitMarker but not otherwise read.
        UnitMarker unit = (UnitMarker) obj;
        return new CallableBinder((TypeContext) this.target, callableDescriptor);
    }

    @Override
    public boolean performDismiss(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) this.target;
        // Only when the behavior's w check passes is the view moved and hidden; otherwise it is
        // left as is and false is returned.
        boolean canDismiss = behavior.w(view);
        int isRtl = 0;
        if (canDismiss) {
            WeakHashMap viewProperties = ViewSupport.viewProperties;
            // Layout direction 1 is View.LAYOUT_DIRECTION_RTL.
            if (view.getLayoutDirection() == 1) {
                isRtl = 1;
            }
            int swipeDirection = behavior.d;
            // With d equal to 0 in right-to-left layout, or d equal to 1 in left-to-right layout,
            // the view moves left by its width. Any other combination moves it right by its width.
            view.offsetLeftAndRight(swipeDirection == 0 && isRtl != 0 || swipeDirection == 1 && isRtl == 0 ? -view.getWidth() : view.getWidth());
            // Fully transparent, so the view is no longer visible once it is offset.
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
    public int remapKeyCode(KeyEvent keyEvent) {
        int i11;
        // Ctrl+Shift is checked before Ctrl alone, so the Ctrl-only branch never sees that
        // combination. Ctrl+Alt is handled by the Ctrl branch.
        if (keyEvent.isShiftPressed() && keyEvent.isCtrlPressed()) {
            // The platform key code is converted with KeyMapper before it is compared against
            // KeyCodes.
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
                // Zero means no shortcut of this table matched.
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
        // Unmatched events go to the KeyRemapper held in target. For example, Shift+O returns 41
        // directly, while Shift+A falls through to the wrapped remapper.
        if (i11 == 0) {
            return ((KeyRemapper) this.target).remapKeyCode(keyEvent);
        }
        return i11;
    }

    @Override
    public Object visitValueParameter(ValueParameterElement valueParameterElement, Object obj) {
        // Value parameters share the callable path.
        return visitTypeAlias(valueParameterElement, obj);
    }

    @Override
    public Object visitClassLiteral(ClassLiteralElement classLiteralElement, Object obj) {
        return null;
    }

    @Override
    public Object visitConstructor(ReceiverParameter receiverParameter, Object obj) {
        // Receiver parameters share the callable path as well.
        return visitTypeAlias(receiverParameter, obj);
    }

    @Override
    public SystemInsets onApplyWindowInsets(View view, SystemInsets systemInsets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        appBarLayout.getClass();
        WeakHashMap viewProperties = ViewSupport.viewProperties;
        SystemInsets newInsets;
        // Insets are kept only when the app bar fits system windows; otherwise the stored value
        // becomes null.
        if (appBarLayout.getFitsSystemWindows()) {
            newInsets = systemInsets;
        } else {
            newInsets = null;
        }
        // Equal insets skip the redraw and relayout below, so repeated identical dispatches cost
        // nothing.
        if (!Objects.equals(appBarLayout.z0, newInsets)) {
            appBarLayout.z0 = newInsets;
            // Drawing stays enabled only when N0 is non-null and the top inset is greater than
            // zero.
            appBarLayout.setWillNotDraw(!(appBarLayout.N0 != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        // The incoming insets are passed on unchanged whatever was stored.
        return systemInsets;
    }

    @Override
    public String toString() {
        // Only kind 10 prints its pairs; every other kind uses Object.toString.
        switch (this.kind) {
            case 10:
                {
                    // Entries are stored as consecutive name/value pairs.
                    StringBuilder builder = new StringBuilder();
                    String[] pairs = (String[]) this.target;
                    // An odd trailing entry is dropped: ["a", "1", "b"] gives a count of 1 and
                    // prints "a: 1\n".
                    int count = pairs.length / 2;
                    for (int i11 = 0; i11 < count; i11++) {
                        int index = i11 * 2;
                        String value = null;
                        // Every index is within bounds because of the count above, so the null
                        // fallbacks are not reached for a full pair.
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
    public Object append(Completer resultFuture) {
        ChainedFuture chainedFuture = (ChainedFuture) this.target;
        // A second call finds next already set and fails this state check, so a chain accepts
        // exactly one completer.
        Checks.checkState("The result can only set once!", chainedFuture.next == null);
        chainedFuture.next = resultFuture;
        // Returns a label that embeds the chain's own string form.
        return "FutureChain[" + chainedFuture + "]";
    }

    @Override
    public Object visitSynthetic(SyntheticDescriptor syntheticDescriptor, Object obj) {
        // Synthetic descriptors, like the other unhandled kinds, produce null.
        return null;
    }
}
