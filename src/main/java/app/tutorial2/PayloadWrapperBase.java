/*
 * Composite state that exposes a Scan payload through getPayload.
 */
package app.tutorial2;

import app.dental.Scan;

public abstract class PayloadWrapperBase extends CompositeState {
   public abstract Scan getPayload();
}
