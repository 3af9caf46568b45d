/*
 * Reply model whose inner data object carries a single sign flag for today.
 */
package com.lormetia.zhaohuan.bean;

public class TodaySignStatusResult extends BaseModel {

    public TodaySignStatusBean data;

    public class TodaySignStatusBean {
        public boolean sign;
    }
}
