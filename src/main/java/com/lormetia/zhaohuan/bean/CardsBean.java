package com.lormetia.zhaohuan.bean;

import java.io.Serializable;

/**
 * One entry of the card bag; Serializable so that ChangeDialog and ChangeResultDialog can receive
 * it from a Bundle.
 */
public class CardsBean implements Serializable {

    private int prop_id;
    private String prop_name;
    private String image;
    private int amount;

    public int getProp_id() {
        return prop_id;
    }

    public void setProp_id(int prop_id) {
        this.prop_id = prop_id;
    }

    public String getProp_name() {
        return prop_name;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
