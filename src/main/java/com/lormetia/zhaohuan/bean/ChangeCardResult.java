package com.lormetia.zhaohuan.bean;

import java.util.List;

/**
 * Reply of the card change; data holds the card got.
 */
public class ChangeCardResult extends BaseModel {

    public List<CardsBean> data;
}
