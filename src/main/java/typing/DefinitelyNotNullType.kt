/*
 * Wraps a SimpleType so that it reports itself as not marked nullable and prints as "delegate &
 * Any". Wrappers are made only through makeDefinitelyNotNull. It returns an existing wrapper
 * unchanged, and it returns null for types that fail the candidate checks unless
 * forceDefinitelyNotNull is set. Otherwise it wraps the non-nullable form of the lower bound.
 * Attribute, delegate and type replacement all rebuild the wrapper and carry the stored nullable
 * flag forward.
 */
package typing

import descriptorimpl.TypeParameterDescriptorImpl
import descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.i_2
import kotlin.reflect.jvm.internal.impl.types.checker.r_2
import kotlin.reflect.jvm.internal.impl.types.checker.s_2
import model.DefinitelyNotNullTypeMarker

/**
 * Wraps a type as definitely non-null, printed as `T & Any`.
 */
class DefinitelyNotNullType private constructor(
    val original: SimpleType,
    private val nullable: Boolean,
) : DelegatingSimpleType(),
    CustomTypeParameter,
    DefinitelyNotNullTypeMarker {
    override val delegate: SimpleType
        get() = original

    override val isMarkedNullable: Boolean
        get() = false

    /**
     * Asking for nullability drops the wrapper and returns the delegate made nullable. Asking for
     * non-null keeps this wrapper.
     */
    override fun makeNullableDelegate(newNullability: Boolean): SimpleType {
        return if (newNullability) {
            delegate.makeNullableDelegate(newNullability)
        } else {
            this
        }
    }

    override fun replaceAttributes(newAttributes: TypeAttributes): SimpleType =
        DefinitelyNotNullType(delegate.replaceAttributes(newAttributes), nullable)

    override fun replaceDelegate(delegate: SimpleType) = DefinitelyNotNullType(delegate, nullable)

    /**
     * True when the delegate's constructor is an r_2 or is declared by a type parameter.
     */
    override val isTypeParameterLike: Boolean
        get() = delegate.constructor is r_2 || delegate.constructor.declarationDescriptor is TypeParameterDescriptor

    companion object {
        private fun isNotNullCandidate(type: UnwrappedType): Boolean =
            type.constructor is r_2 ||
                type.constructor.declarationDescriptor is TypeParameterDescriptor ||
                type is i_2 ||
                type is StubType

        fun makeDefinitelyNotNull(
            type: UnwrappedType,
            nullable: Boolean = false,
            forceDefinitelyNotNull: Boolean = false,
        ): DefinitelyNotNullType? {
            // An already wrapped type is returned as is, so wrapping never nests.
            if (type is DefinitelyNotNullType) {
                return type
            }

            // With forceDefinitelyNotNull set, the candidate checks are skipped entirely.
            if (!forceDefinitelyNotNull && !canBeDefinitelyNotNull(type, nullable)) return null

            if (type is FlexibleType) {
                assert(type.lowerBound.constructor == type.upperBound.constructor)
            }

            // For a flexible type, only the lower bound is kept, made non-nullable before
            // wrapping.
            return DefinitelyNotNullType(type.lowerIfFlexible().makeNullableDelegate(false), nullable)
        }

        private fun canBeDefinitelyNotNull(
            type: UnwrappedType,
            nullable: Boolean,
        ): Boolean =
            when {
                !isNotNullCandidate(type) -> false
                // A StubType qualifies only when it is a nullable type.
                type is StubType -> type.isNullableType()
                else -> {
                    val constructor = type.constructor.declarationDescriptor
                    // A type parameter that is not yet initialized is accepted without inspecting
                    // the type any further.
                    if (constructor is TypeParameterDescriptorImpl && !constructor.isInitialized) {
                        true
                    } else if (nullable && type.constructor.declarationDescriptor is TypeParameterDescriptor) {
                        type.isNullableType()
                    } else {
                        !s_2.a.a(type)
                    }
                }
            }
    }

    override fun toString(): String {
        return "$delegate & Any"
    }

    override fun replaceWithType(replacement: KotlinType): KotlinType {
        // The replacement is unwrapped and then made definitely-not-null or plain not-null, using
        // the flag stored in this wrapper.
        return replacement.unwrap().makeDefinitelyNotNullOrNotNull(nullable)
    }

}
