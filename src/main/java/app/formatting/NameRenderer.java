/*
 * Renders a declaration's name in one of three ways chosen by an integer mode fixed at
 * construction; the three shared instances cover modes 0, 1 and 2. Mode 0 renders the qualified
 * name through the context. Mode 1 combines the declaration's name with those of its enclosing
 * classes. Any other mode builds a dotted name recursively from enclosing classes and the package.
 * Type parameters render only their own name in every mode.
 */
package app.formatting;

import android.support.v4.media.session.b_2;

import app.collections.HomeFragment;
import app.descriptorimpl.BusinessServices;
import app.descriptors.ClassDescriptor;
import app.descriptors.ContainingDeclaration;
import app.descriptors.Declaration;
import app.descriptors.PackageFragment;
import app.descriptors.TypeParameterElement;
import app.resolution.FragmentContainer;

import java.util.ArrayList;

public final class NameRenderer implements ClassifierRenderer {
    public static final NameRenderer QUALIFIED_NAME = new NameRenderer(0);
    public static final NameRenderer WITH_OUTER_NAME = new NameRenderer(1);
    public static final NameRenderer SHORT_NAME = new NameRenderer(2);

    public final int mode;

    public NameRenderer(int mode) {
        this.mode = mode;
    }

    @Override
    public String render(Declaration declaration, RenderingContext context) {
        switch (mode) {
            case 0:
                // Only declarations that are not type parameters are rendered from their
                // qualified-name segments.
                var qualifiedNameParts = declaration instanceof TypeParameterElement
                    ? context.renderName(declaration.getName(), false)
                    : context.renderQualifiedName(b_2.e(FragmentContainer.qualifiedNameOf(declaration).segments()));
                return qualifiedNameParts;

            case 1:
                // Name made of the declaration and its enclosing classes
                String nameWithOuter;
                if (declaration instanceof TypeParameterElement) {
                    nameWithOuter = context.renderName(declaration.getName(), false);
                } else {
                    // The loop always takes the declaration's own name, then keeps climbing while
                    // the container is a class, so a top-level class gives one name and a nested
                    // class adds each enclosing class, innermost first.
                    ArrayList list = new ArrayList<>();
                    ContainingDeclaration current = declaration;
                    do {
                        list.add(current.getName());
                        current = current.getContainer();
                    } while (current instanceof ClassDescriptor);
                    nameWithOuter = b_2.e(new HomeFragment(list));
                }
                return nameWithOuter;

            // Any other mode, including SHORT_NAME's 2, lands here and never uses the context.
            default:
                return buildNameWithOuter(declaration);
        }
    }

    /**
     * Recurses through enclosing classes and stops at a package, whose name segments form the
     * outermost prefix; any other kind of container adds no prefix.
     */
    public static String buildNameWithOuter(Declaration descriptor) {
        String currentName = b_2.d(descriptor.getName());
        if (descriptor instanceof TypeParameterElement) return currentName;

        ContainingDeclaration containingDescriptor = descriptor.getContainer();
        String outerPrefix = null;

        if (containingDescriptor instanceof ClassDescriptor) {
            outerPrefix = buildNameWithOuter((Declaration) containingDescriptor);
        } else if (containingDescriptor instanceof PackageFragment) {
            outerPrefix = b_2.e(((BusinessServices) (PackageFragment) containingDescriptor).packageName.toUnsafe().segments());
        }

        // A null or empty prefix leaves the bare name; otherwise the prefix and name are joined
        // with a dot.
        return (outerPrefix == null || outerPrefix.equals("")) ? currentName : outerPrefix + '.' + currentName;
    }
}
