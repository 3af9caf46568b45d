/*
 * Reply model whose public data holds one SignStatusBean.
 */
package com.lormetia.zhaohuan.bean;

public class SignStatusResult extends BaseModel {

    public SignStatusBean data;

}
