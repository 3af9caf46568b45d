/*
 * Parses the list of synthesis records, each with the goods picture, name and outcome state.
 */
package com.lormetia.zhaohuan.bean;

import java.util.List;

/**
 * Synthesis records; synthesis_state 1 means the synthesis succeeded.
 */
public class RecordResult extends BaseModel {

    public List<RecordBean> data;

    public static class RecordBean {
        private String pic;
        private String goods_name;
        /**
         * Reads 0 when the reply omits it, which does not count as success.
         */
        private int synthesis_state;

        public String getPic() {
            return pic;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getSynthesis_state() {
            return synthesis_state;
        }
    }
}
