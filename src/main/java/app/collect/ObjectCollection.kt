/*
 * Declares an abstract mutable collection of untyped elements that subclasses implement.
 */
package app.collect

abstract class ObjectCollection : MutableCollection<Any>
