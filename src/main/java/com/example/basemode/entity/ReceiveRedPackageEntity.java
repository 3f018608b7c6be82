/*
 * Serializable so it can travel to the result screen as an intent extra.
 */
package com.example.basemode.entity;

import java.io.Serializable;

/**
 * What a claimed red packet paid.
 */
public class ReceiveRedPackageEntity implements Serializable {
    public String amount;
}
