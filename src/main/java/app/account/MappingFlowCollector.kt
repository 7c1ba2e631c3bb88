/*
 * Handles each emitted value by kind. Kind 0 maps a list of DbMessage with toApp(number), kind 1
 * passes the value through b4.z, and any other kind sends it into a channel tagged with number.
 */
package app.account

import app.db.DbMessage
import app.mapper.toApp
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

class MappingFlowCollector(
    private val downstream: Any,
    private val number: Int,
    private val kind: Int
) : FlowCollector<Any?> {

    /**
     * downstream must be a FlowCollector for kinds 0 and 1 and a SendChannel otherwise, or the
     * cast throws.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val messages = (value as List<*>).map { (it as DbMessage).toApp(number) }
                (downstream as FlowCollector<Any?>).emit(messages)
            }
            1 -> {
                (downstream as FlowCollector<Any?>).emit(b4.z(number, value as b4.m1_2))
            }
            else -> {
                // Sends the value tagged with its position, then yields to the other senders
                (downstream as SendChannel<Any?>).send(IndexedValue(number, value))
                yield()
            }
        }
    }
}
