/*
 * Declares an interface holding only a nested enum of four lifecycle states.
 */
package com.welbefen.trace.traces

interface CustomSubComponentOwner {
    enum class LifecycleState { Created, Resumed, Paused, Destroyed }
}
