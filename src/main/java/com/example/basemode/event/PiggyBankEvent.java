package com.example.basemode.event;

/**
 * Posted when the saved piggy-bank values change.
 */
public class PiggyBankEvent {
}
