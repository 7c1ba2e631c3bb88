/*
 * Resumable state for FrameSavingAnalyzer.process: on resume it keeps the result and hands itself
 * back to process.
 */
package app.camera;

public final class ProcessContinuation extends se.c_2 {
        public int label;
        public final FrameSavingAnalyzer owner;
        public Object result;

        public ProcessContinuation(FrameSavingAnalyzer frameSavingAnalyzer, qe.e_2 continuation) {
            super(continuation);
            this.owner = frameSavingAnalyzer;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // OR with Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of label
            // unchanged.
            this.label |= Integer.MIN_VALUE;
            return this.owner.process(this);
        }
    }
