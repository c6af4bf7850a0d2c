/*
 * Declaration that exposes its type parameters as an ordered list.
 */
package app.model

interface TypeParametersOwner : Declaration {

    val typeParameters: List<TypeParameterDeclaration>
}
