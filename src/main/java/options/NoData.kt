package options

/** The data of a request built without any: loading it fails. */
object NoData {
    override fun toString() = "NoData"
}
