/*
 * Declares PayConstants as an empty class with no members or state.
 */
package com.valvovia.plugin.pay

class PayConstants
