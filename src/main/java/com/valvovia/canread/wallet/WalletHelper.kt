/*
 * Declares an empty class with no members or behavior.
 */
package com.valvovia.canread.wallet

class WalletHelper {}
