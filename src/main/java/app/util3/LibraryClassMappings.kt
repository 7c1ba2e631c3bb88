package app.util3

import java.lang.annotation.Annotation
import kotlin.reflect.KClass

/**
 * Class helpers that R8 merged into SelectorBindings, a copy of kotlin.jvm JvmClassMappingKt
 * (annotationClass, javaObjectType, javaPrimitiveType), moved out of it unchanged; nothing in the
 * app calls them.
 */
object LibraryClassMappings {

    /**
     * annotationType() gives the declared annotation interface, not the runtime proxy class of the
     * instance.
     */
    fun annotationKClass(annotation: Annotation): KClass<out Annotation> = annotation.annotationType().kotlin

    /** Boxed wrapper class for a primitive class; any other class is returned unchanged. */
    fun wrapperClass(kClass: KClass<*>): Class<*> {
        // For Int::class this is the primitive int, so the result is java.lang.Integer; Integer
        // itself passes through unchanged.
        val javaClass = kClass.java
        if (!javaClass.isPrimitive) return javaClass
        return when (javaClass.name) {
            "boolean" -> java.lang.Boolean::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "double" -> java.lang.Double::class.java
            "float" -> java.lang.Float::class.java
            "int" -> java.lang.Integer::class.java
            "long" -> java.lang.Long::class.java
            "short" -> java.lang.Short::class.java
            "void" -> Void::class.java
            else -> javaClass
        }
    }

    /** Primitive class for a wrapper class, or null when there is none. */
    fun primitiveClass(kClass: KClass<*>): Class<*>? {
        val javaClass = kClass.java
        // Primitives pass through; wrappers map to their TYPE, and any other class, such as
        // String, gives null.
        if (javaClass.isPrimitive) return javaClass
        return when (javaClass.name) {
            "java.lang.Boolean" -> java.lang.Boolean.TYPE
            "java.lang.Byte" -> java.lang.Byte.TYPE
            "java.lang.Character" -> java.lang.Character.TYPE
            "java.lang.Double" -> java.lang.Double.TYPE
            "java.lang.Float" -> java.lang.Float.TYPE
            "java.lang.Integer" -> Integer.TYPE
            "java.lang.Long" -> java.lang.Long.TYPE
            "java.lang.Short" -> java.lang.Short.TYPE
            "java.lang.Void" -> Void.TYPE
            else -> null
        }
    }
}
