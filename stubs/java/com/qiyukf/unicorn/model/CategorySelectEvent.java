// Stand-in for the customer-service SDK: the report of a picked category in a session (exchange).
package com.qiyukf.unicorn.model;

public class CategorySelectEvent {
    public final String exchange;
    public boolean success;
    public CategoryItem item;
    public long itemId;

    public CategorySelectEvent(String exchange) {
        this.exchange = exchange;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setItem(CategoryItem item) {
        this.item = item;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
