/*
 * Maps an addAll2Lib response to a result without reading the response.
 */
package com.valvovia.canread.read

import com.welbefen.network.BaseModel

/** [ReaderViewModel.addAll2Lib] 的结果映射，始终为 true。 */
public fun isSuccess(it: BaseModel<*>): Boolean {
    return true
}
