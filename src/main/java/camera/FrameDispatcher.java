/*
 * A CameraX analyzer that hands each frame, with a running frame number, to every registered
 * listener, and closes every frame it receives. A gate can hold frames back at the start: its
 * clock begins at the first gated frame, and the first frame that passes turns the gate off.
 */
package camera;

import app.adapter.DelegatingAdapter;
import app.camera.ImageFrame;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import java.util.concurrent.CopyOnWriteArraySet;

public final class FrameDispatcher implements ImageAnalysis.Analyzer {
   public final DelegatingAdapter pendingState = new DelegatingAdapter();
   public final CopyOnWriteArraySet<ImageFrame> listeners = new CopyOnWriteArraySet<>();
   public int frameCount;
   public Long lastTimeMillis;
   // While the gate is enabled, frames are dropped as long as the state is 1 and the timeout has not elapsed.
   public boolean enabled = true;
   public boolean active = true;

   @Override
   public final void analyze(ImageProxy frame) {
      try {
         if (!this.active) {
            // An inactive dispatcher still closes the frame through the finally block.
            return;
         }

         boolean waiting = false;
         if (this.enabled) {
            long now = System.currentTimeMillis();
            Long last = this.lastTimeMillis;
            long startMillis;
            if (last != null) {
               startMillis = last;
            } else {
               this.lastTimeMillis = now;
               startMillis = now;
            }

            // With the 5000 ms timeout, a frame that arrives exactly 5000 ms after the first one
            // counts as timed out and passes.
            boolean timedOut = startMillis + Timeouts.timeoutMillis <= now;
            Integer state = (Integer) this.pendingState.delegate;
            boolean stateIsOne = state != null && state.intValue() == 1;
            if (!timedOut && stateIsOne) {
               waiting = true;
            }

            // Once a frame passes, enabled becomes false, and the gate stays off unless some other
            // code sets the flag again.
            this.enabled = waiting;
         }

         if (waiting) {
            return;
         }

         // Frame numbers start at 1 and count only the frames that are delivered.
         ++this.frameCount;
         frame.getImageInfo().getClass();
         // CopyOnWriteArraySet lets listeners be added or removed while this loop runs without
         // error.
         for (ImageFrame listener : this.listeners) {
            listener.submitImage(frame, this.frameCount);
         }
      } finally {
         // The frame is closed right after the listeners return, so no listener may use it once
         // submitImage ends.
         frame.close();
      }
   }
}
