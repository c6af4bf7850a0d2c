/*
 * Stateless checks that recognise equals, toString and hashCode signatures in layers:
 * isObjectMethodDeclaration narrows to data classes and then delegates to isObjectMethodSignature,
 * which calls hasObjectReturnType for equals.
 */
package app.model

object FunctionUtils {

    /**
     * 判断第一个值参数的类型是否为 java.lang.Object。
     */
    @JvmStatic
    fun hasObjectReturnType(function: FunctionDeclaration): Boolean {
        val parameterType = function.valueParameters.firstOrNull()?.type
        // Any missing piece (no parameter, a non-classifier type, a non-class classifier or a null
        // classId) ends in false.
        val classifierType = parameterType as? ClassifierTypeDeclaration ?: return false
        val classifier: ClassifierDeclaration? = classifierType.classifier
        val classDeclaration = classifier as? ClassDeclaration ?: return false
        val fqName = classDeclaration.classId ?: return false
        return fqName.asString() == Object::class.java.typeName
    }

    /**
     * 判断函数是否是对象的方法。
     */
    @JvmStatic
    fun isObjectMethodSignature(function: FunctionDeclaration): Boolean {
        // For toString and hashCode the match is by name and arity only; for example, hashCode()
        // gives true but hashCode(x) gives false.
        return when (function.name.asString()) {
            "equals" -> hasObjectReturnType(function)
            "toString", "hashCode" -> function.valueParameters.isEmpty()
            else -> false
        }
    }

    /**
     * 判断声明是否是对象的方法。
     */
    @JvmStatic
    fun isObjectMethodDeclaration(member: MemberDeclaration): Boolean {
        val containingClass = member.containingClass
        val isData = containingClass.isData
        return isData && member is FunctionDeclaration && isObjectMethodSignature(member)
    }

}
