package com.welbefen.util;

/**
 * 混淆声明接口，用于标记需要避免被混淆的类或接口。
 */
public interface ProguardDefense {

}
