package com.lormetia.zhaohuan.bean;

import java.util.List;

/**
 * One page of the goods list; Gson fills data.data by field name.
 */
public class GoodsResult extends BaseModel {

    public GoodsPage data;

    public static class GoodsPage {
        private List<GoodsBean> data;

        public List<GoodsBean> getData() {
            return data;
        }
    }
}
