package app.model

import kotlin.reflect.jvm.internal.impl.name.c_2
import kotlin.reflect.jvm.internal.impl.name.f_2

interface ClassifierSymbol : AnnotatedDeclaration, Declaration {

    val classId: c_2

    val subclasses: Collection<ClassifierSymbol>

    /**
     * The filter takes a name and returns whether to keep it.
     */
    fun getClassesFiltered(filter: Function1<f_2, Boolean>): Collection<ClassDeclaration>
}
