/*
 * One class serves several unrelated roles, chosen by how it is built and kept in the single field
 * target, which each method casts to the type its role needs. The int constructor stores a
 * completion, a camera quirk from the current quirk registry, or a nested holder. The ClipData
 * constructor stores a content builder, and the View constructor stores a keyboard or focus
 * controller. No constructor here stores the pager state, slot intervals, type, parcel or package
 * provider that the remaining methods cast target to, so target must be assigned for those roles.
 * A method used on a holder of another role fails with a ClassCastException.
 */
package app.scan5;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.ContentInfo;
import android.view.View;

import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk;
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.h43.jalrarix.ui.appointment.AppointmentBookingActivity;
import com.h43.jalrarix.ui.practice.PracticeActivity;

import analytics.AnalyticsEventTracker;
import app.dental.NameOnlyEvent;
import app.dispatch6.ActionSetBuilder;
import app.home.AppointmentListener;
import app.home.AppointmentsFragment;
import app.home.CancelAppointmentListener;
import app.appointment.model.Appointment;
import app.appointment.model.AppointmentOffice;
import app.appointment.model.AppointmentSlot;
import appointments.PendingAppointment;
import booking.BookingExtras;
import callbacks.DismissListener;
import kotlin.collections.CollectionsKt;
import contentcompat.ContentInfoHelper;
import app.stream.WrapperHolder;
import dialogs.DialogBuilder;
import camera.ViewFocusController;
import kotlin.jvm.functions.Function1;
import grid.LineSpan;
import grid.SpanContent;
import javapackages.JavaClassScope;
import javapackages.JavaPackageFragment;
import json.InvalidJsonTypeException;
import jsonreflect.ObjectFactory;
import lazylist.Interval;
import lazylist.RulerLayout;
import listutil.ResultList;
import listutil.ResultSubList;
import lookup.LookupSource;
import memberscopes.MemberScopeRef;
import names.QualifiedName;
import app.ui3.BindingFragment;
import app.ui3.IntentExtrasAction;
import packages.PackageProvider;
import pager.PageInfo;
import pager.PageLayoutInfo;
import pager.PageScrollState;
import app.model.PatientIdentity;
import pending.Completion;
import quirks.QuirkRegistry;
import reflectdesc.ClassDescriptorRef;
import reflectdesc.ClassifierRef;
import reflectjava.JavaClassRef;
import slots.SlotIntervals;
import units.UnitTypes;
import units.UnitValues;
import app.scan.ui3.IntHasher;
import view2.CompatContentInfo;
import view2.ContentBuilder;
import view2.KeyboardControllerApi30;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

import app.tutorial2.ScanFlowPresenter;

/**
 * Library code that R8 had merged into ScanAssistHolder, moved out unchanged: Compose pager
 * scrolling and grid slot lookup, CameraX quirk holders and a pending completion, the platform
 * ContentInfo builder, the soft keyboard controller, a Gson EnumMap constructor, Compose unit
 * parceling and kotlin-reflect class resolution. The meaning of target depends on the
 * constructor used.
 */
public final class LibraryScanAssistHolder implements RulerLayout, ObjectFactory, ContentBuilder {
    /**
     * Public and untyped, so its runtime type alone decides which methods work, and since it is
     * not final it can be reassigned after construction.
     */
    public Object target;

    /**
     * Kind 2 stores a new completion, while 18 and 19 store the quirk of that class as
     * QuirkRegistry.current returns it.
     */
    public LibraryScanAssistHolder(int kind) {
        switch (kind) {
            case 2:
                this.target = new Completion();
                return;
            case 18:
                this.target = (ExtraSupportedSurfaceCombinationsQuirk)
                        QuirkRegistry.current.get(ExtraSupportedSurfaceCombinationsQuirk.class);
                return;
            case 19:
                ExtraCroppingQuirk extraCroppingQuirk =
                        (ExtraCroppingQuirk) QuirkRegistry.current.get(ExtraCroppingQuirk.class);
                this.target = extraCroppingQuirk;
                return;
            default:
                // Any other kind, for example 0, stores a nested kind-2 holder rather than a
                // completion directly, so target becomes a holder whose own target is a
                // completion; completePending reads exactly this two-level shape.
                this.target = new LibraryScanAssistHolder(2);
                return;
        }
    }

