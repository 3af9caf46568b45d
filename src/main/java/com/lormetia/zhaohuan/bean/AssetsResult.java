/*
 * Reply model extending BaseModel whose public data object holds three int counters (luck, plain
 * and luxury), each with a getter and setter; unset counters stay 0.
 */
package com.lormetia.zhaohuan.bean;

public class AssetsResult extends BaseModel {

    public AssetsBean data;

    /**
     * Non-static inner class, so each instance belongs to an enclosing AssetsResult.
     */
    public class AssetsBean {
        private int luck_num;
        private int plain_num;
        private int luxury_num;

        public int getLuck_num() {
            return luck_num;
        }

        public void setLuck_num(int luck_num) {
            this.luck_num = luck_num;
        }

        public int getPlain_num() {
            return plain_num;
        }

        public void setPlain_num(int plain_num) {
            this.plain_num = plain_num;
        }

        public int getLuxury_num() {
            return luxury_num;
        }

        public void setLuxury_num(int luxury_num) {
            this.luxury_num = luxury_num;
        }
    }
}
