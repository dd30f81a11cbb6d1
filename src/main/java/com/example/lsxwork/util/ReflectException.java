/*
 * Checked exception that only wraps the cause passed to its constructor.
 */
package com.example.lsxwork.util;

/**
 * ReflectUtil 反射赋值失败时抛出，包装原始异常。
 */
public class ReflectException extends Exception {

    public ReflectException(Throwable cause) {
        super(cause);
    }
}
