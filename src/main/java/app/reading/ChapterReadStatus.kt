/*
 * Mutable per-chapter reading state: start time, pages seen, recorded pause intervals and the ids
 * of chapters entered. readingDuration subtracts the summed pauses from the time elapsed since
 * startTime, so the pause list must be reset together with startTime, which startChapter does.
 * Times come from System.currentTimeMillis, so durations are in milliseconds. ReadTimeTracker
 * mutates one instance from recordRead, reportReadingTime and onPause.
 */
package app.reading

import kotlin.math.absoluteValue

class ChapterReadStatus constructor(
    var startTime: Long = 0,
    /*默认标准阅读时长*/
    var duringTimeStandard: Long = 60000,
    /**已读页码*/
    var readPages: HashSet<Int> = hashSetOf(),
    /**APP最后一次暂停的时间*/
    var appLastPauseTime: Long = 0,
    /**APP最后一次重新启动的时间*/
    var appRestartTime: Long = 0,
    /**APP暂停记录*/
    var pauseTimeArray: ArrayList<Pair<Long, Long>> = ArrayList(),
    /**阅读的章节*/
    var readChapters: ArrayList<Long> = ArrayList(),
) {
    /**
     * 获取APP重新启动时长
     */
    val timeSinceRestart: Long
        get() = System.currentTimeMillis() - appRestartTime

    /**
     * 获取APP暂停时长
     */
    val totalPauseTime: Long
        get() {
            var totalTime: Long = 0
            //需要排除app后台暂停的时间
            for (pair in pauseTimeArray) {
                // Each interval counts by its absolute length, so a reversed pair still adds; for
                // example, (1000,4000) and (10000,12000) total 5000 ms.
                totalTime += (pair.second - pair.first).absoluteValue
            }
            totalTime = totalTime.absoluteValue
            return totalTime
        }

    /**
     * 获取章节阅读时长
     */
    val readingDuration: Long
        get() {
            // For example, startTime 100000, a current time of 190000 and 5000 ms of pauses give
            // 85000 ms.
            return System.currentTimeMillis() - startTime - totalPauseTime
        }

    /**记录新的阅读章节*/
    fun startChapter(chapterId: Long) {
        // Both clocks restart at the same moment and old pages and pauses are dropped, so
        // durations and page counts cover only the new chapter; readChapters keeps appending,
        // duplicates included.
        this.startTime = System.currentTimeMillis()
        this.appRestartTime = System.currentTimeMillis()
        this.readPages.clear()
        this.pauseTimeArray.clear()
        this.readChapters.add(chapterId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChapterReadStatus) return false

        if (startTime != other.startTime) return false
        if (duringTimeStandard != other.duringTimeStandard) return false
        if (readPages != other.readPages) return false
        if (appLastPauseTime != other.appLastPauseTime) return false
        if (appRestartTime != other.appRestartTime) return false
        if (pauseTimeArray != other.pauseTimeArray) return false
        if (readChapters != other.readChapters) return false

        return true
    }

    /**
     * Built from all seven mutable fields, so any mutation changes the hash; keep an instance out
     * of hashed collections while mutating it.
     */
    override fun hashCode(): Int {
        var result = startTime.hashCode()
        result = 31 * result + duringTimeStandard.hashCode()
        result = 31 * result + readPages.hashCode()
        result = 31 * result + appLastPauseTime.hashCode()
        result = 31 * result + appRestartTime.hashCode()
        result = 31 * result + pauseTimeArray.hashCode()
        result = 31 * result + readChapters.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChapterReadStatus(startTime=$startTime, duringTimeStandard=$duringTimeStandard, readPages=$readPages, appLastPauseTime=$appLastPauseTime, appRestartTime=$appRestartTime, pauseTimeArray=$pauseTimeArray, readChapters=$readChapters)"
    }


}
