package com.lormetia.zhaohuan.bean;

import java.io.Serializable;

/**
 * One goods of the shop; synthesis is true when the user holds card_num cards of prop_name.
 * Serializable because CallTipsDialog reads it from its arguments under "GoodsBean".
 */
public class GoodsBean implements Serializable {

    private int goods_id;
    private String goods_name;
    private String pic;
    private String prop_name;
    private String prop_image;
    private int card_num;
    private boolean synthesis;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getPic() {
        return pic;
    }

    public String getProp_name() {
        return prop_name;
    }

    public String getProp_image() {
        return prop_image;
    }

    public int getCard_num() {
        return card_num;
    }

    public boolean isSynthesis() {
        return synthesis;
    }
}
