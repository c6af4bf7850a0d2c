/*
 * Resolves names through the string and qualified-name tables of Kotlin metadata. resolveParts
 * starts at a qualified-name record and follows its parent chain to -1, prepending each short name
 * to the package parts or the class parts. getQualifiedName joins the package parts with slashes
 * and the class parts with dots. isLocal reports whether a LOCAL record appeared anywhere on the
 * chain.
 */
package app.metadata

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.QualifiedNameTable.QualifiedName

class ProtoNameResolver(
    val strings: ProtoBuf.StringTable,
    val qualifiedNames: ProtoBuf.QualifiedNameTable,
) : NameResolver {

    override fun getString(index: Int): String = strings.getString(index)

    override fun getQualifiedName(index: Int): String {
        val (packageParts, classNameParts) = resolveParts(index)
        val className = classNameParts.joinToString(".")
        return if (packageParts.isNotEmpty()) {
            // For example, package [kotlin, collections] with classes [Map, Entry] gives
            // "kotlin/collections/Map.Entry".
            packageParts.joinToString("/") + "/" + className
        } else className
    }

    /**
     * Walks the whole chain again on every call.
     */
    override fun isLocal(index: Int): Boolean = resolveParts(index).third

    fun resolveParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        var isLocal = false
        val packageParts = LinkedList<String>()
        val classNameParts = LinkedList<String>()
        var current = index
        // The walk runs from the innermost name outward, so addFirst leaves the outermost name
        // first. The loop ends only at a parent of -1.
        while (current != -1) {
            val record = qualifiedNames.getQualifiedName(current)
            val stringIndex = record.shortName
            val string = getString(stringIndex)
            with(record) {
                when (kind) {
                    QualifiedName.Kind.CLASS -> classNameParts.addFirst(string)
                    QualifiedName.Kind.PACKAGE -> packageParts.addFirst(string)
                    QualifiedName.Kind.LOCAL -> {
                        isLocal = true
                        classNameParts.addFirst(string)
                    }

                    else -> {}
                }
            }
            current = record.parentQualifiedName
        }

        return Triple(packageParts, classNameParts, isLocal)
    }
}
