/*
 * Data holder for one rental floor: a category with an id and a name, and its list of products,
 * each with an image and a link.
 */
package com.velranix.yytx.models;

import java.util.List;

/**
 * 租赁楼层：分类和它的商品
 */
public class FloodModel {
    public Category product_category;
    public List<Product> product;

    public static class Category {
        public String category_id;
        public String name;
    }

    public static class Product {
        public String image;
        public String href;
    }
}
