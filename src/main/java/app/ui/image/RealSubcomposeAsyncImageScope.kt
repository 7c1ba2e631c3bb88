/*
 * Holds the parameters of one Coil async image as a data class, so equality covers all eight
 * properties, and forwards the t0.t_2 members to parentScope by delegation.
 */
package app.ui.image

import T4.z
import coil.compose.AsyncImagePainter

public data class RealSubcomposeAsyncImageScope(
    public val parentScope: t0.t_2,
    public val painter: AsyncImagePainter,
    public val contentDescription: String?,
    public val alignment: Y0.d_2,
    public val contentScale: v1.l,
    public val alpha: Float,
    public val colorFilter: f1.w_2?,
    public val clipToBounds: Boolean,
) : z, t0.t_2 by parentScope
