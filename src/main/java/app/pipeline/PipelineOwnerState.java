/*
 * Keeps the suspension state of TutorialSelectionPresenter.buildTagList: label, resume result, an
 * owner presenter and two ResultList values held across suspension points. On resumption it stores
 * the result, sets the label's sign bit and calls buildTagList again with the same presenter.
 */
package app.pipeline;

import lists.ResultList;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PipelineOwnerState extends ContinuationImpl {
    public int label;
    public Object suspendResult;
    public TutorialSelectionPresenter owner;
    public ResultList first;
    public ResultList second;
    public final TutorialSelectionPresenter processor;
    public PipelineOwnerState(TutorialSelectionPresenter processor,
                                          Continuation continuation) {
        super(continuation);
        this.processor = processor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        this.label |= Integer.MIN_VALUE;
        return TutorialSelectionPresenter.buildTagList(this.processor, null, this);
    }
}
