/*
 * Checked exception pairing an int code with an optional message; the one-argument constructor
 * leaves the message null.
 */
package com.telbedor.hmt.net.exception;

/**
 * 接口返回的业务错误(code 非 200), 或由 CustomException 转换来的网络/解析错误.
 */
public class ApiException extends Exception {

    private final int code;

    public ApiException(int code) {
        this.code = code;
    }

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
