package com.welbefen.util.guava;

/**
 * 提供一个返回泛型对象的供给接口。
 *
 * @param <T> 返回对象的类型
 */
public interface Supplier2<T> {

    /**
     * 返回一个类型为 T 的对象
     *
     * @return 类型为 T 的对象
     */
    T get();
}
