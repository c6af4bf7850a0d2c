package bitmap

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes a bitmap from one kind of source with the given options. */
abstract class BitmapDecoder<T> {
    abstract fun decode(data: T, ops: BitmapFactory.Options): Bitmap?
}
