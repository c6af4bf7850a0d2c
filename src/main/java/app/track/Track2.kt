/*
 * Pairs an id with text content; toString labels it Track.
 */
package app.track

data class Track2(val id: Long, val content: String) {
    override fun toString(): String = "Track(id=$id, content=$content)"
}
