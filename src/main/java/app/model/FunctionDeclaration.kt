/*
 * Function member with a suspend flag, ordered value parameters, an optional return type and an
 * optional receiver declaration.
 */
package app.model

/**
 * 函数。
 */
interface FunctionDeclaration : MemberDeclaration, TypeParametersOwner {

    val isSuspend: Boolean

    val valueParameters: List<ValueParameterDeclaration>

    val returnType: KotlinType?

    val receiver: ContainedDeclaration?
}
