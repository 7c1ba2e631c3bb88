/*
 * Loads citron.tflite with the label names from labelmap_citron.txt and turns each run into one
 * BlackBoxControlStatus. The constructor reads the label file into a label holder, preallocates
 * one output array per model output and creates a lazy index for each named value. process fills
 * the single input slot, times the interpreter run, reads each value at its lazy index and sorts
 * the two-value pair and the offset pair into result types by fixed thresholds.
 */
package vision.detect;

import android.content.Context;
import android.content.res.AssetManager;

import app.analyzer.Aperture;
import app.dental.AngulationNotEnough;
import app.dental.BlackBoxControlStatus;
import app.dental.MaxGood;
import app.dental.MinGood;
import app.dental.Position2;
import app.dental.UnknownWithConfidence;
import app.dental.ValueHolder;
import app.dental.WithAligner;
import app.dental.WithoutAligner;

import builders.ResultList;

import app.dispatch2.Consumer;

import collections.MapUtils;

import core.KeyValuePair;
import core.LazyValue;
import core.Placeholder;

import inference.BaseClassifier;

import labels.LabelHolder;

import app.dispatch6.ActionSetBuilder;

import sequences.EntrySequence;
import sequences.LineIterable;

import util.ApertureFactory;
import app.util3.Closeables;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.util.Iterator;
import java.util.Map;

public final class CitronClassifier extends BaseClassifier {

    /**
     * The single input slot holds a placeholder until process stores the preprocessed buffer in
     * it.
     */
    public final Object[] inputBuffers;
    /**
     * The four output arrays, sized 16, 3, 2 and 3, are registered in outputMap as outputs 0 to 3.
     * The interpreter writes into them, and process reads them afterwards.
     */
    public final float[][] scoreTensors;
    public final float[][] valueTensors;
    public final float[][] offsetTensors;
    public final float[][] rgbTensors;
    public final Map outputMap;
    /**
     * Each lazy index picks one entry from an output array: redIndex, greenIndex and blueIndex
     * index rgbTensors, so they must lie between 0 and 2.
     */
    public final LazyValue redIndex;
    public final LazyValue greenIndex;
    public final LazyValue blueIndex;
    public final LazyValue valueAIndex;
    public final LazyValue valueBIndex;
    public final LazyValue keypoint0Index;
    public final LazyValue keypoint1Index;
    public final LazyValue keypoint2Index;
    public final LazyValue keypoint3Index;
    public final LazyValue keypoint4Index;
    public final LazyValue keypoint5Index;
    public final LazyValue keypoint6Index;
    public final LazyValue keypoint7Index;
    public final LazyValue keypoint8Index;
    public final LazyValue keypoint9Index;
    public final LazyValue keypoint10Index;
    public final LazyValue keypoint11Index;
    public final LazyValue keypoint12Index;
    public final LazyValue keypoint13Index;
    public final LazyValue keypoint14Index;
    public final LazyValue keypoint15Index;
    public final LazyValue offsetXIndex;
    public final LazyValue offsetYIndex;
    public final LabelHolder labelHolder;


    public CitronClassifier(Context context) throws IOException {
        super("citron.tflite", 3, context);

        AssetManager assets = context.getAssets();
        // Collects the label lines before they are built into the final list.
        ResultList keysList = ActionSetBuilder.create();

        // Read the label map file line by line.
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(assets.open("labelmap_citron.txt"))
        );
        Consumer consumer = new Consumer(keysList, 5);
        try {
            EntrySequence labelSequence = new EntrySequence(5, reader);
            Iterator labelIterator = new LineIterable(labelSequence).iterator();

            // Each line the sequence yields is passed to the consumer, which was built around
            // keysList.
            while (labelIterator.hasNext()) {
                Object label = labelIterator.next();
                consumer.invoke(label);
            }
        } catch (Throwable t) {
            // On failure the reader is closed with the throwable and the same throwable is
            // rethrown.
            try {
                throw t;
            } finally {
                Closeables.closeFinally(reader, t);
            }
        }

        // On success the reader is closed with no pending throwable.
        Closeables.closeFinally(reader, null);

