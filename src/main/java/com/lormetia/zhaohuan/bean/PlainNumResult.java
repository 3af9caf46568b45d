/*
 * Adds a single status string to the common code and msg of every reply.
 */
package com.lormetia.zhaohuan.bean;

/**
 * Reply of POST /summon/v1/summon/plain/num.
 */
public class PlainNumResult extends BaseModel {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
