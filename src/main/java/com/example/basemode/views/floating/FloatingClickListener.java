/*
 * Callback for a tap on the floating button.
 */
package com.example.basemode.views.floating;

public interface FloatingClickListener {
    void onClick();
}
