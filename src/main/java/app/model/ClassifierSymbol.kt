/*
 * Annotated classifier with an FqName and its subclass symbols, plus a ClassDeclaration lookup
 * that takes a caller-supplied predicate over Name.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassifierSymbol : AnnotatedDeclaration, Declaration {

    val classId: FqName

    val subclasses: Collection<ClassifierSymbol>

    fun getClassesFiltered(filter: Function1<Name, Boolean>): Collection<ClassDeclaration>
}
