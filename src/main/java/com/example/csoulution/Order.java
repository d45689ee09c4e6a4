/*
 * Gson model of an order item with every field kept as text, weight and volume included. Any
 * parsing into numbers, or decoding of the image, is left to the code that displays it.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One item of an order, as shown by orderDetailsAdapter; imageByte is a Base64 image.
 */
public class Order {

    @SerializedName("itemName")
    @Expose
    private String itemName;
    @SerializedName("weight")
    @Expose
    private String weight;
    /**
     * Holds the encoded image text as received. An absent key leaves it null, so decode it only
     * after a null check.
     */
    @SerializedName("imageByte")
    @Expose
    private String imageByte;
    @SerializedName("volume")
    @Expose
    private String volume;
    @SerializedName("formLocation")
    @Expose
    private String formLocation;
    @SerializedName("boxType")
    @Expose
    private String boxType;

    public String getItemName() {
        return itemName;
    }

    public String getWeight() {
        return weight;
    }

    public String getImageByte() {
        return imageByte;
    }

    public String getVolume() {
        return volume;
    }

    public String getFormLocation() {
        return formLocation;
    }

    public String getBoxType() {
        return boxType;
    }
}
