package app.model

/**
 * 泛型列表<>
 */
interface TypeParameterList : ContainedDeclaration {

    /**
     * 泛型边界。
     */
    val bounds: List<ContainedDeclaration>
}
