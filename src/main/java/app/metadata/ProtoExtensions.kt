/*
 * Null-returning wrappers for reading extensions from protobuf-lite messages. They check presence
 * or list size before any read takes place.
 */
package app.metadata

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.ExtendableMessage
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.GeneratedExtension

fun <M : ExtendableMessage<M>, T>
        ExtendableMessage<M>.getExtensionOrNull(extension: GeneratedExtension<M, T>): T? =
    if (hasExtension(extension)) getExtension(extension) else null

fun <M : ExtendableMessage<M>, T : Any>
        ExtendableMessage<M>.getExtensionElementOrNull(extension: GeneratedExtension<M, List<T>>, index: Int): T? {
    // Indexes at or past the element count return null instead of reading.
    if (index < getExtensionCount(extension)) {
        return getExtension(extension, index)
    }
    return null
}
