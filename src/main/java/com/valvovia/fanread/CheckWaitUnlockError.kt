/*
 * Error handler for the delay-unlock config check; it only logs the exception.
 */
package com.valvovia.fanread

import logging.Logger

val checkWaitUnlockError: (Exception) -> Unit = {
    Logger.error("checkWaitUnlockType error, $it")
}
