package app.model

/** The root of the declaration model: every declaration, type holder and member is one. */
interface Declaration
