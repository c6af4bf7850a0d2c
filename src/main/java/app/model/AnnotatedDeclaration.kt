/*
 * Declaration contract that reports deprecation and exposes its annotations, each a
 * ClassLikeDeclaration, with lookup by FqName.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.name.FqName

interface AnnotatedDeclaration : Declaration {

    val isDeprecated: Boolean

    fun findAnnotation(fqName: FqName): ClassLikeDeclaration?

    /**
     * 注解列表。
     */
    val annotations: Collection<ClassLikeDeclaration>
}
