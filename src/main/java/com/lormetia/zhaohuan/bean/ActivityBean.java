/*
 * Holds one task entry as parsed from a task reply, with fields named exactly as the reply's keys
 * so they are filled by name; ActivityResult carries a list of these.
 */
package com.lormetia.zhaohuan.bean;

/**
 * One daily task: user_frequency of frequency done, amount as reward, complete when done and
 * receive when its reward is taken.
 */
public class ActivityBean {

    private String task_id;
    private String task_name;
    private String image;
    private String remarks;
    /**
     * Reward for the task; a value missing from the reply leaves it 0.
     */
    private int amount;
    private int frequency;
    /**
     * Progress count set against frequency: with frequency 3, a value of 1 means one of three
     * times done, and 3 means all three are done.
     */
    private int user_frequency;
    /**
     * complete and receive are separate flags, so a task can be complete while its reward is not
     * yet received; both read false when absent from the reply.
     */
    private boolean complete;
    private boolean receive;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getFrequency() {
        return frequency;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public int getUser_frequency() {
        return user_frequency;
    }

    public void setUser_frequency(int user_frequency) {
        this.user_frequency = user_frequency;
    }

    public boolean isComplete() {
        return complete;
    }

    public void setComplete(boolean complete) {
        this.complete = complete;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
