package app.model

/** A declaration that a type can name: a class or a type parameter. */
interface ClassifierDeclaration : Declaration
