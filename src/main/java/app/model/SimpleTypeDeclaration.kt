/*
 * KotlinType with an explicit nullability mark and an optional abbreviation type.
 */
package app.model

interface SimpleTypeDeclaration : KotlinType {

    /**
     * 是否可空。
     */
    val isMarkedNullable: Boolean

    val abbreviation: KotlinType?
}
