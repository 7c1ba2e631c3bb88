/*
 * Looks up a constant-value source for a declaration container by trying the property cases first,
 * then a companion object's outer class, then the container's own source element. Each case
 * returns as soon as it matches, finder.C does the lookups, and null comes back when nothing
 * applies.
 */
package app.util3

internal fun resolveConstValue(
    container: Af.v_2,
    isProperty: Boolean,
    checkCompanion: Boolean,
    isConst: Boolean?,
    includeInterfaces: Boolean,
    finder: N4.t_2,
    module: mf.f_2
): Ue.b_2? {
    val sourceElement = container.t0

    // For properties, isConst must be given, and a null value throws IllegalStateException through
    // error.
    if (isProperty) {
        if (isConst == null) {
            error("isConst should not be null for property (container=$container)")
        }
        // An interface container is looked up through its nested DefaultImpls class instead of
        // itself.
        if (container is Af.t_2 && container.x0 === if_.i_2.INTERFACE) {
            val propertyName = nf.f_2.e("DefaultImpls")
            return finder.C(container.w0.d(propertyName))?.Y as Ue.b_2?
        }
        if (isConst && container is Af.u_2) {
            val classMapping = (sourceElement as? gf.i_2)?.c
            if (classMapping != null) {
                // The name from the source element uses slashes, which are turned into dots before
                // the lookup, so a/b/C becomes a.b.C.
                return finder.C(
                    nf.b_2.j(
                        nf.c_2(classMapping.e().replace('/', '.'))
                    )
                )?.Y as Ue.b_2?
            }
        }
    }

    var constValueKtClass2: Af.t_2? = null
    if (checkCompanion && container is Af.t_2 && container.x0 === if_.i_2.COMPANION_OBJECT) {
        constValueKtClass2 = container.v0
    }

    // The companion's outer class counts only if it is a class or enum class, or, with
    // includeInterfaces, an interface or annotation class. Otherwise the search falls through.
    if (constValueKtClass2 != null) {
        var proceed = false
        if (constValueKtClass2.x0 === if_.i_2.CLASS) {
            proceed = true
        } else if (constValueKtClass2.x0 === if_.i_2.ENUM_CLASS) {
            proceed = true
        } else if (includeInterfaces && (constValueKtClass2.x0 === if_.i_2.INTERFACE || constValueKtClass2.x0 === if_.i_2.ANNOTATION_CLASS)) {
            proceed = true
        }

        if (proceed) {
            return (constValueKtClass2.t0 as? gf.q_2)?.b
        }
    }

    // As a fallback, the source element's d is returned when present; otherwise a lookup by its
    // b() is used.
    if (container is Af.u_2 && sourceElement is gf.i_2) {
        return sourceElement.d ?: finder.C(sourceElement.b())?.Y as Ue.b_2?
    }

    return null
}
