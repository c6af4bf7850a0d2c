/*
 * Declares a class with no constructor parameters, members or behavior.
 */
package com.welbefen.trace.traces.fragment

class FragmentTraceHelper
