package com.project.movement.entity;

/**
 * One withdrawal option of the mine tab: the cash amount and the gold it costs. Built locally, not
 * a server reply.
 */
public class MineMoneyEntity {

    private String myMoney;
    private String myGold;

    public MineMoneyEntity() {
    }

    public String getMyMoney() {
        return myMoney;
    }

    public void setMyMoney(String myMoney) {
        this.myMoney = myMoney;
    }

    public String getMyGold() {
        return myGold;
    }

    public void setMyGold(String myGold) {
        this.myGold = myGold;
    }
}
