package app.model

/** A type as the model sees it: a classifier type, a simple type or a flexible type. */
interface KotlinType
