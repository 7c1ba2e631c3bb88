/*
 * Holds two separate routines: a composable that sets up a lazily laid-out grid, and the crop
 * rectangle that each camera stream gets for a shared viewfinder. ViewfinderLayout works out which
 * inputs changed and, unless it can skip, resolves a remembered grid state and fling handler. It
 * then remembers a GridItemProvider that is rebuilt only when cells, cross-axis spacing or padding
 * change, and hands everything to LazyGridNavigation.LazyLayoutContent. computeViewportCropRects
 * fits each stream into the sensor and intersects them, fits the viewfinder shape inside that
 * intersection and corrects for rotation and mirroring. It then maps the one shared crop back into
 * each stream's coordinates.
 */
package app.util3;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Rational;
import animation.DecaySpec;
import animation.FieldHelper;
import app.dispatch6.SaveableState;
import camera.CameraUseCase;
import camera.stream.StreamResolution;
import functions.Action;
import kotlin.jvm.functions.Function1;
import gestures.DefaultFlingHandler;
import gestures.FlingHandler;
import items.ItemsBuilder;
import layout.ContentPadding;
import layout.SpacingArrangement;
import lazygrid.GridCells;
import lazygrid.GridItemProvider;
import lazygrid.GridRestartLambda;
import lazygrid.GridState;
import lazygrid.state.GridStateFactory;
import androidx.compose.runtime.Composer;
import runtime.ComposerEmpty;
import androidx.compose.runtime.ComposerImpl;
import runtime.EmptyMarker;
import runtime.ViewBuilderResult;
import splines.DecaySpecs;
import text.StringMatching;
import ui.ViewModelStoreOwnerHolder;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Library code that had been merged into CameraUtils, moved out unchanged: Compose's lazy vertical
 * grid (LazyVerticalGrid) and CameraX's view port crop computation (ViewPorts.calculateViewPortRects).
 */
