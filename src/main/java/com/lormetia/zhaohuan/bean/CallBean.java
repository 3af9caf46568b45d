/*
 * Carries the image address and name of the drawn card; the fields keep the reply's snake_case
 * names so they are filled by name.
 */
package com.lormetia.zhaohuan.bean;

import java.io.Serializable;

/**
 * The card a summon drew. Serializable with its CallResult.
 */
public class CallBean implements Serializable {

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
