/*
 * Runs the ciboulette.tflite detector on a bitmap and turns the result's box into a
 * DetectionOutput. The box's label index, name, rectangle and score pass through, or null when no
 * box is found, together with fixed values, the two label indices found at class load and the run
 * time in milliseconds.
 */
package vision.detect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.Arrays;

import inference.BaseDetector;
import inference.Box;
import inference.DetectionResult;

import labels.LabelHolder;

import app.time.DurationUtil;

import app.util3.DetectionFactory;
import app.util3.DetectionOutput;

import java.util.List;

public final class CiboulettePredictor extends BaseDetector {

    public static final LabelHolder iLabelHolder;
    public static final int labelIndexWasabi;
    public static final int labelIndexVanilla;
    /**
     * The size of the frame ciboulette.tflite takes (ViewfinderConfig's maximum size); an instance
     * reads the same from its model's input tensor (inputConfig).
     */
    public static final int inputWidth = 320;
    public static final int inputHeight = 320;

    static {
        List list;
        // The list order sets each label's index, so wasabi is 1 and vanilla 2.
        iLabelHolder = new LabelHolder(list = Arrays.asList(new String[]{"???", "wasabi", "vanilla", "laurier"}), 1);
        // Looking indices up in the list keeps them correct if the list is reordered.
        labelIndexWasabi = list.indexOf("wasabi");
        labelIndexVanilla = list.indexOf("vanilla");
    }

    public CiboulettePredictor(Context context) {
        super(context, "ciboulette.tflite", iLabelHolder);
    }

    public final DetectionOutput classify(Bitmap bitmap) {

        DetectionResult result = detect(bitmap);

        Box box = (Box) result.box;

        // Each of the four fields becomes null together when the detector returns no box.
        Integer labelIndex = box != null ? Integer.valueOf(box.labelIndex) : null;

        String label = box != null ? (String) this.labels.names.get(box.labelIndex) : null;

        RectF rect = box != null ? box.rect : null;

        Float score = box != null ? Float.valueOf(box.score) : null;


        // The duration from the result's stats is converted to milliseconds before it is passed
        // on.
        return DetectionFactory.create(labelIndex, label, rect, score, 0.5f, 0.5f, labelIndexWasabi, labelIndexVanilla, DurationUtil.toMillis(result.stats.duration));
    }
}
