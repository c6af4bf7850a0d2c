/*
 * Member declaration with type parameters and an ordered list of value parameters.
 */
package app.model

interface ConstructorDeclaration : MemberDeclaration, TypeParametersOwner {

    val valueParameters: List<ValueParameterDeclaration>
}
