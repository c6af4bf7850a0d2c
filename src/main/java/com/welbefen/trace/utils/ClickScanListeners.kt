/*
 * Declares an empty class with no members; each PopupWindowTraceBundle holds one instance.
 */
package com.welbefen.trace.utils

class ClickScanListeners
