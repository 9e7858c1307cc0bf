/*
 * Unchecked exception whose message is either given directly or derived from an error code through
 * getApiExceptionMessage.
 */
package com.components;

/**
 * <p>描述：自定义异常</p>
 */
public class HttpTimeException extends RuntimeException {
    public static final int NO_DATA = 0x02;

    public HttpTimeException(int resultCode) {
        this(getApiExceptionMessage(resultCode));

    }

    public HttpTimeException(String detailMessage) {
        super(detailMessage);
    }


    /**
     * 根据错误码转换为提示信息
     */
    public static String getApiExceptionMessage(int code) {
        // NO_DATA (2) maps to the no-data prompt; any other code, e.g. 5, falls to default and
        // gives "error", so the message is never empty.
        String message = "";
        switch (code) {
            case NO_DATA:
                message =  "无数据";
                break;
                default:
                message =  "error";
        }
        return message;
    }
}
