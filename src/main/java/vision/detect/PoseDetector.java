/*
 * Runs quimper.tflite and turns its 28 slots of score, box and class into Tooth2 detections, with
 * at most one per tooth number. The constructor preallocates the outputs, registered as 0 to 3,
 * and a table of 28 tooth numbers. process fills the input, runs the interpreter, keeps slots
 * scoring above 0.25, maps each class output through the table and skips numbers it has already
 * kept.
 */
package vision.detect;

import android.content.Context;
import android.graphics.RectF;

import app.dental.Tooth2;

import inference.BaseClassifier;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class PoseDetector extends BaseClassifier {
    public final Object[] inputs;
    public final float[][] keypointScores;
    public final float[][][] keypointBoxes;
    public final float[][] keypointClasses;
    public final Map outputMap;
    public final List labelList;

    public PoseDetector(Context context) {
        super("quimper.tflite", 2, context);
        this.inputs = new Object[]{Unit.INSTANCE};
        float[][] keypointScores = new float[][]{new float[28]};
        this.keypointScores = keypointScores;
        // Each of the 28 slots holds four box coordinates.
        float[][][] keypointBoxes = new float[1][28][4];
        this.keypointBoxes = keypointBoxes;
        float[] keypointCount = new float[1];
        this.keypointClasses = new float[][]{new float[28]};
        this.outputMap = MapsKt.mapOf(new Pair[]{
                new Pair(0, keypointScores),
                new Pair(1, keypointBoxes),
                new Pair(2, keypointCount),
                new Pair(3, keypointClasses)
        });
        // The class output indexes this table, so class 0 gives 11.0 and class 7 gives 21.0, and a
        // class of 28 or more throws.
        this.labelList = CollectionsKt.listOf(new Float[]{
                11.0f, 12.0f, 13.0f, 14.0f, 15.0f, 16.0f, 17.0f,
                21.0f, 22.0f, 23.0f, 24.0f, 25.0f, 26.0f, 27.0f,
                31.0f, 32.0f, 33.0f, 34.0f, 35.0f, 36.0f, 37.0f,
                41.0f, 42.0f, 43.0f, 44.0f, 45.0f, 46.0f, 47.0f
        });
    }

    @Override
    public final Object process(org.tensorflow.lite.Interpreter interpreter, ByteBuffer preprocessed) {
        this.inputs[0] = preprocessed;
        interpreter.runForMultipleInputsOutputs(this.inputs, this.outputMap);
        float[] scores = this.keypointScores[0];
        float[][] boxes = this.keypointBoxes[0];
        float[] classes = this.keypointClasses[0];
        // A single index walks all three arrays, so they must have the same length.
        if (scores.length != boxes.length || scores.length != classes.length) {
            throw new IllegalStateException("output kps not same size".toString());
        }
        ArrayList detections = new ArrayList();
        int index = 0;
        for (float score : scores) {
            int i = index + 1;
            // The test is strict, so a score of exactly 0.25 is dropped.
            if (score > 0.25f) {
                float[] box = boxes[index];
                // The box is stored as top, left, bottom, right, so it is reordered for RectF.
                RectF rect = new RectF(box[1], box[0], box[3], box[2]);
                // The cast truncates, so a class of 2.0 selects index 2, which is 13.0.
                float classId = ((Number) this.labelList.get((int) classes[index])).floatValue();
                // keep only the first detection of each class
                boolean duplicate = false;
                Iterator iterator = detections.iterator();

                while (iterator.hasNext()) {
                    Tooth2 candidate = (Tooth2) iterator.next();
                    // Slots are visited in output order, so the first slot above the threshold for
                    // a number is kept, not necessarily the one with the highest score.
                    if (candidate.getName() == classId) {
                        duplicate = true;
                        break;
                    }
                }
                if (!duplicate) {
                    detections.add(new Tooth2(rect, score, classId));
                }
            }
            index = i;
        }
        // Returns a read-only copy of the kept detections in slot order.
        return CollectionsKt.toList(detections);
    }
}
