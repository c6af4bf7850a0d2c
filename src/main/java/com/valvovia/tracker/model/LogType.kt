/*
 * Maps each log category to the lowercase string it carries.
 */
package com.valvovia.tracker.model

enum class LogType(val type: String) {
    Click("click"),
    Visit("visit"),
    Basic("basic"),
    Quality("quality"),
    Action("action"),
    Batch("batch"),
    Other("other")
}
