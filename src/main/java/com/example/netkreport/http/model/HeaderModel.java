/*
 * ParamsHelper fills uid, and ApiManager's interceptor copies it into each request.
 */
package com.example.netkreport.http.model;

/**
 * The headers every request carries.
 */
public class HeaderModel {
    public String uid;
}
