/*
 * Annotated, visible, modifier-carrying declaration whose containing class is never null.
 */
package app.model

interface MemberDeclaration : AnnotatedDeclaration, VisibleDeclaration, ModifierOwner {

    val containingClass: ClassDeclaration
}
