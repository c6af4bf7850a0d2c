/*
 * Class-like declaration carrying a non-null ClassId, companion and inner flags, nested
 * declarations and an optional source ClassDeclaration container.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.name.ClassId

interface ClassLikeDeclaration : Declaration {

    /**
     * 伴生对象。
     */
    val isCompanion: Boolean

    val nestedClasses: Collection<ContainedDeclaration>

    val classId: ClassId

    val isInner: Boolean

    val sourceContainer: ClassDeclaration?
}
