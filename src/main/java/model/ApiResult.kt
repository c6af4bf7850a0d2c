/*
 * Holds a response code, defaulting to 0, and an optional message; it carries no payload field.
 */
package model

class ApiResult<T> {
    var code = 0
    var message: String? = null
}
