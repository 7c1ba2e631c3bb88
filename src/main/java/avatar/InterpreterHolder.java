/*
 * Creates two classifiers from the context and bundles them into one OngoingBadgesBinding with an
 * ImageScaler and an le.n_2 built around a SwitchedLambda. It also creates a dispatcher over its
 * own single-thread executor and an exception handler that forwards to onError. The fields are
 * assigned only after every step has succeeded, so a thrown IOException leaves no partly built
 * holder.
 */
package avatar;

import Sf.a0_2;

import camera.SwitchedLambda;

import android.content.Context;

import app.util.OngoingBadgesBinding;

import detector.AbstractCiborulleClassifier;
import detector.InputSize;

import imaging.ImageScaler;

import vision.detect.CiboulettePredictor;
import vision.detect.CitronClassifier;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class InterpreterHolder {
    public final OngoingBadgesBinding models;
    public final Sf.z dispatcher;
    public final ExceptionHandlerAdapter exceptionHandler;

    public InterpreterHolder(Context context, Ae.k onError) throws IOException {
        AbstractCiborulleClassifier abstractCiborulleClassifier = new CiboulettePredictor(context);
        CitronClassifier citronClassifier = new CitronClassifier(context);
        OngoingBadgesBinding ongoingBadgesBinding = new OngoingBadgesBinding();
        ongoingBadgesBinding.predictor = abstractCiborulleClassifier;
        ongoingBadgesBinding.classifier = citronClassifier;
        // The scaler is sized to the predictor's input size, so the predictor must already exist
        // at this point.
        InputSize inputSize = abstractCiborulleClassifier.inputSize;
        int width = inputSize.width;
        int height = inputSize.height;
        ongoingBadgesBinding.scaler = new ImageScaler(width, height, true);
        // The SwitchedLambda is built only after the predictor, classifier and scaler are set, so
        // the binding it receives is already complete.
        SwitchedLambda switchedLambda = new SwitchedLambda(0, ongoingBadgesBinding);
        le.n_2 lazyInterpreter = new le.n_2(switchedLambda);
        ongoingBadgesBinding.interpreter = lazyInterpreter;
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        a0_2 singleThreadDispatcher = new a0_2(executorService);
        this.models = ongoingBadgesBinding;
        this.dispatcher = singleThreadDispatcher;
        this.exceptionHandler = new ExceptionHandlerAdapter(onError, 0);
    }
}
