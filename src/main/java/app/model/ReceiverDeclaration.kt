/*
 * Contained declaration that may carry a receiver KotlinType, which can be null.
 */
package app.model

interface ReceiverDeclaration : ContainedDeclaration {
    val receiverType: KotlinType?
}
