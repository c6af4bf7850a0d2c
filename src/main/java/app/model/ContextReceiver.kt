/*
 * Member declaration holding an optional KotlinType and a separate nullability flag.
 */
package app.model

interface ContextReceiver : MemberDeclaration {

    val type: KotlinType?

    val isNullable: Boolean
}
