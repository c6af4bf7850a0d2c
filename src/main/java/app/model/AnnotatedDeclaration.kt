package app.model

import kotlin.reflect.jvm.internal.impl.name.c_2

interface AnnotatedDeclaration : Declaration {

    val isDeprecated: Boolean

    /**
     * The result is nullable, so callers must handle a missing annotation.
     */
    fun findAnnotation(fqName: c_2): ClassLikeDeclaration?

    /**
     * 注解列表。
     */
    val annotations: Collection<ClassLikeDeclaration>
}
