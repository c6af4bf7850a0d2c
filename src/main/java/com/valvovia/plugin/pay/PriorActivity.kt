package com.valvovia.plugin.pay

import com.welbefen.util.ProguardDefense

//运营活动优先级
data class PriorActivity(val param_value: Int, val type: Int) : ProguardDefense