public abstract class LibraryCameraUtils {
    /**
     * Only cells, modifier, contentPadding, mainAxisSpacing, crossAxisSpacing and
     * itemProviderLambda are ever compared with the composer; the other parameters get constant
     * bits in the dirty flags instead.
     */
    public static final void ViewfinderLayout(GridCells cells, ViewModelStoreOwnerHolder modifier, GridState state,
            ContentPadding contentPadding, boolean isVertical, float mainAxisSpacing, SpacingArrangement crossAxisSpacing,
            FlingHandler flingBehavior, boolean userScrollEnabled, Function1 itemProviderLambda, Composer composer,
            int changed) {
        final ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1695323794);
        // Bit flags record which parameters changed since the last composition.
        int dirty;
        // A slot the caller already filled is kept; otherwise the composer is asked, e.g. cells
        // unchanged gives 2 in the lowest slot and changed gives 4.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.changed(cells) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.changed(modifier) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= 0x80;
        }
        int dirty2 = ((changed & 0xc00) == 0 ? dirty | (composerImpl.changed(contentPadding) ? 2048 : 1024) : dirty) | 0x6000;
        if ((0x30000 & changed) == 0) {
            dirty2 |= composerImpl.changedFloat(mainAxisSpacing) ? 131072 : 65536;
        }
        if ((0x180000 & changed) == 0) {
            dirty2 |= composerImpl.changed(crossAxisSpacing) ? 1048576 : 524288;
        }
        int dirty3 = ((0xc00000 & changed) == 0 ? dirty2 | 0x400000 : dirty2) | 0x6000000;
        int dirty4 = (0x30000000 & changed) == 0
                ? dirty3 | (composerImpl.changedInstance(itemProviderLambda) ? 536870912 : 268435456)
                : dirty3;
        GridState resolvedState;
        FlingHandler resolvedFling;
        // The whole body is skipped only when the masked flags match the fixed pattern and the
        // composer allows skipping; the incoming state and fling handler then go to the restart
        // lambda.
        if ((dirty4 & 0x12492493) == 306783378 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
            resolvedState = state;
            resolvedFling = flingBehavior;
        } else {
            composerImpl.startDefaults();
            final EmptyMarker empty = ComposerEmpty.EMPTY;
            int dirtyDefaults;
            // With bit 0 of changed set and the composer's defaults still valid, the defaults
            // block is skipped and the passed state and fling handler are used as given.
            if ((changed & 1) != 0 && !composerImpl.getDefaultsInvalid()) {
                composerImpl.skipToGroupEnd();
                dirtyDefaults = dirty4 & 0xfe3ffc7f;
                resolvedState = state;
                resolvedFling = flingBehavior;
            } else {
                final Object[] inputs = new Object[0];
                final com.google.android.gms.internal.measurement.I1_2 saver = GridState.SAVER;
                final boolean invalid = composerImpl.changedInt(0) | composerImpl.changedInt(0);
                Object factory = composerImpl.rememberedValue();
                if (invalid || factory == empty) {
                    factory = new GridStateFactory(0, 0, 1);
                    composerImpl.updateRememberedValue(factory);
                }
                resolvedState = (GridState) SaveableState.rememberSaveable(inputs, saver, null, (Action) factory, composerImpl, 0, 4);
                final DecaySpec decay = DecaySpecs.remember(composerImpl);
                final boolean decayChanged = composerImpl.changed(decay);
                Object fling = composerImpl.rememberedValue();
                // A new DefaultFlingHandler is made only when the remembered decay spec changes or
                // nothing is stored yet, so the handler survives ordinary recompositions.
                if (decayChanged || fling == empty) {
                    fling = new DefaultFlingHandler(decay);
                    composerImpl.updateRememberedValue(fling);
                }
                resolvedFling = (DefaultFlingHandler) fling;
                dirtyDefaults = dirty4 & 0xfe3ffc7f;
                // On this path userScrollEnabled becomes true and isVertical false, whatever the
                // caller passed.
                userScrollEnabled = true;
                isVertical = false;
            }
            composerImpl.endDefaults();
            final float spacing = crossAxisSpacing.getSpacing_D9Ej5fM();
            final int shifted = dirtyDefaults >> 3;
            // Gathers the change slots of cells, crossAxisSpacing and contentPadding into the low
            // bits, so that only those three inputs decide whether the provider is rebuilt.
            final int itemsDirty = dirtyDefaults & 0xe | dirtyDefaults >> 15 & 0x70 | shifted & 0x380;
            // Per input, slot 4 counts as changed at once, 2 counts as unchanged, and 0 (6 after
            // the xor, above 4) asks the composer, e.g. cells slot 0 leads to
            // composerImpl.changed(cells).
            final int cellsChanged = (itemsDirty & 0xe ^ 6) > 4 && composerImpl.changed(cells) || (itemsDirty & 6) == 4 ? 1 : 0;
            final int itemsInvalid = ((itemsDirty & 0x70 ^ 0x30) > 32 && composerImpl.changed(crossAxisSpacing) || (itemsDirty & 0x30) == 32 ? 1 : 0) | cellsChanged
                    | ((itemsDirty & 0x380 ^ 0x180) > 256 && composerImpl.changed(contentPadding) || (itemsDirty & 0x180) == 256 ? 1 : 0);
            Object provider = composerImpl.rememberedValue();
            if (itemsInvalid != 0 || provider == empty) {
                // The provider captures exactly the three inputs that decide whether it is
                // rebuilt.
                provider = new GridItemProvider(new ItemsBuilder(contentPadding, cells, crossAxisSpacing, 6));
                composerImpl.updateRememberedValue(provider);
            }
            final GridItemProvider itemProvider = (GridItemProvider) provider;
            final int shiftedLeft = dirtyDefaults << 3;
            LazyGridNavigation.LazyLayoutContent(resolvedState, itemProvider, modifier, contentPadding, isVertical, resolvedFling,
                    userScrollEnabled, mainAxisSpacing, spacing, itemProviderLambda, composerImpl,
                    shifted & 0x1c00000 | (dirtyDefaults << 6 & 0x1c00 | 0x30 | 0xe000 & shiftedLeft | shiftedLeft & 0x70000) | dirtyDefaults << 9 & 0xe000000,
                    dirtyDefaults >> 27 & 0xe);
        }
        // When a restart scope is returned, its block reruns this function with the resolved
        // state, fling handler and flags and the original changed bits.
        final ViewBuilderResult endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new GridRestartLambda(cells, modifier, resolvedState, contentPadding, isVertical, mainAxisSpacing,
                    crossAxisSpacing, resolvedFling, userScrollEnabled, itemProviderLambda, changed);
        }
    }

    /**
     * viewPorts maps each CameraUseCase to its StreamResolution; the result maps the same keys to
     * a crop Rect in that stream's own pixels. sensorBounds needs positive width and height.
     */
    public static HashMap computeViewportCropRects(final Rect sensorBounds, final boolean isMirroring, final Rational aspectRatio,
            final int rotationDegrees, final int viewfinderScaleType, final int cameraLensFacing, final HashMap viewPorts) {
        final int width = sensorBounds.width();
        Checks.require("Cannot compute viewport crop rects zero sized sensor rect.", width > 0 && sensorBounds.height() > 0);
        final RectF sensorRect = new RectF(sensorBounds);
        final HashMap targetViewPorts = new HashMap<>();
        RectF cropRect = new RectF(sensorBounds);
        for (Map.Entry entry : (Set<Map.Entry>) viewPorts.entrySet()) {
            final Matrix matrix = new Matrix();
            final RectF bufferRect = new RectF(0.0f, 0.0f, ((StreamResolution) entry.getValue()).size.getWidth(),
                    ((StreamResolution) entry.getValue()).size.getHeight());
            // Each buffer is fitted centered into the sensor and keeps its shape; e.g. 1920x1080
            // on a 4000x3000 sensor scales by 4000/1920 to 4000x2250, 375 from the top.
            matrix.setRectToRect(bufferRect, sensorRect, Matrix.ScaleToFit.CENTER);
            targetViewPorts.put((CameraUseCase) entry.getKey(), matrix);
            final RectF mappedBufferRect = new RectF();
            matrix.mapRect(mappedBufferRect, bufferRect);
            // cropRect shrinks to the area every stream covers; a 4:3 stream added to the example
            // above leaves it the band from 375 to 2625.
            cropRect.intersect(mappedBufferRect);
        }
        final Rational transformedViewfinderRatio = AspectRatios.rotated(rotationDegrees, aspectRatio);
        // Scale type 3 keeps the full intersection of all streams.
        if (viewfinderScaleType != 3) {
            final Matrix matrix = new Matrix();
            // Only the shape of the viewfinder rect matters: setRectToRect scales it to the
            // largest size inside cropRect, aligned to start, center or end for scale types 0, 1
            // and 2.
            final RectF viewfinderRect = new RectF(0.0f, 0.0f, transformedViewfinderRatio.getNumerator(), transformedViewfinderRatio.getDenominator());
            switch (viewfinderScaleType) {
                case 0: {
                    matrix.setRectToRect(viewfinderRect, cropRect, Matrix.ScaleToFit.START);
                    break;
                }
                case 1: {
                    matrix.setRectToRect(viewfinderRect, cropRect, Matrix.ScaleToFit.CENTER);
                    break;
                }
                case 2: {
                    matrix.setRectToRect(viewfinderRect, cropRect, Matrix.ScaleToFit.END);
                    break;
                }
                default: {
                    throw new IllegalStateException(FieldHelper.concat(viewfinderScaleType, "Unexpected scale type: "));
                }
            }
            final RectF mappedCropRect = new RectF();
            // E.g. a 1:1 viewfinder centered in the 4000x2250 band maps to 2250x2250 starting at x
            // 875.
            matrix.mapRect(mappedCropRect, viewfinderRect);
            // Lens facing 1 flips isMirroring, so mirroring holds when exactly one of the two is
            // true.
            final boolean resolvedIsMirror = cameraLensFacing == 1 ^ isMirroring;
            // The branches cover rotations 0, 90, 180 and 270 with and without mirroring, and any
            // other rotation throws. A centered fit is unchanged by flipping around the center, so
            // the flips only move start- or end-aligned crops.
            if (rotationDegrees == 0 && !resolvedIsMirror || rotationDegrees == 90 && resolvedIsMirror) {
                cropRect = mappedCropRect;
            } else if (rotationDegrees == 0 && resolvedIsMirror || rotationDegrees == 270 && !resolvedIsMirror) {
                // Mirror horizontally around the crop center.
                final float centerX = cropRect.centerX();
                final float doubleCenterX = centerX + centerX;
                // E.g. center x 2000 and a mapped span 0 to 2250 give 1750 to 4000.
                cropRect = new RectF(doubleCenterX - mappedCropRect.right, mappedCropRect.top, doubleCenterX - mappedCropRect.left, mappedCropRect.bottom);
            } else if (rotationDegrees == 90 && !resolvedIsMirror || rotationDegrees == 180 && resolvedIsMirror) {
                // Mirror vertically around the crop center.
                final float centerY = cropRect.centerY();
                final float doubleCenterY = centerY + centerY;
                cropRect = new RectF(mappedCropRect.left, doubleCenterY - mappedCropRect.bottom, mappedCropRect.right, doubleCenterY - mappedCropRect.top);
            } else if (rotationDegrees == 180 && !resolvedIsMirror || rotationDegrees == 270 && resolvedIsMirror) {
                // Mirror vertically, then horizontally.
                final float centerY = cropRect.centerY();
                final float doubleCenterY = centerY + centerY;
                final RectF convertedCropRect = new RectF(mappedCropRect.left, doubleCenterY - mappedCropRect.bottom, mappedCropRect.right, doubleCenterY - mappedCropRect.top);
                final float centerX = cropRect.centerX();
                final float doubleCenterX = centerX + centerX;
                cropRect = new RectF(doubleCenterX - convertedCropRect.right, convertedCropRect.top, doubleCenterX - convertedCropRect.left, convertedCropRect.bottom);
            } else {
                throw new IllegalArgumentException("Invalid argument: mirrored " + resolvedIsMirror + " rotation " + rotationDegrees);
            }
        }
        final HashMap cropRects = new HashMap<>();
        final RectF rectMappedBackToStreamCoordinates = new RectF();
        final Matrix sensorToViewPort = new Matrix();
        for (Map.Entry entry : (Set<Map.Entry>) targetViewPorts.entrySet()) {
            ((Matrix) entry.getValue()).invert(sensorToViewPort);
            sensorToViewPort.mapRect(rectMappedBackToStreamCoordinates, cropRect);
            final Rect cropRectBackToStreamCoordinates = new Rect();
            // Edges are rounded to whole pixels; e.g. the square at x 875 to 3125, y 375 to 2625
            // becomes x 420 to 1500, y 0 to 1080 on the 1920x1080 stream.
            rectMappedBackToStreamCoordinates.round(cropRectBackToStreamCoordinates);
            cropRects.put((CameraUseCase) entry.getKey(), cropRectBackToStreamCoordinates);
        }
        return cropRects;
    }
}
