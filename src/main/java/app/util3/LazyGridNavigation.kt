/*
 * Derives IndexNavigator's checked and forward steps from two abstract index steps that return -1
 * when there is no neighbour. A checked step accepts a neighbour only if that neighbour has a
 * further neighbour in the same direction. The companion holds a vertical lazy layout composable,
 * which remembers an item provider, a measure policy and layout state keyed on its inputs and
 * passes them with the combined modifier to the final layout call. It also has two lookups that
 * send a not-registered name to throwNotRegistered when the provider returns null.
 */
package app.util3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.util3.IndexNavigator
import app.dispatch6.G4_2

abstract class LazyGridNavigation : IndexNavigator
{
	abstract fun getPreviousIndex(index: Int): Int
	abstract fun getNextIndex(index: Int): Int

	// Example: if getPreviousIndex(5) is 4 and getPreviousIndex(4) is -1, the result is -1, so an
	// index with no previous index of its own is never returned.
	override fun getPreviousIndexChecked(index: Int): Int
	{
		val candidate = getPreviousIndex(index)
		if (candidate != -1) {
			if (getPreviousIndex(candidate) != -1) return candidate;
		}
		return -1;
	}

	// Returns -1 unless the candidate itself has a next index.
	override fun getNextIndexChecked(index: Int): Int
	{
		val candidate = getNextIndex(index)
		if(candidate != -1) {
			if (getNextIndex(candidate) != -1) return candidate;
		}
		return -1;
	}

	// Forward variants pass the raw step through, including -1.
	override fun getNextIndexForward(index: Int): Int = getNextIndex(index)
	override fun getPreviousIndexForward(index: Int): Int = getPreviousIndex(index)

	companion object
	{
		@JvmStatic
		@Composable
		fun VerticalLazyLayout(
			state: w0.y_2,
			slots: w0.t_2,
			modifier: Y0.q_2,
			contentPadding: t0.g0_2,
			reversed: Boolean,
			flingBehavior: q0.T_2,
			scrollEnabled: Boolean,
			mainSpacing: Float,
			crossSpacing: Float,
			content: Ae.k
		)
		{
			// The layout is always laid out vertically
			val orientation = q0.W_2.Vertical
			val latestContent = M0.d_2.S(content)
			// Remembered per state; it yields the getter of the derived state's value, not a
			// snapshot of the value.
			val itemProvider = remember(state) {
				val contentState = M0.d_2.I(A0.B_2(latestContent, 9), M0.S_2.t0)
				val providerState = M0.d_2.I(c1.b_2(contentState, 22, state), M0.S_2.t0)
				providerState::value
			}
			val coroutineScope = remember { M0.y_2(M0.d_2.D()) }.X
			val graphicsContext = y1.d0_2.e.current
			// Spacing, padding, slots and the other measuring inputs are keys, so a change to any
			// of them rebuilds the policy; coroutineScope is not a key.
			val measurePolicy = remember(
				state,
				itemProvider,
				contentPadding,
				reversed,
				orientation,
				mainSpacing,
				crossSpacing,
				slots,
				graphicsContext
			) {
				w0.m_2(state, slots, itemProvider, contentPadding, reversed, mainSpacing, coroutineScope, graphicsContext)
			}
			val lazyLayoutState = remember(state, reversed) { w0.s_2(state) }
			val layoutModifier = androidx.compose.foundation.lazy.layout.c_2.a(
				modifier.k(state.g).k(state.h),
				itemProvider,
				lazyLayoutState,
				orientation,
				scrollEnabled,
				reversed
			)
			val beyondBoundsState = remember(state) { w0.a_2(state) }
			val layoutDirection = y1.d0_2.l.current
			lazylist.I_2.c(
				itemProvider,
				G4_2.a(
					lazylist.I_2.o(layoutModifier, beyondBoundsState, state.i, reversed, layoutDirection, orientation, scrollEnabled)
						.k(state.r.k),
					state,
					orientation,
					scrollEnabled,
					reversed,
					flingBehavior,
					state.p,
					null
				),
				state.k,
				measurePolicy
			)
		}

		// Returns the provider's entry for the name, or passes the registry and name to
		// throwNotRegistered when it is null.
		@JvmStatic
		fun resolveNamedOrThrow(
			provider: InstanceProvider,
			key: NameLookupContext,
			name: String
		) = provider.get(key, name)
			?: throwNotRegistered(provider.registry, name)

		@JvmStatic
		fun resolveInstanceOrThrow(
			provider: InstanceProvider,
			key: InstanceLookupContext,
			instance: Any
		) = provider.getForInstance(key, instance) ?: run {
			// Anonymous classes have no simple name, so toString of the class is reported instead.
			val instanceClass = instance::class
			throwNotRegistered(provider.registry, instanceClass.simpleName ?: instanceClass.toString())
		}
	}
}
