package com.welbefen.util.guava;

import java.util.Objects;

/**
 * 提供与 Guava com.google.common.base.Objects 类似的方法的工具类
 * 目的：实现基础的 Java 原生方法
 */
public final class SafeObjects {

    /**
     * 判断两个对象是否相等，类似于 com.google.common.base.Objects.equal()
     * 对于 {@code a == b} 也会返回 true，否则当且仅当 {@code a.equals(b)} 时返回 true。
     * 使用 JDK7 的 Objects.equals() 方法实现，确保与 Guava 方法具有相同的行为。
     */
    public static boolean safeEquals(Object o1, Object o2) {
        // Returns true when both are null, and never calls equals on a null o1.
        return Objects.equals(o1, o2);
    }

    /**
     * 计算对象的哈希值
     * 如果对象为 null，则返回 0；否则调用 object.hashCode()。
     */
    public static int safeHash(Object object) {
        // Gives the same result as Objects.hashCode(object), which is 0 for null.
        return object == null ? 0 : object.hashCode();
    }
}