    @Override
    public CompatContentInfo build() {
        // Valid only after the ClipData constructor, whose target is a ContentInfo.Builder; the
        // built platform object is wrapped twice to return the compat type.
        ContentInfo buildContentInfo = ((ContentInfo.Builder) this.target).build();
        return new CompatContentInfo(new WrapperHolder(buildContentInfo));
    }

    public LibraryScanAssistHolder(ClipData clipData, int source) {
        this.target = ContentInfoHelper.newBuilder(clipData, source);
    }

    public LibraryScanAssistHolder(View view) {
        // From API 30 on, the keyboard is driven by KeyboardControllerApi30; earlier releases get
        // a focus-based controller for the same view.
        if (Build.VERSION.SDK_INT >= 30) {
            KeyboardControllerApi30 controller = new KeyboardControllerApi30(view);
            controller.view = view;
            this.target = controller;
        } else {
            this.target = new ViewFocusController(view);
        }
    }

    @Override
    public int getItemCount() {
        // Pager role: the count is the page count of the layout info, read afresh on every call,
        // so it follows layout changes.
        return ((PageScrollState) this.target).layoutInfo().pageCount;
    }

    @Override
    public int getLastVisibleItemIndex() {
        // Index of the last visible page, or 0 when none is visible, so an empty layout reports
        // the same as page 0.
        PageInfo lastPage = (PageInfo) CollectionsKt.lastOrNull(((PageScrollState) this.target).layoutInfo().visiblePages);
        return lastPage != null ? lastPage.index : 0;
    }

    @Override
    public void setLinkUri(Uri uri) {
        // The builder setters change target in place through ContentInfoHelper, so they take
        // effect only when called before build.
        ContentInfoHelper.setLinkUri((ContentInfo.Builder) this.target, uri);
    }

    @Override
    public void setFlags(int flags) {
        ContentInfoHelper.setFlags((ContentInfo.Builder) this.target, flags);
    }

    @Override
    public void setExtras(Bundle bundle) {
        ContentInfoHelper.setExtras((ContentInfo.Builder) this.target, bundle);
    }

    /**
     * Grid role: true only when index falls inside the intervals and the span lookup of its
     * interval, given the index relative to the interval start, returns FULL. For an interval
     * starting at 10, index 12 asks the lookup about 2. A negative or too large index, or an
     * interval with no lookup, gives false.
     */
    public boolean isSlotActive(int index) {
        if (index >= 0) {
            SlotIntervals slotIntervals = (SlotIntervals) this.target;
            if (index < slotIntervals.size) {
                boolean active = false;
                Interval interval = slotIntervals.intervalAt(index);
                Function1 oneArgFunction = ((SpanContent) interval.value).spanLookup;
                active = oneArgFunction != null && oneArgFunction.invoke(index - interval.startIndex) == LineSpan.FULL;
                return active;
            }
        }
        return false;
    }

    @Override
    public void snapToItem(int index, int scrollOffset) {
        ((PageScrollState) this.target).snapTo(index, scrollOffset);
    }

    @Override
    public int getFirstVisibleItemScrollOffset() {
        return ((PageScrollState) this.target).scrollPosition.scrollOffset();
    }

    @Override
    public int getFirstVisibleItemIndex() {
        // The first visible item is the pager's current page, and the offset above is measured
        // within that page.
        return ((PageScrollState) this.target).scrollPosition.currentPage();
    }

    @Override
    public float calculateDistanceTo(int targetIndex) {
        // When the target page is visible its layout offset is the distance, and with no visible
        // page the result is 0.
        PageLayoutInfo layoutInfo = ((PageScrollState) this.target).layoutInfo();
        if (layoutInfo.visiblePages.isEmpty()) {
            return 0.0F;
        }
        List pages = layoutInfo.visiblePages;
        int size = pages.size();
        int sumIndex = 0;
        int searchIndex = 0;
        Object found;
        while (true) {
            if (searchIndex >= size) {
                found = null;
                break;
            }
            found = pages.get(searchIndex);
            if (((PageInfo) found).index == targetIndex) {
                break;
            }
            searchIndex++;
        }
        PageInfo targetPage = (PageInfo) found;
        float distance;
        // The target is not visible, so the distance is estimated. The integer average of the
        // visible page sizes plus the page spacing is multiplied by the page distance from the
        // current page, and the current scroll offset is subtracted. With sizes 100 and 120 and
        // spacing 10 the step is 120, so target 5 seen from page 2 at offset 30 gives 3 × 120 − 30
        // = 330.
        if (targetPage == null) {
            // Target not visible: estimate from the average visible page size plus spacing
            int pageCount = pages.size();
            int totalSize = 0;
            for (; sumIndex < pageCount; sumIndex++) {
                totalSize += ((PageInfo) pages.get(sumIndex)).size;
            }
            int averageSize = totalSize / pages.size() + layoutInfo.pageSpacing;
            distance = (float) ((targetIndex - getFirstVisibleItemIndex()) * averageSize) - getFirstVisibleItemScrollOffset();
        } else {
            distance = targetPage.offset;
        }
        return distance;
    }

