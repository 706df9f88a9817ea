/*
 * Generic holder of a reply's code, message and typed data, exposed through getters only.
 */
package net;

/**
 * The API's reply: a code, a message and the data.
 */
public class ApiResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
