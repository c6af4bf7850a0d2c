/*
 * A single stateless check over KotlinType; only a SimpleTypeDeclaration can pass, so every other
 * KotlinType kind yields false.
 */
package app.model

object DeclarationHelper {

    /**
     * 判断 type 是否为 abbreviation 不为空且未标记为可空的 SimpleTypeDeclaration。
     */
    @JvmStatic
    fun isNonNullableNonFinal(type: KotlinType): Boolean {
        val candidate: KotlinType = type
        return candidate is SimpleTypeDeclaration && candidate.abbreviation != null && !candidate.isMarkedNullable
    }
}
