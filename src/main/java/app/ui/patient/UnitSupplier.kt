/*
 * No-op callback for a dialog button that needs no action.
 */
package app.ui.patient

import kotlin.jvm.internal.Lambda

object UnitSupplier : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
  }
}
