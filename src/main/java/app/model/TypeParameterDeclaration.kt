/*
 * Classifier declaration for a type parameter, listing its classifier-typed upper bounds.
 */
package app.model

interface TypeParameterDeclaration : ClassifierDeclaration {

    val upperBounds: Collection<ClassifierTypeDeclaration>

}
