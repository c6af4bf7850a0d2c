package app.model

import kotlin.reflect.jvm.internal.impl.descriptors.e1_2

interface VisibleDeclaration : Declaration {

    /**
     * 是否是operator方法。
     */
    val isOperator: Boolean

    /**
     * Always present; every visible declaration exposes one.
     */
    val visibility: e1_2

    val isAbstract: Boolean

    val isFinal: Boolean
}
