package com.lormetia.zhaohuan.shop;

/**
 * Type of OneFragment's mAdapter field, which nothing uses; the goods grid is a ShopAdapter.
 */
public class RecyclerViewAdapter {
}
