/*
 * Type reference to a classifier, with its class and package names, its nullability and its type
 * arguments.
 */
package app.model

interface ClassifierTypeDeclaration : KotlinType {

    val className: String

    val packageName: String

    val classifier: ClassifierDeclaration

    val isNullable: Boolean

    /**
     * 一般参数。
     */
    val arguments: List<KotlinType>
}
