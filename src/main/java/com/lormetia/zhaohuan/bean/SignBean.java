package com.lormetia.zhaohuan.bean;

/**
 * One day of the seven-day sign list: its reward and whether it is signed.
 */
public class SignBean {

    private String image;
    private String prop_name;
    private boolean sign;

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

    public boolean isSign() {
        return sign;
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }
}
