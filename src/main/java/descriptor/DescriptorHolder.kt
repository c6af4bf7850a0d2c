package descriptor

import element.Declaration
import kotlin.reflect.jvm.internal.impl.descriptors.s0_2

/**
 * Exposes the Declaration linked to this holder.
 */
interface DescriptorHolder : s0_2 {

    val declaration: Declaration
}
