/*
 * Coroutine body that turns the host FileSessionManager's latestResult into a comma-separated row
 * and then clears it, so no result is written twice. The pending marker is taken and cleared at
 * the start of each run, even when no row is written. Columns come in a fixed order:
 * tube-detection box, score and timings; aperture scores; one triple per keypoint class; jaw
 * spacing and quality; view-point angles; inside-mouth and aligner scores; frame bookkeeping; the
 * instruction code; and the marked flag. Separators are appended unconditionally, so a missing
 * detection never shifts later columns.
 */
package app.monitor.tracking;

import android.graphics.RectF;

import app.dental.Aligner;
import app.dental.AlignerDetection;
import app.dental.Aperture;
import app.dental.Aperture2;
import app.dental.ApertureDetection;
import app.dental.CsvFormat;
import app.dental.DetectionDurations;
import app.dental.DetectionResult;
import app.dental.InsideMouth;
import app.dental.InsideMouthDetection;
import app.dental.JawSpacing;
import app.dental.KPSDetection;
import app.dental.Tooth2;
import app.dental.KeypointClasses;
import app.dental.Metadata;
import app.dental.ViewPoint;
import app.dental.ViewPointDetection;

import app.dispatch6.ResultUtils;

import app.scan.CodeEightInstruction;
import app.scan.CodeElevenInstruction;
import app.scan.CodeNineInstruction;
import app.scan.CodeSevenInstruction;
import app.scan.NoScanInstruction;
import app.scan5.PauseScanInstruction;
import app.scan5.ScanInstruction;
import app.scan5.ShowAlignerInstruction;
import app.scan5.ShowApertureInstruction;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import resources.cache.UnreachableBranchException;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.ArrayList;

/**
 * Appends the latest detection result of the host as one CSV row to its line buffer.
 */
