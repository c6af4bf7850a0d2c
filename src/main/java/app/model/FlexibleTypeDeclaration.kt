/*
 * KotlinType that exposes an upper bound, which is itself any KotlinType.
 */
package app.model

interface FlexibleTypeDeclaration : KotlinType {

    val upperBound: KotlinType
}
