package app.collect

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * The kinds of UiEventCollector that are library internals merged in by R8 (liveData builder,
 * channel and shared-flow forwarding under obfuscated library names), moved out of it unchanged.
 */
class LibraryUiEventCollector(
  val kind: Int,
  val target: Any?,
) : FlowCollector<Any?> {

  /**
   * send suspends while the channel buffer is full.
   */
  suspend fun sendPageEvent(event: app.transform.T_2) {
    try {
      (target as b4.b1_2).X.send(event)
    } catch (e: ClosedSendChannelException) {
      // the channel is already closed, the event is dropped
    }
  }

  suspend fun recordIndexed(indexed: IndexedValue<*>) {
    val owner = target as C.k
    (owner.Z as MutableSharedFlow<IndexedValue<*>>).emit(indexed)
    (owner.Y as Bd.n_2).I(indexed)
  }

  override suspend fun emit(value: Any?) {
    when (kind) {
      10 -> {
        (target as LiveDataScope<Any?>).emit(value)
      }

      11 -> {
        recordIndexed(value as IndexedValue<*>)
      }

      12 -> {
        (target as SendChannel<Any?>).send(value)
      }

      13 -> {
        sendPageEvent(value as app.transform.T_2)
      }

      14 -> {
        (target as Uf.l).r(value as Unit)
      }

      15 -> {
        (target as c4.c_2).d.setValue(value as b4.m_2)
      }

      20 -> {
        @Suppress("NAME_SHADOWING") val value = value as Number
        (target as y1.q0_2).X.i(value.toFloat())
      }

      else -> throw IllegalArgumentException("LibraryUiEventCollector kind $kind")
    }
  }
}
