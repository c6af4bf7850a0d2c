package l7

/** Told when an in-app update check or flow can't go on. */
interface AppUpdateListener {
    fun onUpdateFailed(errorCode: Int, msg: String)
}
