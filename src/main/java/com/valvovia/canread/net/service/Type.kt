/*
 * Pairs a numeric type_id with its type_name, which Gson reads into typeId and typeName.
 */
package com.valvovia.canread.net.service

import com.google.gson.annotations.SerializedName
import com.welbefen.util.ProguardDefense

class Type(@SerializedName("type_id") val typeId: Int, @SerializedName("type_name") val typeName: String): ProguardDefense
