/*
 * Gson fills the private fields from the server's piggy-bank config JSON; only getters are
 * exposed.
 */
package com.example.basemode.entity;

/**
 * Today's piggy bank: the coin in it and whether it was received (1) today.
 */
public class PiggyBankConfigEntity {
    private int todayCoin;
    private int hasReceived;

    public int getTodayCoin() {
        return todayCoin;
    }

    public int getHasReceived() {
        return hasReceived;
    }
}
