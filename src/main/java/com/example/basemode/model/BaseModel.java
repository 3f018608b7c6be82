/*
 * Gson fills code and data; callers check that code is 200 before reading data.
 */
package com.example.basemode.model;

/**
 * The server's answer: code 200 means success, data the payload.
 */
public class BaseModel<T> {
    public int code;
    public T data;
}
