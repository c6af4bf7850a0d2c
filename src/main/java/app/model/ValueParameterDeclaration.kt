/*
 * Annotated parameter with a non-null Name and KotlinType, plus a query for a default value.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * 值声明，具有名字。
 */
interface ValueParameterDeclaration : AnnotatedDeclaration {

    val name: Name

    val type: KotlinType

    /**
     * 默认值。
     */
    fun hasDefaultValue(): Boolean
}
