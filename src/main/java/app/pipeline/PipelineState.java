/*
 * Keeps the suspension state of appendTextEntries: label, resume result, a Patient, two lists and
 * a first value held across suspension points. On resumption it stores the result, sets the
 * label's sign bit and calls appendTextEntries again on the same presenter.
 */
package app.pipeline;

import java.util.List;

import app.model.Patient;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PipelineState extends ContinuationImpl {
    public Object firstValue;
    public Object suspendResult;
    public int label;
    public List results;
    public List items;
    public Patient source;
    public final TutorialSelectionPresenter processor;

    public PipelineState(TutorialSelectionPresenter processor,
                                           Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        this.label |= Integer.MIN_VALUE;
        return this.processor.appendTextEntries(null, null, this);
    }
}
