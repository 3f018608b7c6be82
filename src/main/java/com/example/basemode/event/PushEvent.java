package com.example.basemode.event;

/**
 * Posted when the screen turns on.
 */
public class PushEvent {
}
