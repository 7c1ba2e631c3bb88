/*
 * Holds an Hf.c_2 annotation together with its u_2 type information and S_2 default qualifiers,
 * storing each exactly as passed.
 */
package lambda.filter;

import Pe.S_2;

import Xe.u_2;

public final class ResolvedBundle {
    public final Hf.c_2 annotation;
    public final u_2 typeInfo;
    public final S_2 defaultQualifiers;

    public ResolvedBundle(Hf.c_2 annotation, u_2 typeInfo, S_2 defaultQualifiers) {
        this.annotation = annotation;
        this.typeInfo = typeInfo;
        this.defaultQualifiers = defaultQualifiers;
    }
}
