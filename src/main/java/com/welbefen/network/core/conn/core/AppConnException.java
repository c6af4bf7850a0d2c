/*
 * Unchecked exception for connection errors, with one subclass for having no network and one for
 * having no usable connection address.
 */
package com.welbefen.network.core.conn.core;

/**
 * 网络异常
 */
public class AppConnException extends RuntimeException {
    public AppConnException(String message) {
        super(message);
    }

    public AppConnException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppConnException(Throwable cause) {
        super(cause);
    }

    /** 无网络 */
    public static class NoNetWorkException extends AppConnException {
        public NoNetWorkException() {
            super("No Network");
        }
    }

    /** 无有效连接地址 */
    public static class InvalidConnAddressException extends AppConnException {
        /**
         * Keeps only the message; this subclass cannot carry a cause.
         */
        public InvalidConnAddressException(String message) {
            super(message);
        }
    }
}
