package app.model

import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.f_2

interface TypeAliasDeclaration : ContainedDeclaration {

    val aliasedClassId: b_2

    /**
     * The alias name may be null, while aliasedClassId is always set.
     */
    val aliasName: f_2?
}
