/*
 * Reply model with a list of CallBean entries; Serializable so GetVDialog can receive it through a
 * Bundle under "CallResult".
 */
package com.lormetia.zhaohuan.bean;

import java.io.Serializable;
import java.util.List;

public class CallResult extends BaseModel implements Serializable {

    private List<CallBean> data;

    public List<CallBean> getData() {
        return data;
    }

    public void setData(List<CallBean> data) {
        this.data = data;
    }
}
