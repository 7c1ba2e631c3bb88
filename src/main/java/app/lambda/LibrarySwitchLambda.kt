/*
 * Runs one of several one-argument callbacks chosen by the integer tag fixed at construction.
 * invoke switches on that tag and casts both the argument and the captured object to the types its
 * branch expects, so whoever builds an instance must pair the tag with the right captured object,
 * or the call fails with a ClassCastException. The branches walk attached nodes, cancel captured
 * tasks, filter reflected methods, build lazy scopes, copy properties onto graphics layers, fill
 * serial descriptors, resolve type-argument qualifiers and collect member annotations from a
 * reflected class. The only state is tag and captured; tag 1 builds fresh tag-1 instances to visit
 * linked nodes.
 */
package app.lambda

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.draw.ShadowGraphicsLayerElement
import annotationargs.AnnotationArgumentReader
import annotationloading.AnnotationLoader
import approximation.ApproximationConfig
import approximation.SpecialTypeNode
import dorviza.UpperBoundApproximator
import app.core.CachedRequestFactory
import binaryannotations.MemberAnnotations
import binaryannotations.MemberSignature
import app.util3.SelectorBindings
import app.util3.ViewBinder
import canvas.CanvasHolder
import app.domain.user.Codecs
import collections.CollectionUtils2
import collectionsview.ElementContainer
import app.pool.ValueHolder
import core.UnitValue
import coroutines.Cancellable
import descriptorbuilders.ContextualKind
import context.descriptor.DescriptorImpl
import descriptorbuilders.SerialDescriptor
import descriptorbuilders.SerialDescriptorImpl
import descriptors.CallableMember
import descriptors.ClassDescriptor
import descriptors.TypeParameterElement
import descriptors.DescriptorUtils
import kotlin.jvm.functions.Function1 as OneArgFunction
import graphics.CompositingStrategyKind
import graphics.LayerModifierNode
import graphics.LayerScopeImpl
import app.collect.MediaHolder
import initialization.LazyInitializer
import java.lang.reflect.Method
import javacomponents.JavaComponents
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.y_2
import lazyjava.LazyClassDescriptor
import lazyjava.LazyMemberScope
import lazyjava.MemberFilterScope
import names.Name
import names.SpecialNames
import nodes.Traversal
import nodes.TraversalAction
import polymorphism.PolymorphicSerializerImpl
import qualifiedtypes.TypeWithQualifiers
import qualifiercontext.QualifierContext
import reflectclasses.ReflectAnnotationSource
import reflectclasses.ReflectKotlinClass
import reflectstructure.ReflectClass
import reflectstructure.ReflectClassUtil
import reflectstructure.ReflectClassifierType
import reflectstructure.ReflectMethod
import reflectstructure.ReflectValueParameter
import app.dispatch7.EnumDescriptor
import serialdescriptors.ObjectDescriptorOwner
import serialdescriptors.PluginGeneratedDescriptor
import tasks.CancellableTask
import traversable.TraversableNode
import types.SimpleTypeNode
import types.TypeArgumentNode
import types.TypeNode
import typesystem.TypeSystemOps
import valueparameters.TruncationMode
import valueparameters.ValueParameterType
import visitors.NodeVisitor

/**
 * Library code that R8 merged into SwitchLambda, moved out of it unchanged: Compose node traversal
 * and graphics layers, coroutine cancel handlers, kotlin-reflect descriptor and annotation loading,
 * kotlinx.serialization descriptors (obfuscated library names). The app's tags stay in SwitchLambda.
 */
