/*
 * Maps an addAll2Lib response to a result without reading its contents.
 */
package com.valvovia.canread.read

import com.welbefen.network.BaseModel

/** [ReaderViewModel.addAll2Lib] 的结果映射，始终为 false。 */
public fun isFailure(it: BaseModel<*>): Boolean {
    return false
}
