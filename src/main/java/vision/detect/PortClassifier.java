/*
 * Wraps three single-output models chosen by variant. Variant 1 loads ouessant.tflite, 2 loads
 * morlaix.tflite and any other value loads audierne.tflite, with 2 passed to the base for variant
 * 1 and 3 otherwise. The constructor sizes the output array for the variant, and process stores
 * the buffer, runs the interpreter and wraps the output floats in a result type chosen by variant.
 */
package vision.detect;

import android.content.Context;

import app.dental.Aligner;
import app.dental.Aperture2;
import app.dental.InsideMouth;

import kotlin.Unit;

import inference.BaseClassifier;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Map;

public final class PortClassifier extends BaseClassifier {
    public final int variant;
    public final Object[] inputs;
    public final float[][] outputs;
    public final Map outputMap;

    public PortClassifier(Context context, int variant) {
        super(variant == 1 ? "ouessant.tflite" : variant == 2 ? "morlaix.tflite" : "audierne.tflite",
                variant == 1 ? 2 : 3, context);
        this.variant = variant;
        switch (variant) {
            case 1: {
                this.inputs = new Object[]{Unit.INSTANCE};
                float[][] outputs = new float[][]{new float[3]};
                this.outputs = outputs;
                // Output 0 is written into outputs[0], which process reads after each run.
                this.outputMap = Collections.singletonMap(0, outputs);
                break;
            }
            case 2: {
                this.inputs = new Object[]{Unit.INSTANCE};
                float[][] outputs = new float[][]{new float[2]};
                this.outputs = outputs;
                this.outputMap = Collections.singletonMap(0, outputs);
                break;
            }
            default: {
                this.inputs = new Object[]{Unit.INSTANCE};
                float[][] outputs = new float[][]{new float[3]};
                this.outputs = outputs;
                this.outputMap = Collections.singletonMap(0, outputs);
                break;
            }
        }
    }

    @Override
    public final Object process(org.tensorflow.lite.Interpreter interpreter, ByteBuffer preprocessed) {
        // process switches on 0 and 1, while the constructor switches on 1 and 2. Variant 0 reads
        // its three floats as an Aligner from entries 0 and 2, variant 1 as an Aperture2, and
        // variant 2 reads its two floats as an InsideMouth.
        switch (variant) {
            case 0: {
                // The input slot is reused, so each call replaces the previous buffer.
                this.inputs[0] = preprocessed;
                interpreter.runForMultipleInputsOutputs(this.inputs, this.outputMap);
                float[] output = this.outputs[0];
                return new Aligner(output[0], output[2]);
            }
            case 1: {
                this.inputs[0] = preprocessed;
                interpreter.runForMultipleInputsOutputs(this.inputs, this.outputMap);
                float[] output = this.outputs[0];
                return new Aperture2(output[0], output[1], output[2]);
            }
            default: {
                this.inputs[0] = preprocessed;
                interpreter.runForMultipleInputsOutputs(this.inputs, this.outputMap);
                float[] output = this.outputs[0];
                return new InsideMouth(output[0], output[1]);
            }
        }
    }
}
