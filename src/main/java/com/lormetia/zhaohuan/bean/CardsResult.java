/*
 * Reply model whose public data holds a list of CardsBean entries.
 */
package com.lormetia.zhaohuan.bean;

import java.util.List;

public class CardsResult extends BaseModel {

    public List<CardsBean> data;
}
