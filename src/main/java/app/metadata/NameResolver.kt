package app.metadata

/**
 * Resolves names from the metadata.
 */
interface NameResolver {
    /**
     * Each method takes a table index, not a name.
     */
    fun getString(index: Int): String

    fun getQualifiedName(index: Int): String

    fun isLocal(index: Int): Boolean
}
