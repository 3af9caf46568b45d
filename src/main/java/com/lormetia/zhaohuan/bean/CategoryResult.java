/*
 * Parses the category list reply; data is public and holds one CategoryBean per category, each
 * pairing a display name with its numeric id.
 */
package com.lormetia.zhaohuan.bean;

import java.util.List;

/**
 * Goods categories; ShopFragment adds its own "全部" entry in front of them.
 */
public class CategoryResult extends BaseModel {

    public List<CategoryBean> data;

    public static class CategoryBean {
        private String name;
        /**
         * Reads 0 when the reply omits it.
         */
        private int category_id;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }
    }
}
