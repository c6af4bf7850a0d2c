package app.model

import kotlin.reflect.jvm.internal.impl.name.Name

/** A member with a name and modifiers; FunctionUtils matches functions by this name. */
interface ModifierOwner {
    val name: Name
}
