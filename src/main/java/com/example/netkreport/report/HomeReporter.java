/*
 * Each method sends one fixed event name through EventReporter.report, one name per stage of the
 * home screen starting up. The methods keep no state and need no call order.
 */
package com.example.netkreport.report;

/**
 * The home screen's start events.
 */
public class HomeReporter {
    public static void reportHomeEnter() {
        EventReporter.report("home_enter");
    }

    public static void reportHomeCreate() {
        EventReporter.report("home_create");
    }

    public static void reportHomeInit() {
        EventReporter.report("home_init");
    }

    public static void reportHomeOpen() {
        EventReporter.report("home_open");
    }

    public static void reportHomeReady() {
        EventReporter.report("home_ready");
    }
}