public final class SnapshotCollectJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileSessionManager host;

    public SnapshotCollectJob(FileSessionManager fileSessionManager, Continuation person) {
        super(2, person);
        this.host = fileSessionManager;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is ignored; the copy shares the same host, whose fields carry all the
        // state.
        return new SnapshotCollectJob(this.host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SnapshotCollectJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failure passed in as the resume value is thrown before any host field is touched.
        ResultUtils.throwOnFailure(obj);
        FileSessionManager manager = this.host;
        DetectionResult result = manager.latestResult;
        Float marker = manager.pendingMarker;
        if (marker != null) {
            // The marker is consumed here even if result is null or the row is skipped by the
            // sampling rule, so that marker never reaches the file.
            manager.pendingMarker = null;
        }
        if (result != null) {
            ArrayList lines = manager.lines;
            // Past 1500 rows only every 30th frame is written, unless a marker is pending
            if (lines.size() <= 1500 || (manager.frameCount - 1500) % 30 == 0 || marker != null) {
                // Elapsed is wall-clock time when the row is built, measured from the host's
                // startTime, not from when the frame was captured.
                long elapsed = System.currentTimeMillis() - manager.startTime;
                boolean active = manager.active;
                ScanInstruction instruction = manager.instruction;
                // The marked flag becomes 1 or 0 and is written as the last column.
                int marked = manager.marked ? 1 : 0;
                StringBuilder builder = new StringBuilder();

                Metadata mouth = result.getTubeDetectionMetadata();
                RectF mouthBox = mouth != null ? mouth.getArea() : null;
                // The box is written as top, left, bottom, right, which is not RectF's own left,
                // top, right, bottom order; readers of the file must follow this order.
                CsvFormat.appendFloat(builder, mouthBox != null ? mouthBox.top : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, mouthBox != null ? mouthBox.left : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, mouthBox != null ? mouthBox.bottom : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, mouthBox != null ? mouthBox.right : null);
                builder.append(",");
                // The primitive confidence is boxed so that a missing detection can go through the
                // same null-taking appendFloat.
                CsvFormat.appendFloat(builder, mouth != null ? Float.valueOf(mouth.getConfidence()) : null);
                builder.append(",");
                DetectionDurations mouthDurations = mouth != null ? mouth.getDurations() : null;
                CsvFormat.appendDuration(builder, mouthDurations != null ? mouthDurations.inference : null);
                builder.append(",");
                CsvFormat.appendDuration(builder, mouthDurations != null ? mouthDurations.total : null);
                builder.append(",");

                // Three scores follow, close then occlusal then open, and then two durations:
                // inference, then total.
                ApertureDetection viewPointDetection = result.getApertureDetection();
                Aperture2 viewPoint = viewPointDetection != null ? viewPointDetection.getAperture() : null;
                CsvFormat.appendFloat(builder, viewPoint != null ? viewPoint.closeScore : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, viewPoint != null ? viewPoint.occlusalScore : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, viewPoint != null ? viewPoint.openScore : null);
                builder.append(",");
                DetectionDurations viewPointDurations = viewPointDetection != null ? viewPointDetection.getDurations() : null;
                CsvFormat.appendDuration(builder, viewPointDurations != null ? viewPointDurations.inference : null);
                builder.append(",");
                CsvFormat.appendDuration(builder, viewPointDurations != null ? viewPointDurations.total : null);
                builder.append(",");

                // One centre/score triple per known keypoint class, zeros where none was detected
                KPSDetection keypoints = result.keypoints;
                // One triple is written per key of KeypointClasses.LABELS, so the row width and
                // the order of the keypoint columns follow that map's size and iteration order.
                for (Object key : KeypointClasses.LABELS.keySet()) {
                    int classId = ((Number) key).intValue();
                    Tooth2 match = null;
                    if (keypoints != null && keypoints.points != null) {
                        for (Object candidate : keypoints.points) {
                            // The first point whose int-cast name equals the class id wins; later
                            // points of the same class are ignored.
                            if ((int) ((Tooth2) candidate).getName() == classId) {
                                match = (Tooth2) candidate;
                                break;
                            }
                        }
                    }
                    if (match == null) {
                        // A class with no match gets three literal 0 columns, not the null form
                        // that appendFloat writes elsewhere.
                        builder.append(0);
                        builder.append(",");
                        builder.append(0);
                        builder.append(",");
                        builder.append(0);
                        builder.append(",");
                        continue;
                    }
                    // The centre of the keypoint's box is logged, not its corners.
                    RectF box = match.getPos();
                    CsvFormat.appendFloat(builder, box.centerX());
                    builder.append(",");
                    CsvFormat.appendFloat(builder, box.centerY());
                    builder.append(",");
                    CsvFormat.appendFloat(builder, match.getScore());
                    builder.append(",");
                }
                DetectionDurations keypointDurations = keypoints != null ? keypoints.getDurations() : null;
                CsvFormat.appendDuration(builder, keypointDurations != null ? keypointDurations.inference : null);
                builder.append(",");
                CsvFormat.appendDuration(builder, keypointDurations != null ? keypointDurations.total : null);
                builder.append(",");

                JawSpacing jawSpacing = result.getJawSpacing();
                CsvFormat.appendFloat(builder, jawSpacing != null ? Float.valueOf(jawSpacing.spacing) : null);
                builder.append(",");
                // quality is written straight after spacing; both may be null and still keep their
                // columns.
                CsvFormat.appendFloat(builder, result.quality);
                builder.append(",");

                ViewPointDetection insideMouthDetection = result.getViewPointDetection();
                ViewPoint insideMouth = insideMouthDetection != null ? insideMouthDetection.getViewPoint() : null;
                // Seven angles in this fixed order, then the inference time as a plain long rather
                // than a DetectionDurations pair.
                CsvFormat.appendFloat(builder, insideMouth != null ? insideMouth.angXMaxCloseOpen : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, insideMouth != null ? insideMouth.angXMandOcclusal : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, insideMouth != null ? insideMouth.angYCloseOpen : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, insideMouth != null ? insideMouth.angYMaxOcclusal : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, insideMouth != null ? insideMouth.angYMandOcclusal : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, insideMouth != null ? insideMouth.angXMaxOcclusal : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, insideMouth != null ? insideMouth.angXMandCloseOpen : null);
                builder.append(",");
                CsvFormat.appendLong(builder, insideMouthDetection != null ? Long.valueOf(insideMouthDetection.getInferenceTimeMs()) : null);
                builder.append(",");

                InsideMouthDetection apertureDetection = result.getInsideMouthDetection();
                InsideMouth aperture = apertureDetection != null ? apertureDetection.getInsideMouth() : null;
                // Inside score, then outside score, then the usual inference and total durations.
                CsvFormat.appendFloat(builder, aperture != null ? aperture.insideScore : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, aperture != null ? aperture.outsideScore : null);
                builder.append(",");
                DetectionDurations apertureDurations = apertureDetection != null ? apertureDetection.getDurations() : null;
                CsvFormat.appendDuration(builder, apertureDurations != null ? apertureDurations.inference : null);
                builder.append(",");
                CsvFormat.appendDuration(builder, apertureDurations != null ? apertureDurations.total : null);
                builder.append(",");

                AlignerDetection alignerDetection = result.aligner;
                Aligner aligner = alignerDetection != null ? alignerDetection.getAligner() : null;
                // Score with aligner, then without, then inference and total durations.
                CsvFormat.appendFloat(builder, aligner != null ? aligner.withScore : null);
                builder.append(",");
                CsvFormat.appendFloat(builder, aligner != null ? aligner.withoutScore : null);
                builder.append(",");
                DetectionDurations alignerDurations = alignerDetection != null ? alignerDetection.getDurations() : null;
                CsvFormat.appendDuration(builder, alignerDurations != null ? alignerDurations.inference : null);
                builder.append(",");
                CsvFormat.appendDuration(builder, alignerDurations != null ? alignerDurations.total : null);
                builder.append(",");

                // The trailing bookkeeping columns are confidence, frameIndex, the consumed
                // marker, elapsed, the capture, analysis and total durations, the active flag as 1
                // or 0, and rotation.
                CsvFormat.appendFloat(builder, result.confidence);
                builder.append(",");
                builder.append(result.frameIndex);
                builder.append(",");
                CsvFormat.appendFloat(builder, marker);
                builder.append(",");
                builder.append(elapsed);
                builder.append(",");
                CsvFormat.appendDuration(builder, result.captureDuration);
                builder.append(",");
                CsvFormat.appendDuration(builder, result.analysisDuration);
                builder.append(",");
                CsvFormat.appendDuration(builder, result.totalDuration);
                builder.append(",");
                CsvFormat.appendLong(builder, active ? 1L : 0L);
                // row and builder are the same StringBuilder; the name only marks the point where
                // the fixed columns end.
                StringBuilder row = builder.append(",").append(result.rotation).append(",");

                String code;
                // A null instruction or NoScanInstruction leaves the code column empty. Any
                // instruction not matched below throws UnreachableBranchException out of the
                // coroutine, so no row is added and latestResult is not cleared.
                if (instruction != null && !instruction.equals(NoScanInstruction.INSTANCE)) {
                    if (instruction instanceof PauseScanInstruction) {
                        code = "0";
                    } else if (instruction instanceof ShowAlignerInstruction) {
                        // The wanted aligner status maps ordinal 0 to "12" and 1 to "13"; for
                        // example, ordinal 1 logs "13".
                        int ordinal = ((ShowAlignerInstruction) instruction).wantedAlignerStatusInFrame.ordinal();
                        if (ordinal == 0) {
                            code = "12";
                        } else if (ordinal == 1) {
                            code = "13";
                        } else {
                            throw new UnreachableBranchException(false);
                        }
                    } else if (instruction instanceof ShowApertureInstruction) {
                        // Aperture ordinals 0 to 5 map to "1" to "6"; for example, ordinal 2 logs
                        // "3".
                        switch (app.scan.ui3.IntHasher.ordinal(((ShowApertureInstruction) instruction).apertureInstruction)) {
                            case 0:
                                code = "1";
                                break;
                            case 1:
                                code = "2";
                                break;
                            case 2:
                                code = "3";
                                break;
                            case 3:
                                code = "4";
                                break;
                            case 4:
                                code = "5";
                                break;
                            case 5:
                                code = "6";
                                break;
                            default:
                                throw new UnreachableBranchException(false);
                        }
                    } else if (instruction.equals(CodeNineInstruction.INSTANCE)) {
                        code = "9";
                    } else if (instruction.equals(CodeEightInstruction.INSTANCE)) {
                        code = "8";
                    } else if (instruction.equals(CodeSevenInstruction.INSTANCE)) {
                        code = "7";
                    } else if (instruction.equals(CodeElevenInstruction.INSTANCE)) {
                        code = "11";
                    } else {
                        throw new UnreachableBranchException(false);
                    }
                } else {
                    code = null;
                }
                // The last two columns are the instruction code, or an empty field, and the marked
                // flag.
                lines.add(row.append(code == null ? "" : code).append(",").append(marked).toString());
            }
        }
        // Cleared even when nothing was written, so the next run writes nothing until a new result
        // arrives.
        manager.latestResult = null;
        return Unit.INSTANCE;
    }
}
