/*
 * Wraps a one-argument function and reshapes its argument or result according to kind, so one
 * class serves many call sites. Kind 0 renders a BaseTab to text and kind 1 scales a number down
 * by a million. Kinds 2 and 3 tie into Registry under its lock, and kinds 4 and 5 build or draw a
 * scope around the call. Kinds 6 to 13 work on one 32-bit half of a PackedPair, and any other kind
 * passes the number on as a Long.
 */
package app.types

import app.dispatch6.PairPacker
import app.dispatch6.ValuePacker
import common.Done
import kotlin.jvm.functions.Function1 as OneArgFunction
import graphics.DrawScopeHolder
import di.provider.KodeinContainerBuilder
import di.provider.ViewModelCreationScope
import nodes.DrawScope
import registry.Entry
import registry.Handle
import registry.Registry
import registry.Result
import units.PackedPair
import units.PackedValue

class MappingFunction(val function: OneArgFunction, val kind: Int) : kotlin.jvm.internal.m_2(1), OneArgFunction {
    override fun invoke(x: Any?): Any? {
        when (kind) {
            0 -> {
                val type = x as BaseTab?
                return function.invoke(type).toString()
            }
            1 -> {
                // Integer division truncates, so 2,500,000 becomes 2.
                val millis = (x as Number).toLong() / 1000000L
                return function.invoke(millis)
            }
            2 -> {
                val entry = x as Entry?
                val id = synchronized(Registry.lock) {
                    // Post-increment gives the Handle the id from before the counter advances. The
                    // lock keeps ids from repeating across threads.
                    Registry.nextId++
                }
                return Handle(id, entry, function)
            }
            3 -> {
                val entry = x as Entry?
                val result = function.invoke(entry) as Result
                // Taken under the same lock that guards nextId; current is replaced with whatever
                // add returns.
                synchronized(Registry.lock) {
                    Registry.current = Registry.current.add(result.id)
                }
                return result
            }
            4 -> {
                val holder = x as DrawScopeHolder?
                function.invoke(holder)
                (holder as DrawScope).draw()
                return Done.INSTANCE
            }
            5 -> {
                val scope = x as ViewModelCreationScope?
                val builder = KodeinContainerBuilder(scope)
                function.invoke(builder)
                return Done.INSTANCE
            }
            6 -> {
                // As read here, the high 32 bits hold the first value and the low 32 bits the
                // second. Kinds 6 and 8 map the first and keep the second. Example:
                // 0x0000000500000007 passes 5 to function and keeps 7.
                val packed = (x as PackedPair).value
                val mapped = (function.invoke((packed shr 32).toInt()) as Number).toInt()
                return PackedPair(PairPacker.pack(mapped, (packed and 0xffffffffL).toInt()))
            }
            7 -> {
                // Kinds 7 and 9 map the second (low) half and keep the first.
                val packed = (x as PackedPair).value
                val mapped = (function.invoke((packed and 0xffffffffL).toInt()) as Number).toInt()
                return PackedPair(PairPacker.pack((packed shr 32).toInt(), mapped))
            }
            8 -> {
                val packed = (x as PackedPair).value
                val mapped = (function.invoke((packed shr 32).toInt()) as Number).toInt()
                return PackedPair(PairPacker.pack(mapped, (packed and 0xffffffffL).toInt()))
            }
            9 -> {
                val packed = (x as PackedPair).value
                val mapped = (function.invoke((packed and 0xffffffffL).toInt()) as Number).toInt()
                return PackedPair(PairPacker.pack((packed shr 32).toInt(), mapped))
            }
            10 -> {
                // Kinds 10 to 13 keep only the mapped half and place it in a PackedValue with 0 in
                // the other slot.
                val first = ((x as PackedPair).value shr 32).toInt()
                val mapped = (function.invoke(first) as Number).toInt()
                return PackedValue(ValuePacker.pack(mapped, 0))
            }
            11 -> {
                val second = ((x as PackedPair).value and 0xffffffffL).toInt()
                val mapped = (function.invoke(second) as Number).toInt()
                return PackedValue(ValuePacker.pack(0, mapped))
            }
            12 -> {
                val first = ((x as PackedPair).value shr 32).toInt()
                val mapped = (function.invoke(first) as Number).toInt()
                return PackedValue(ValuePacker.pack(mapped, 0))
            }
            13 -> {
                val second = ((x as PackedPair).value and 0xffffffffL).toInt()
                val mapped = (function.invoke(second) as Number).toInt()
                return PackedValue(ValuePacker.pack(0, mapped))
            }
            else -> {
                val value = (x as Number).toLong()
                return function.invoke(value)
            }
        }
    }
}
