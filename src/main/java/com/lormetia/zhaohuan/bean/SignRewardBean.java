package com.lormetia.zhaohuan.bean;

import java.io.Serializable;

/**
 * The reward of a sign or a double sign. Serializable with its SignRewardResult.
 */
public class SignRewardBean implements Serializable {

    private String image;
    private String prop_name;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProp_name() {
        return prop_name;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }
}
