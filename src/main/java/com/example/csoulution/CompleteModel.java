/*
 * Holds either a status reply (status and message) or one order's details. It is filled by Gson or
 * built through one of its two constructors.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompleteModel {
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("order_id")
    @Expose
    private String order_id;
    @SerializedName("form_location")
    @Expose
    private String form_location;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("item_name")
    @Expose
    private String item_name;
    @SerializedName("accept_time")
    @Expose
    private String accept_time;

    /**
     * The class has getters but no setters, so values can't be changed from outside after
     * construction or decoding.
     */
    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getForm_location() {
        return form_location;
    }

    public String getWeight() {
        return weight;
    }

    public String getItem_name() {
        return item_name;
    }

    public String getAccept_time() {
        return accept_time;
    }

    /**
     * Sets only status and message; the order fields stay null.
     */
    public CompleteModel(String status, String message) {
        this.status = status;
        this.message = message;
    }
    /**
     * Sets only the five order fields and leaves status and message null. Callers must know which
     * form they hold before reading a getter.
     */
    public CompleteModel(String order_id, String form_location, String weight, String item_name, String accept_time) {
        this.order_id = order_id;
        this.form_location = form_location;
        this.weight = weight;
        this.item_name = item_name;
        this.accept_time = accept_time;
    }
}
