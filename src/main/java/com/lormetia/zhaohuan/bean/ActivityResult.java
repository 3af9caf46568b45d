package com.lormetia.zhaohuan.bean;

import java.util.List;

/**
 * The day's tasks, from /summon/v1/task/daily and from a task report.
 */
public class ActivityResult extends BaseModel {

    private List<ActivityBean> data;

    public List<ActivityBean> getData() {
        return data;
    }

    public void setData(List<ActivityBean> data) {
        this.data = data;
    }
}
