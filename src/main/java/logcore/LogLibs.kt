package logcore

/** The native libraries of the file logger, loaded in this order before it starts. */
object LogLibs {
    @JvmField
    val sLibsName: List<String> = listOf("logcore")
}