        ResultList keys = ActionSetBuilder.build(keysList);
        // The label holder is built only after the file is fully read.
        labelHolder = new LabelHolder(keys, 1);
        inputBuffers = new Object[] {Placeholder.INSTANCE};
        scoreTensors = new float[][]{new float[16]};
        valueTensors = new float[][]{new float[3]};
        offsetTensors = new float[][]{new float[2]};
        rgbTensors = new float[][]{new float[3]};
        outputMap = MapUtils.ofPairs(new KeyValuePair[]{
                new KeyValuePair(0, scoreTensors),
                new KeyValuePair(1, valueTensors),
                new KeyValuePair(2, offsetTensors),
                new KeyValuePair(3, rgbTensors)
        });
        // The numbers given to the providers do not follow field order: red takes 0, the keypoints
        // 1 to 16, the offsets 17 and 18, and green, blue and the two values 19 to 22.
        LazyValue redIndex = new LazyValue(new LabelIndexProvider(this, 0));
        this.redIndex = redIndex;
        LazyValue greenIndex = new LazyValue(new LabelIndexProvider(this, 19));
        this.greenIndex = greenIndex;
        LazyValue blueIndex = new LazyValue(new LabelIndexProvider(this, 20));
        this.blueIndex = blueIndex;
        LazyValue valueAIndex = new LazyValue(new LabelIndexProvider(this, 21));
        this.valueAIndex = valueAIndex;
        LazyValue valueBIndex = new LazyValue(new LabelIndexProvider(this, 22));
        this.valueBIndex = valueBIndex;
        LazyValue keypoint0Index = new LazyValue(new LabelIndexProvider(this, 1));
        this.keypoint0Index = keypoint0Index;
        LazyValue keypoint1Index = new LazyValue(new LabelIndexProvider(this, 2));
        this.keypoint1Index = keypoint1Index;
        LazyValue keypoint2Index = new LazyValue(new LabelIndexProvider(this, 3));
        this.keypoint2Index = keypoint2Index;
        LazyValue keypoint3Index = new LazyValue(new LabelIndexProvider(this, 4));
        this.keypoint3Index = keypoint3Index;
        LazyValue keypoint4Index = new LazyValue(new LabelIndexProvider(this, 5));
        this.keypoint4Index = keypoint4Index;
        LazyValue keypoint5Index = new LazyValue(new LabelIndexProvider(this, 6));
        this.keypoint5Index = keypoint5Index;
        LazyValue keypoint6Index = new LazyValue(new LabelIndexProvider(this, 7));
        this.keypoint6Index = keypoint6Index;
        LazyValue keypoint7Index = new LazyValue(new LabelIndexProvider(this, 8));
        this.keypoint7Index = keypoint7Index;
        LazyValue keypoint8Index = new LazyValue(new LabelIndexProvider(this, 9));
        this.keypoint8Index = keypoint8Index;
        LazyValue keypoint9Index = new LazyValue(new LabelIndexProvider(this, 10));
        this.keypoint9Index = keypoint9Index;
        LazyValue keypoint10Index = new LazyValue(new LabelIndexProvider(this, 11));
        this.keypoint10Index = keypoint10Index;
        LazyValue keypoint11Index = new LazyValue(new LabelIndexProvider(this, 12));
        this.keypoint11Index = keypoint11Index;
        LazyValue keypoint12Index = new LazyValue(new LabelIndexProvider(this, 13));
        this.keypoint12Index = keypoint12Index;
        LazyValue keypoint13Index = new LazyValue(new LabelIndexProvider(this, 14));
        this.keypoint13Index = keypoint13Index;
        LazyValue keypoint14Index = new LazyValue(new LabelIndexProvider(this, 15));
        this.keypoint14Index = keypoint14Index;
        LazyValue keypoint15Index = new LazyValue(new LabelIndexProvider(this, 16));
        this.keypoint15Index = keypoint15Index;
        LazyValue offsetXIndex = new LazyValue(new LabelIndexProvider(this, 17));
        this.offsetXIndex = offsetXIndex;
        LazyValue offsetYIndex = new LazyValue(new LabelIndexProvider(this, 18));
        this.offsetYIndex = offsetYIndex;
    }

    @Override
    public final Object process(org.tensorflow.lite.b_2 interpreter, ByteBuffer preprocessed) {
        inputBuffers[0] = preprocessed;
        // The timing covers only the interpreter call, not the reads and classification after it.
        long start = System.currentTimeMillis();
        interpreter.x0(inputBuffers, outputMap); // run inference
        long ms = System.currentTimeMillis() - start;
        // An index beyond its array's length throws ArrayIndexOutOfBoundsException, so each index
        // must fit its array.
        float red = rgbTensors[0][((Number) redIndex.getValue()).intValue()];
        float green = rgbTensors[0][((Number) greenIndex.getValue()).intValue()];
        float blue = rgbTensors[0][((Number) blueIndex.getValue()).intValue()];
        float offsetX = offsetTensors[0][((Number) offsetXIndex.getValue()).intValue()];
        float offsetY = offsetTensors[0][((Number) offsetYIndex.getValue()).intValue()];
        float valueA = valueTensors[0][((Number) valueAIndex.getValue()).intValue()];
        float valueB = valueTensors[0][((Number) valueBIndex.getValue()).intValue()];
        float confidence0 = scoreTensors[0][((Number) keypoint0Index.getValue()).intValue()];
        float confidence1 = scoreTensors[0][((Number) keypoint1Index.getValue()).intValue()];
        float confidence2 = scoreTensors[0][((Number) keypoint2Index.getValue()).intValue()];
        float confidence3 = scoreTensors[0][((Number) keypoint3Index.getValue()).intValue()];
        float confidence4 = scoreTensors[0][((Number) keypoint4Index.getValue()).intValue()];
        float confidence5 = scoreTensors[0][((Number) keypoint5Index.getValue()).intValue()];
        float confidence6 = scoreTensors[0][((Number) keypoint6Index.getValue()).intValue()];
        float confidence7 = scoreTensors[0][((Number) keypoint7Index.getValue()).intValue()];
        float confidence8 = scoreTensors[0][((Number) keypoint8Index.getValue()).intValue()];
        float confidence9 = scoreTensors[0][((Number) keypoint9Index.getValue()).intValue()];
        float confidence10 = scoreTensors[0][((Number) keypoint10Index.getValue()).intValue()];
        float confidence11 = scoreTensors[0][((Number) keypoint11Index.getValue()).intValue()];
        float confidence12 = scoreTensors[0][((Number) keypoint12Index.getValue()).intValue()];
        float confidence13 = scoreTensors[0][((Number) keypoint13Index.getValue()).intValue()];
        float confidence14 = scoreTensors[0][((Number) keypoint14Index.getValue()).intValue()];
        float confidence15 = scoreTensors[0][((Number) keypoint15Index.getValue()).intValue()];

        Aperture vector = ApertureFactory.create(red, green, blue, 0.82F, 0.82F, 0.76F);

        ValueHolder value;

        // The larger value wins only above 0.51. For 0.7 and 0.3 the result is WithAligner; for
        // 0.5 and 0.4, or for equal values, it is UnknownWithConfidence.
        if (valueA > valueB && valueA > 0.51F) {
            value = new WithAligner(valueA, valueB, 0.51F, 0.51F);
        } else if (valueB > valueA && valueB > 0.51F) {
            value = new WithoutAligner(valueA, valueB, 0.51F, 0.51F);
        } else {
            value = new UnknownWithConfidence(valueA, valueB, 0.51F, 0.51F);
        }

        ValueHolder action;
        // The low bound is checked first, so (-12, 15) gives MinGood. Only when both offsets lie
        // within -10 to 10 inclusive is the result AngulationNotEnough.
        if (offsetX < -10.0F || offsetY < -10.0F) {
            action = new MinGood(offsetX, offsetY, -10.0F, 10.0F);
        } else if (offsetX > 10.0F || offsetY > 10.0F) {
            action = new MaxGood(offsetX, offsetY, -10.0F, 10.0F);
        } else {
            action = new AngulationNotEnough(offsetX, offsetY, -10.0F, 10.0F);
        }

        // The sixteen keypoint scores are passed in index order.
        Position2 position = new Position2(
                confidence0,
                confidence1,
                confidence2,
                confidence3,
                confidence4,
                confidence5,
                confidence6,
                confidence7,
                confidence8,
                confidence9,
                confidence10,
                confidence11,
                confidence12,
                confidence13,
                confidence14,
                confidence15
        );

        return new BlackBoxControlStatus(vector, value, action, position, ms);
    }

    public final int labelIndexOf(String text) {
        // Returns -1 when the text is not a label name.
        return labelHolder.names.indexOf(text);
    }
}
