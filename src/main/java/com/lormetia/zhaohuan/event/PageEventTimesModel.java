/*
 * Carries one page number, set once in the constructor and only read afterwards.
 */
package com.lormetia.zhaohuan.event;

/**
 * 次数刷新事件
 */
public class PageEventTimesModel {

    private int page;

    public PageEventTimesModel(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
