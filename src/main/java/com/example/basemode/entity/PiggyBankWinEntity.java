/*
 * Gson fills the coin and money after a payout; money stays a string as sent.
 */
package com.example.basemode.entity;

/**
 * The user's coin and money after the piggy bank paid out.
 */
public class PiggyBankWinEntity {
    private int coin;
    private String money;

    public int getCoin() {
        return coin;
    }

    public String getMoney() {
        return money;
    }
}
