/*
 * Contained declaration that maps an optional alias Name to the ClassId it aliases.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name

interface TypeAliasDeclaration : ContainedDeclaration {

    val aliasedClassId: ClassId

    val aliasName: Name?
}
