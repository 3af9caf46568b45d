package com.lormetia.zhaohuan.bean;

/**
 * Today's sign state as /summon/v1/sign/today returns it: signed, and the sign doubled.
 */
public class SignStatusBean {

    private boolean sign;
    private boolean doubleX;

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public boolean isDoubleX() {
        return doubleX;
    }

    public void setDoubleX(boolean doubleX) {
        this.doubleX = doubleX;
    }
}
