/*
 * Reply model listing sign rewards; Serializable so it can travel in a Bundle, where GetVDialog
 * reads it under "result".
 */
package com.lormetia.zhaohuan.bean;

import java.io.Serializable;
import java.util.List;

public class SignRewardResult extends BaseModel implements Serializable {

    private List<SignRewardBean> data;

    public List<SignRewardBean> getData() {
        return data;
    }

    public void setData(List<SignRewardBean> data) {
        this.data = data;
    }
}