class LibrarySwitchLambda(@JvmField val tag: Int, @JvmField val captured: Any?) :
    Lambda<Any?>(1),
    OneArgFunction {

    /**
     * Keeps only the descriptor, as the captured object with tag 7; approximator, type and config
     * are not stored, so invoking the instance only initializes the descriptor.
     */
    constructor(
        descriptor: ClassDescriptor,
        approximator: UpperBoundApproximator,
        type: SimpleTypeNode,
        config: ApproximationConfig
    ) : this(7, descriptor)

    /**
     * The result depends on the tag: a TraversalAction for 1, a Boolean for 4, a scope, list,
     * String or MemberAnnotations for others, UnitValue.INSTANCE for the branches run for their
     * side effect, and null for 7. Any tag with no branch of its own, such as 0 or 20, goes to the
     * else branch.
     */
    override fun invoke(o: Any?): Any? {
        when (this.tag) {
            // Tag 1 visits a TraversableNode. A detached node yields
            // SkipSubtreeAndContinueTraversal, so the traversal does not descend into its subtree.
            1 -> {
                val traversable = o as TraversableNode
                val action: TraversalAction
                if (!traversable.node.isAttached) {
                    action = TraversalAction.SkipSubtreeAndContinueTraversal
                } else {
                    // For an attached node with a linked node, a new tag-1 lambda over the same
                    // visitor first checks the linked node itself. Only when that check returns
                    // ContinueTraversal are the linked node's descendants walked with it.
                    val linked = traversable.linkedNode
                    action = TraversalAction.ContinueTraversal
                    if (linked != null) {
                        val visitor = this.captured as NodeVisitor
                        val nested = LibrarySwitchLambda(1, visitor)
                        if (nested.invoke(linked) == action) {
                            Traversal.traverseDescendants(linked, nested)
                        }
                    }
                    // The link and its owner are cleared after the visit, so a later pass over the
                    // same node finds no linked node and does not walk it again.
                    traversable.linkedNode = null
                    traversable.linkedOwner = null
                }
                // An attached node returns ContinueTraversal whatever the visit of its linked node
                // returned; only detachment skips a subtree.
                return action
            }

            // Tag 2 cancels, with a null cause, the Cancellable held as second of the captured
            // pair. The argument is ignored.
            2 -> {
                ((this.captured as ValueHolder).second as Cancellable).cancel(null)
                return UnitValue.INSTANCE
            }

            // Tag 3 cancels the captured task itself with a null cause, again ignoring the
            // argument.
            3 -> {
                (this.captured as CancellableTask).cancel(null)
                return UnitValue.INSTANCE
            }

            4 -> {
                // Accepts filtered methods, except equals/hashCode/toString declared on interfaces
                val method = o as ReflectMethod
                // The captured scope's member filter decides first. A method it rejects returns
                // false without any of the name checks below.
                val accepted = (this.captured as MemberFilterScope).memberFilter.invoke(method) as Boolean
                var result = false
                if (accepted) {
                    val isObjectMember: Boolean
                    // Only methods declared on an interface get the name check. A method declared
                    // on a class passes whenever the filter accepts it.
                    if ((method.member() as Method).declaringClass.isInterface) {
                        val name = method.name().asString()
                        // hashCode and toString count as Object members only with an empty
                        // parameter list, so an interface method toString(int) is still accepted.
                        // Any other name is never excluded.
                        isObjectMember = when (name) {
                            "equals" -> {
                                // equals counts only with exactly one parameter whose classifier
                                // is a class named java.lang.Object. singleOrNull gives null for
                                // zero or two parameters, so those stay accepted, and so does
                                // equals(String).
                                val parameter = method.valueParameters().singleOrNull() as ReflectValueParameter?
                                val parameterType = parameter?.type
                                val classifierType = parameterType as? ReflectClassifierType
                                if (classifierType == null) {
                                    false
                                } else {
                                    val classifier = classifierType.classifier
                                    if (classifier is ReflectClass) {
                                        classifier.fqName().asString() == "java.lang.Object"
                                    } else {
                                        false
                                    }
                                }
                            }
                            "hashCode" -> (method.valueParameters() as ArrayList<*>).isEmpty()
                            "toString" -> (method.valueParameters() as ArrayList<*>).isEmpty()
                            else -> false
                        }
                    } else {
                        isObjectMember = false
                    }
                    // result ends true exactly when the filter accepts the method and it is not
                    // one of those three Object-shaped members.
                    if (!isObjectMember) {
                        result = true
                    }
                }
                return result
            }

            // Tag 5 builds a LazyMemberScope for the captured descriptor, ignoring the argument.
            // The scope gets only whether additionalSupertype is set, not the supertype itself.
            5 -> {
                val descriptor = this.captured as LazyClassDescriptor
                val context = descriptor.context
                val hasAdditionalSupertype = descriptor.additionalSupertype != null
                val jClass = descriptor.jClass
                val memberScope = descriptor.memberScope
                return LazyMemberScope(context, descriptor, jClass, hasAdditionalSupertype, memberScope)
            }

            // Tag 6 copies a captured element onto the layer. X is multiplied by the layer's
            // density before it becomes the shadow elevation: X of 4 at density 2.5 sets 10. Y, Z,
            // t0 and u0 are passed to their setters unchanged.
            6 -> {
                val element = this.captured as ShadowGraphicsLayerElement
                val elevation = element.X
                val layer = o as LayerScopeImpl
                layer.setShadowElevation(layer.density * elevation)
                layer.setShape(element.Y)
                layer.setClip(element.Z)
                layer.setAmbientShadowColor(element.t0)
                layer.setSpotShadowColor(element.u0)
                return UnitValue.INSTANCE
            }

            // Tag 7 initializes the captured class descriptor when there is one and otherwise does
            // nothing. The caller always gets null back.
            7 -> {
                val classDescriptor = this.captured as ClassDescriptor?
                if (classDescriptor != null) {
                    DescriptorUtils.initialize(classDescriptor)
                }
                return null
            }

            // Tag 8 forces the captured initializer to run, ignoring the argument; a later call
            // does whatever ensureInitialized does on an initialized value.
            8 -> {
                (this.captured as LazyInitializer).ensureInitialized()
                return UnitValue.INSTANCE
            }

            // Tag 9 fills a descriptor builder with two elements. "type" uses the enum descriptor.
            // "value" is a contextual descriptor named after the base class: a base class with
            // simple name Shape gives "kotlinx.serialization.Polymorphic<Shape>". The empty spread
            // array gives it no element descriptors.
            9 -> {
                val builder = o as DescriptorImpl
                DescriptorImpl.element(builder, "type", EnumDescriptor.descriptor)
                DescriptorImpl.element(
                    builder,
                    "value",
                    ViewBinder.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + (this.captured as PolymorphicSerializerImpl).baseClass.simpleName() + ">",
                        ContextualKind.INSTANCE,
                        *arrayOf<SerialDescriptor>()
                    )
                )
                // The builder's annotations are set to an empty list, replacing any it held
                // before.
                builder.annotations = emptyList()
                return UnitValue.INSTANCE
            }

            // Tag 10 copies the captured node's properties onto the layer. Scale, alpha,
            // elevation, transform origin, shape, clip, render effect and shadow colours go
            // through setters. Translation, rotation, camera distance and compositing strategy are
            // written straight to fields, each behind its own inequality check.
            10 -> {
                val node = this.captured as LayerModifierNode
                val scaleX = node.scaleX
                val layer = o as LayerScopeImpl
                layer.setScaleX(scaleX)
                layer.setScaleY(node.scaleY)
                layer.setAlpha(node.alpha)
                // Fields set directly are flagged as changed in dirtyFlags
                val translationX = node.translationX
                // A field changes, and its bit is ORed into dirtyFlags, only when the new value
                // differs: translation X 8, Y 0x10, rotation X 0x100, Y 0x200, Z 0x400, camera
                // distance 0x800. An equal value leaves both the field and dirtyFlags untouched.
                if (layer.translationX != translationX) {
                    layer.dirtyFlags = layer.dirtyFlags or 8
                    layer.translationX = translationX
                }
                val translationY = node.translationY
                if (layer.translationY != translationY) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x10
                    layer.translationY = translationY
                }
                layer.setShadowElevation(node.shadowElevation)
                val rotationX = node.rotationX
                if (layer.rotationX != rotationX) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x100
                    layer.rotationX = rotationX
                }
                val rotationY = node.rotationY
                if (layer.rotationY != rotationY) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x200
                    layer.rotationY = rotationY
                }
                val rotationZ = node.rotationZ
                if (layer.rotationZ != rotationZ) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x400
                    layer.rotationZ = rotationZ
                }
                val cameraDistance = node.cameraDistance
                if (layer.cameraDistance != cameraDistance) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x800
                    layer.cameraDistance = cameraDistance
                }
                layer.setTransformOrigin(node.transformOrigin)
                layer.setShape(node.shape)
                layer.setClip(node.clip)
                layer.setRenderEffect(node.renderEffect)
                layer.setAmbientShadowColor(node.ambientShadowColor)
                layer.setSpotShadowColor(node.spotShadowColor)
                val compositingStrategy = node.compositingStrategy
                // Compositing strategies are compared through CompositingStrategyKind.same, not
                // !=, and a difference sets bit 0x8000 before the field is written.
                if (!CompositingStrategyKind.same(layer.compositingStrategy, compositingStrategy)) {
                    layer.dirtyFlags = layer.dirtyFlags or 0x8000
                    layer.compositingStrategy = compositingStrategy
                }
                return UnitValue.INSTANCE
            }

            // Tag 11 points the captured holder's canvas at the bitmap passed in. The cast to
            // Bitmap? lets a null argument through to setBitmap.
            11 -> {
                ((this.captured as CanvasHolder).canvas as Canvas).setBitmap(o as Bitmap?)
                return UnitValue.INSTANCE
            }

            // Tag 12 pairs each type parameter of a type's constructor with the matching type
            // argument, giving one TypeWithQualifiers per pair. It returns null when the type is
            // null, when it has no constructor, or when skipRaw is set and the type is a
            // SpecialTypeNode.
            12 -> {
                val typeWithQualifiers = o as TypeWithQualifiers
                val context = this.captured as QualifierContext
                val skipRaw = context.skipRaw
                val type = typeWithQualifiers.type
                var list: ArrayList<TypeWithQualifiers>? = null
                // With skipRaw set, a type that is not a TypeNode is rejected with an
                // IllegalArgumentException naming its value and class. This check runs before the
                // SpecialTypeNode check.
                if (skipRaw && type != null) {
                    if (type !is TypeNode) {
                        val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                            .append(type).append(", ")
                        val typeClass = type.javaClass
                        val message = Codecs.appendKotlinClass(y_2.a, typeClass, builder).toString()
                        throw IllegalArgumentException(message)
                    }
                    if (type is SpecialTypeNode) {
                        return list
                    }
                }
                if (type != null) {
                    // The simple type is the type itself when it is one; otherwise the lower bound
                    // of a flexible type; otherwise asSimpleType is tried again. The result may
                    // still be null when it reaches typeConstructor.
                    var simpleType = TypeSystemOps.asSimpleType(type)
                    if (simpleType == null) {
                        val flexibleType = TypeSystemOps.asFlexibleType(type)
                        if (flexibleType != null) {
                            simpleType = TypeSystemOps.lowerBound(flexibleType)
                            if (simpleType == null) {
                                simpleType = TypeSystemOps.asSimpleType(type)
                            }
                        } else {
                            simpleType = TypeSystemOps.asSimpleType(type)
                        }
                    }
                    val constructor = TypeSystemOps.typeConstructor(simpleType)
                    if (constructor != null) {
                        val parameters = constructor.parameters as Iterable<*>
                        // The TypeNode check runs again here because, with skipRaw false, a type
                        // reaches this point without the check above.
                        if (type !is TypeNode) {
                            val builder = StringBuilder("ClassicTypeSystemContext couldn't handle: ")
                                .append(type).append(", ")
                            val typeClass = type.javaClass
                            val message = Codecs.appendKotlinClass(y_2.a, typeClass, builder).toString()
                            throw IllegalArgumentException(message)
                        }
                        val arguments = type.arguments() as Iterable<*>
                        val parameterIterator = parameters.iterator()
                        val argumentIterator = arguments.iterator()
                        // The size only sets the list's starting capacity. The loop stops at the
                        // shorter sequence, so 2 parameters and 3 arguments give 2 entries.
                        val min = Math.min(
                            CollectionUtils2.sizeOrDefault(parameters, 10),
                            CollectionUtils2.sizeOrDefault(arguments, 10)
                        )
                        list = ArrayList<TypeWithQualifiers>(min)
                        while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                            val next = parameterIterator.next()
                            val argument = argumentIterator.next() as TypeArgumentNode
                            val typeParameter = next as TypeParameterElement
                            val starProjection = TypeSystemOps.isStarProjection(argument)
                            val qualifiers = typeWithQualifiers.qualifiers
                            val entry: TypeWithQualifiers
                            // A star projection gets a null type and the outer qualifiers
                            // unchanged. Any other argument gets its projected type, with the
                            // outer qualifiers combined with that type's annotations by the
                            // resolver from the first of the context's components.
                            if (starProjection) {
                                entry = TypeWithQualifiers(null, qualifiers, typeParameter)
                            } else {
                                val argumentType = TypeSystemOps.projectedType(argument)
                                val extracted = ((context.components as ValueHolder).first as JavaComponents)
                                    .qualifierResolver.extractQualifiers(qualifiers, argumentType.annotations)
                                entry = TypeWithQualifiers(argumentType, extracted, typeParameter)
                            }
                            list.add(entry)
                        }
                    }
                }
                return list
            }

            // Tag 13 returns the type of the value parameter of the given member, at the index
            // held by the captured TruncationMode.
            13 -> {
                return (((o as CallableMember).valueParameters()[(this.captured as TruncationMode).index]
                        as TruncationMode) as ValueParameterType).type()
            }

            // Tag 14 labels element o as name, colon, serial name: index 0 named "id" whose
            // descriptor's serial name is kotlin.Int gives "id: kotlin.Int". An index outside the
            // element lists throws.
            14 -> {
                val index = (o as Number).toInt()
                val descriptor = this.captured as SerialDescriptorImpl
                return "${descriptor.elementNames[index]}: ${descriptor.elementDescriptors[index].serialName()}"
            }

            15 -> {
                // Collects the annotations of the class's methods, constructors and fields by member signature
                val kotlinClass = o as ReflectKotlinClass
                val loader = this.captured as AnnotationLoader
                // memberAnnotations and propertyConstants go into the holder and so can be filled.
                // annotationDefaults is only handed to the result, so it stays empty here.
                val memberAnnotations = HashMap<Any?, Any?>()
                val propertyConstants = HashMap<Any?, Any?>()
                val annotationDefaults = HashMap<Any?, Any?>()
                val holder = MediaHolder(loader, memberAnnotations, propertyConstants, 16)
                val klass = kotlinClass.klass
                for (method in klass.declaredMethods) {
                    val name = Name.identifier(method.name)
                    val builder = StringBuilder("(")
                    val parameterTypes = method.parameterTypes
                    for (parameterType in parameterTypes) {
                        builder.append(ReflectClassUtil.desc(parameterType))
                    }
                    // A method's signature text is its name, then its parameter descriptors in
                    // parentheses, then its return descriptor, each written by
                    // ReflectClassUtil.desc.
                    val descriptor = builder.append(")").append(ReflectClassUtil.desc(method.returnType)).toString()
                    val signatureText = name.asString() + descriptor
                    val signature = MemberSignature(signatureText)
                    val visitor = CachedRequestFactory(holder, signature)
                    for (annotation in method.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val argumentVisitor = visitor.visitAnnotation(
                            ReflectClassUtil.classId(annotationClass),
                            ReflectAnnotationSource(annotation)
                        )
                        // A null visitor means the annotation is not loaded, so its arguments are
                        // not read.
                        if (argumentVisitor != null) {
                            AnnotationArgumentReader.readArguments(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = method.parameterAnnotations
                    val length = parameterAnnotations.size
                    // Parameter annotations are reported by position, counting from 0.
                    for (i in 0 until length) {
                        for (annotation in parameterAnnotations[i]) {
                            val annotationClass = annotation.annotationClass.java
                            val annotationVisitor = visitor.visitParameterAnnotation(
                                i,
                                ReflectClassUtil.classId(annotationClass),
                                ReflectAnnotationSource(annotation)
                            )
                            if (annotationVisitor != null) {
                                AnnotationArgumentReader.readArguments(annotationVisitor, annotation, annotationClass)
                            }
                        }
                    }
                    // visitEnd closes each method's visitor once its own annotations and its
                    // parameter annotations are visited, even when there were none.
                    visitor.visitEnd()
                }
                for (constructor in klass.declaredConstructors) {
                    // Constructors use the special INIT name, and their descriptor always ends in
                    // V.
                    val name = SpecialNames.INIT
                    val builder = StringBuilder("(")
                    val parameterTypes = constructor.parameterTypes
                    for (parameterType in parameterTypes) {
                        builder.append(ReflectClassUtil.desc(parameterType))
                    }
                    val descriptor = builder.append(")V").toString()
                    val signatureText = name.asString() + descriptor
                    val signature = MemberSignature(signatureText)
                    val visitor = CachedRequestFactory(holder, signature)
                    for (annotation in constructor.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val argumentVisitor = visitor.visitAnnotation(
                            ReflectClassUtil.classId(annotationClass),
                            ReflectAnnotationSource(annotation)
                        )
                        if (argumentVisitor != null) {
                            AnnotationArgumentReader.readArguments(argumentVisitor, annotation, annotationClass)
                        }
                    }
                    val parameterAnnotations = constructor.parameterAnnotations
                    // With an empty annotation array nothing is visited and no offset is worked
                    // out.
                    if (parameterAnnotations.isNotEmpty()) {
                        // Annotation entries may cover only the trailing parameters
                        val offset = constructor.parameterTypes.size - parameterAnnotations.size
                        val length = parameterAnnotations.size
                        for (i in 0 until length) {
                            for (annotation in parameterAnnotations[i]) {
                                val annotationClass = annotation.annotationClass.java
                                val annotationVisitor = visitor.visitParameterAnnotation(
                                    i + offset,
                                    ReflectClassUtil.classId(annotationClass),
                                    ReflectAnnotationSource(annotation)
                                )
                                if (annotationVisitor != null) {
                                    AnnotationArgumentReader.readArguments(annotationVisitor, annotation, annotationClass)
                                }
                            }
                        }
                    }
                    visitor.visitEnd()
                }
                // Fields use name, "#" and type descriptor, and have no visitor: loadAnnotation
                // appends into a list for that field, which is stored under the field's signature.
                for (declaredField in klass.declaredFields) {
                    val name = Name.identifier(declaredField.name)
                    val descriptor = ReflectClassUtil.desc(declaredField.type)
                    val signatureText = name.asString() + "#" + descriptor
                    val signature = MemberSignature(signatureText)
                    val list = ArrayList<Any?>()
                    for (annotation in declaredField.declaredAnnotations) {
                        val annotationClass = annotation.annotationClass.java
                        val classId = ReflectClassUtil.classId(annotationClass)
                        val source = ReflectAnnotationSource(annotation)
                        val annotationVisitor = (holder.first as AnnotationLoader).loadAnnotation(classId, source, list)
                        if (annotationVisitor != null) {
                            AnnotationArgumentReader.readArguments(annotationVisitor, annotation, annotationClass)
                        }
                    }
                    // Only a non-empty list is stored, so a field with no loaded annotations gets
                    // no entry.
                    if (!list.isEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        (holder.second as HashMap<Any?, Any?>).put(signature, list)
                    }
                }
                return MemberAnnotations(memberAnnotations, propertyConstants, annotationDefaults)
            }

            16 -> {
                // Tag 16 renders an element as text, writing "(this)" when the element is the
                // captured container itself, so a container that holds itself is not rendered
                // through its own toString.
                return if (o === (this.captured as ElementContainer)) "(this)" else o.toString()
            }

            28 -> {
                val builder = o as DescriptorImpl
                // Tag 28 only casts the captured object and never reads it. The builder gets no
                // elements and an empty annotation list.
                this.captured as ObjectDescriptorOwner
                builder.annotations = emptyList()
                return UnitValue.INSTANCE
            }

            else -> {
                // Every tag without its own branch ends here. It gives the same "name: serialName"
                // label as tag 14, but reads the descriptor through elementDescriptorAt.
                val index = (o as Number).toInt()
                val descriptor = this.captured as PluginGeneratedDescriptor
                return "${descriptor.elementNames[index]}: ${descriptor.elementDescriptorAt(index).serialName()}"
            }
        }
    }
}
