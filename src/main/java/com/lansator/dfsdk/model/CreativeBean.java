package com.lansator.dfsdk.model;

import java.io.Serializable;

/**
 * The ad server's reply to an ad request: code 200 with data, 201 no ad, 202 unknown position;
 * 1005 is set by ApiControl when the request itself failed.
 */
public class CreativeBean implements Serializable {
    private int code;
    private String msg;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        /**
         * Names this showing of the ad; the reward is reported with it.
         */
        private String trans_id;
        private Creative creative;

        public String getTrans_id() {
            return trans_id;
        }

        public Creative getCreative() {
            return creative;
        }
    }
}