    public void completePending() {
        // Expects target to be a holder made by the int constructor with a kind other than 2, 18
        // or 19; its completion is completed with null.
        Completion completion = (Completion) ((LibraryScanAssistHolder) this.target).target;
        completion.complete(null);
    }

    @Override
    public Object create() {
        // Object-factory role: target is the requested map type. Only a parameterized type whose
        // first argument is a plain Class yields an EnumMap keyed by that class. A raw type, or a
        // first argument that is itself parameterized or a wildcard, throws
        // InvalidJsonTypeException.
        Type type = (Type) this.target;
        if (type instanceof ParameterizedType) {
            Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (keyType instanceof Class) {
                return new EnumMap((Class<?>) keyType);
            }
            throw new InvalidJsonTypeException("Invalid EnumMap type: ".concat(type.toString()), 24);
        }
        throw new InvalidJsonTypeException("Invalid EnumMap type: ".concat(type.toString()), 24);
    }

    /**
     * Parcel role: this method and writeFloat need target to be a Parcel and write straight to it
     * in call order.
     */
    public void writeByte(byte value) {
        ((Parcel) this.target).writeByte(value);
    }

    public void writeFloat(float value) {
        ((Parcel) this.target).writeFloat(value);
    }

    /** Writes the unit type code, followed by the value unless the unit is unspecified. */
    public void writeUnitValue(long packed) {
        // Beyond the unspecified type (code 0, no float) and the two recognized types (codes 1 and
        // 2, then the float), any other type also writes code 0 but is followed by its float.
        long unitType = UnitValues.typeOf(packed);
        boolean unspecified = UnitTypes.matches(unitType, 0L);
        int typeCode = 0;
        if (!unspecified) {
            if (UnitTypes.matches(unitType, 4294967296L)) {
                typeCode = 1;
            } else if (UnitTypes.matches(unitType, 8589934592L)) {
                typeCode = 2;
            }
        }
        writeByte((byte) typeCode);
        if (!UnitTypes.matches(UnitValues.typeOf(packed), 0L)) {
            writeFloat(UnitValues.valueOf(packed));
        }
    }

    /**
     * Class-resolution role, with target a package provider. A nested class resolves recursively:
     * its outer class is resolved first, then its name is looked up in that descriptor's
     * inner-classes scope. The result is null when any level fails or the classifier found is not
     * a class descriptor.
     */
    public ClassDescriptorRef resolveClass(JavaClassRef javaClass) {
        QualifiedName fqName = javaClass.fqName();
        Class declaringClass = javaClass.klass.getDeclaringClass();
        ClassDescriptorRef result = null;
        JavaClassRef outerClass;
        if (declaringClass != null) {
            outerClass = new JavaClassRef(declaringClass);
        } else {
            outerClass = null;
        }
        if (outerClass != null) {
            // Nested class: look it up in the inner-classes scope of its resolved outer class
            ClassDescriptorRef outerDescriptor = resolveClass(outerClass);
            MemberScopeRef innerScope;
            if (outerDescriptor != null) {
                innerScope = outerDescriptor.innerClassesScope();
            } else {
                innerScope = null;
            }
            ClassifierRef classifier;
            if (innerScope != null) {
                classifier = innerScope.getClassifier(javaClass.name(), LookupSource.FROM_JAVA_LOADER);
            } else {
                classifier = null;
            }
            return classifier instanceof ClassDescriptorRef ? (ClassDescriptorRef) classifier : result;
        }
        QualifiedName packageName = fqName.parent();
        // A top-level class is searched for only in the first package fragment for its parent
        // name, and other fragments are not consulted; with no fragment the result stays null.
        JavaPackageFragment packageFragment = (JavaPackageFragment) CollectionsKt.firstOrNull(((PackageProvider) this.target).packagesFor(packageName));
        if (packageFragment != null) {
            JavaClassScope classScope = packageFragment.memberScope.classResolver;
            result = classScope.findClass(javaClass.name(), javaClass);
        }
        return result;
    }
}
