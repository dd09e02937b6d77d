// Stand-in for the customer-service SDK: one category a user can pick.
package com.qiyukf.unicorn.model;

public class CategoryItem {
    public String name;
    public long id;
}
