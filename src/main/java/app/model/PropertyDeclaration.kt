/*
 * Class member with const and lateinit flags and a non-null KotlinType.
 */
package app.model

/**
 * 类成员声明。
 */
interface PropertyDeclaration : MemberDeclaration {

    val isConst: Boolean

    /**
     * 是否需要延迟初始化。
     */
    val isLateInit: Boolean

    /**
     * 属性的类型。
     */
    val type: KotlinType
}
