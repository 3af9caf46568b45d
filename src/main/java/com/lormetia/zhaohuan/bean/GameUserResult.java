/*
 * Reply model wrapping one GameUserBean as data, with a getter and setter.
 */
package com.lormetia.zhaohuan.bean;

public class GameUserResult extends BaseModel {
    private GameUserBean data;

    public GameUserBean getData() {
        return data;
    }

    public void setData(GameUserBean data) {
        this.data = data;
    }
}
