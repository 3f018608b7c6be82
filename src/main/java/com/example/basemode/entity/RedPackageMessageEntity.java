/*
 * One row of the /play/hb/list answer; every field is passed on to OpenRedPackageActivity.
 */
package com.example.basemode.entity;

/**
 * A red-packet message in the region chat.
 */
public class RedPackageMessageEntity {
    public String id;
    public String userName;
    public String userHead;
    public int type;
}
