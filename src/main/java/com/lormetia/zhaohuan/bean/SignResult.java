/*
 * Reply model whose public data holds a list of SignBean entries.
 */
package com.lormetia.zhaohuan.bean;

import java.util.List;

public class SignResult extends BaseModel {

    public List<SignBean> data;
}
