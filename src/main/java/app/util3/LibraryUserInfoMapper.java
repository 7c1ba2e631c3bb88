package app.util3;

import app.core.ClassJvmType;
import app.core.JvmType;
import app.core.NameJvmType;
import mapping.JvmClassMapping;
import mapping.KClassRef;

/**
 * kotlin-reflect JVM type mapping (class types to internal names) that R8 merged into
 * UserInfoMapper, moved out of it unchanged; nothing in the app calls it.
 */
public abstract class LibraryUserInfoMapper {
    /**
     * With z false the input is returned untouched; otherwise it must be a JvmType.
     */
    public static final Object resolveLocation(Object obj, boolean z) {
        if (!z) {
            return obj;
        }
        JvmType jvmType = (JvmType) obj;
        // Only a ClassJvmType with a non-null classRef is replaced, by a name type holding the
        // mapped internal name; anything else is returned as is.
        if (jvmType instanceof ClassJvmType) {
            KClassRef kClassRef = ((ClassJvmType) jvmType).classRef;
            if (kClassRef != null) {
                return new NameJvmType(JvmClassMapping.resolve(kClassRef.getClassId()).getInternalName());
            }
            return jvmType;
        }
        return jvmType;
    }
}
