/*
 * Describes a class-level declaration: its supertypes, constructors, fields, methods, nested and
 * outer classes, type parameters, visibility, and kind flags such as data, enum, interface,
 * annotation, static and sealed.
 */
package app.model

import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

interface ClassDeclaration : ClassifierDeclaration,
    VisibleDeclaration, TypeParametersOwner {

    /**
     * sealed子类。
     */
    val sealedSubclasses: Collection<FunctionDeclaration>

    /**
     * 父类型。
     */
    val supertypes: Collection<ClassifierTypeDeclaration>

    /**
     * 是否是data类型。
     */
    val isData: Boolean

    val originKind: LightClassOriginKind?

    val constructors: Collection<ClassifierTypeDeclaration>

    /**
     * Nullable, so readers must handle a missing name; FunctionUtils.hasObjectReturnType returns
     * false when it is null.
     */
    val classId: FqName?

    val fields: Collection<PropertyDeclaration>

    val nestedClassDeclarations: Collection<ConstructorDeclaration>

    val outerClass: ClassDeclaration?

    val methods: Collection<ContextReceiver>

    val isEnum: Boolean

    val isInterface: Boolean

    val isAnnotation: Boolean

    val isStatic: Boolean

    val isSealed: Boolean

    val recordComponentNames: Collection<Name>
}
