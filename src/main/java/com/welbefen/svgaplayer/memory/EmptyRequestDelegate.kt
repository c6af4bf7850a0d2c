/*
 * A request delegate that overrides no hooks, so every callback does nothing; one shared instance.
 */
package com.welbefen.svgaplayer.memory

internal class EmptyRequestDelegate : RequestDelegate() {

  companion object {
    val instance = EmptyRequestDelegate()
  }
}
