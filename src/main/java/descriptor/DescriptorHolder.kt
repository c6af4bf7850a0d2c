/*
 * A SourceElement that also exposes a Declaration.
 */
package descriptor

import app.model.Declaration
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement

interface DescriptorHolder : SourceElement {

    val declaration: Declaration
}
