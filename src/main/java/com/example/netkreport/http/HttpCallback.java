/*
 * ApiManager.request calls it, and the code lets one callback tell its requests apart.
 */
package com.example.netkreport.http;

/**
 * Gets a request's answer on the main thread: the model and true, or the error and false, with
 * the code the request was made with.
 */
public interface HttpCallback {
    void onResult(Object result, boolean success, int code);
}
