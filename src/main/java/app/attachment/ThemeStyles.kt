/*
 * Picks the first SeasonalPeriod object that reports it is in period and, for Christmas only,
 * forces a style onto the given theme.
 */
package app.attachment

import android.content.res.Resources
import app.domain.user.SeasonalPeriod
import app.domain.user.SeasonalPeriod.Christmas

object ThemeStyles
{
	@JvmStatic
	fun applyMatchingStyle(theme: Resources.Theme)
	{
		// Subclasses without an object instance are skipped, and the first match in
		// sealedSubclasses order wins.
		val period = SeasonalPeriod::class.sealedSubclasses
			.asSequence()
			.mapNotNull { subclass -> subclass.objectInstance }
			.firstOrNull { period -> period.isInPeriod() }

		// Only the Christmas period has its own style resource
		val styleId: Int? = if (period == Christmas) 2132083859 else null

		// Passing true makes the style override attributes the theme already sets.
		if (styleId != null) theme.applyStyle(styleId, true)
	}
}
