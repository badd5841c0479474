package com.norlarix.pinpintan.model.eventBus;

/**
 * Red packet event. Balances are strings, so parse them before comparing.
 */
public class SendRedPacketEventMessage {

    private int type;

    private int coverType;//封面的下标

    private String balance;//余额

    /**
     * The accessors are spelled getALiBalance and setALiBalance, so keep these names when mapping.
     */
    private String aLiBalance;//阿里余额
    public String getALiBalance() {
        return aLiBalance;
    }

    public String getBalance() {
        return balance;
    }

    public int getCoverType() {
        return coverType;
    }

    public int getType() {
        return type;
    }

    public void setALiBalance(String aLiBalance) {
        this.aLiBalance = aLiBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCoverType(int coverType) {
        this.coverType = coverType;
    }

    public void setType(int type) {
        this.type = type;
    }
}
