/*
 * Error handler for the bonus task query; it only logs the exception.
 */
package com.valvovia.fanread

import logging.Logger

internal val queryBonusError: (Exception) -> Unit = {
    Logger.error("queryBonus error, $it")
}
