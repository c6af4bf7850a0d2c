/*
 * Declaration that exposes its Kotlin Visibility together with operator, abstract and final
 * modifier flags.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

interface VisibleDeclaration : Declaration {

    /**
     * 是否是operator方法。
     */
    val isOperator: Boolean

    val visibility: Visibility

    val isAbstract: Boolean

    val isFinal: Boolean
}
