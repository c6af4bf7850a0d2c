package app.model

/** A declaration nested in another one (nested classes, receivers, aliases, type parameter bounds). */
interface ContainedDeclaration : Declaration
