/*
 * Product data of one lock model, read-only to callers: the class has only getters, so its fields
 * are set only by deserialization or reflection. As a Serializable it can travel inside an Intent
 * or Bundle.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

import java.io.Serializable;

/**
 * Product data of a lock model; model is matched against the type modules' model lists.
 */
public class ProductInfo implements Serializable {
    private String brand;
    private String productName;
    private String model;
    /**
     * Stays 0 when the source carries no product type.
     */
    private int productType;
    private String productImage;
    private String productDescription;
    private String fingerImage;

    public String getBrand() {
        return brand;
    }

    public String getProductName() {
        return productName;
    }

    public String getModel() {
        return model;
    }

    public int getProductType() {
        return productType;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getFingerImage() {
        return fingerImage;
    }
}
