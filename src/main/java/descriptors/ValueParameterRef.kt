/*
 * Function object that steps from a declaration to its containing declaration, which may be null.
 */
package descriptors

import model.ContainingDeclaration

internal object ValueParameterRef : (ContainingDeclaration) -> ContainingDeclaration? {
    override fun invoke(
        p1: ContainingDeclaration
    ): ContainingDeclaration? {
        return p1.containingDeclaration
    }
}
