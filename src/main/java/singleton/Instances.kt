/*
 * A sealed interface implemented here by the single object Instance, so it has one value.
 */
package singleton

sealed interface Instances {

    object Instance : Instances
}
