/*
 * Immutable message carrying one page number, fixed at construction.
 */
package com.lormetia.zhaohuan.event;

/**
 * 页面切换事件
 */
public class PageEventModel {

    private int page;

    public PageEventModel(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
