/*
 * Carries one untyped data object; readers cast it themselves.
 */
package com.example.basemode.event;

/**
 * An ad event with its data.
 */
public class AdEvent {
    private Object data;

    public Object getData() {
        return data;
    }
}
