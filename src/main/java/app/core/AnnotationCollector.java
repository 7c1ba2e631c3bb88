/*
 * Decides, once an annotation has been fully visited, whether to keep it. Unless the session
 * excludes the annotation, the argument values in the values map are wrapped together with the
 * type resolver's result and the context, and the wrapper is appended to the shared collected
 * list. Exclusion is checked twice: first for the class named in the "value" argument when the
 * annotation type equals Le.a_2.b, then for the annotation type itself.
 */
package app.core;

import Pe.N_2;

import java.util.HashMap;
import java.util.List;

import app.pool.ValueHolder;
import app.scan.ui3.ScanPermissionsController;

public final class AnnotationCollector extends ValueHolder {
    public final ScanPermissionsController session;
    public final Pe.e_2 typeResolver;
    public final nf.b_2 annotationType;
    public final List collected;
    public final N_2 context;
    /**
     * Read in visitEnd only under the "value" key, then passed on whole, as this same map
     * instance, to the new entry.
     */
    public final HashMap values = new HashMap();

    public AnnotationCollector(ScanPermissionsController sess, Pe.e_2 typeResolver, nf.b_2 annotationType, List collected, N_2 context){
        super(8, sess);
        this.session = sess;
        this.typeResolver = typeResolver;
        this.annotationType = annotationType;
        this.collected = collected;
        this.context = context;
    }

    @Override
    public final void visitEnd(){
        HashMap values = this.values;
        ScanPermissionsController session = this.session;
        boolean isSafePlatformInvokeImplicit = false;

        nf.b_2 id = Le.a_2.b;
        nf.b_2 classId = this.annotationType;
        if(classId.equals(id)){
            Object value = values.get(nf.f_2.e("value"));

            sf.p_2 classValue = null;

            // A "value" entry that is absent or is not an sf.r_2 leaves the flag false, so the
            // decision falls through to the check on the annotation type.
            sf.g_2 value2 = value instanceof sf.r_2 ? (sf.r_2) value : null;
            if(value2 != null) {
                Object inner = value2.a;
                if(inner instanceof sf.p_2){
                    classValue = (sf.p_2) inner;
                }

                if(classValue != null){
                    isSafePlatformInvokeImplicit = session.isExcluded(classValue.a.a);
                }
            }
        }
        if(isSafePlatformInvokeImplicit){
            return;
        }
        // Reached whenever the argument test did not already drop the annotation, so an excluded
        // annotation type is dropped whatever its argument.
        if(session.isExcluded(classId)){
            return;
        }
        Qe.c_2 collector = new Qe.c_2(this.typeResolver.q(), values, this.context);
        this.collected.add(collector);
    }

}
