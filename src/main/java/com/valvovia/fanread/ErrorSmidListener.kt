/*
 * AtomManager listener that sends both ids to Trackers as an ExceptionSmidFlush event whenever
 * onSmidUpdated reports errId replaced by newId.
 */
package com.valvovia.fanread

import brabevel.AtomManager
import com.valvovia.canread.net.ExceptionSmidFlush
import com.valvovia.tracker.Trackers

class ErrorSmidListener : AtomManager.AtomListener {
    override fun onSmidUpdated(errId: String, newId: String) {
        Trackers.sendTrackData(ExceptionSmidFlush(errId, newId))
    }
}
