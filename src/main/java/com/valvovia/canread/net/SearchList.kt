/*
 * One search result entry, a novel id with its rank, collected in SearchListEvent's infos.
 */
package com.valvovia.canread.net

import com.welbefen.util.ProguardDefense

data class SearchList(
  val novel_id:String,
  val rank:Int
):ProguardDefense
