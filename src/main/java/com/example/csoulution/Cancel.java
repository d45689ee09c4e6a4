/*
 * Holds one order record as parsed by Gson, with each field's JSON key given by its
 * @SerializedName. Every field is a String, so weights, times and ids arrive as text, and a key
 * missing from the JSON leaves its field null. @Expose only matters when the Gson instance is
 * built to skip fields without it. The accessors are plain gets and sets.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The class is package-private, so only classes in this package can name it. Gson can still create
 * it through reflection using the implicit no-argument constructor.
 */
class Cancel {
    @SerializedName("orderid")
    @Expose
    private String orderid;

    @SerializedName("ponumber")
    @Expose
    private String ponumber;

    @SerializedName("vendormobile")
    @Expose
    private String vendormobile;

    @SerializedName("vendorname")
    @Expose
    private String vendorname;

    @SerializedName("vendoremail")
    @Expose
    private String vendoremail;

    @SerializedName("drivermobile")
    @Expose
    private String drivermobile;

    /**
     * Gross and tare weights are kept as text. A net figure has to be computed by parsing both,
     * and that parse fails on an empty or non-numeric value.
     */
    @SerializedName("grossweight")
    @Expose
    private String grossweight;



    @SerializedName("tareweight")
    @Expose
    private String tareweight;


    @SerializedName("itemname")
    @Expose
    private String itemname;


    /**
     * actiontime and creationtime are stored exactly as received; no date parsing happens here.
     */
    @SerializedName("actiontime")
    @Expose
    private String actiontime;

    @SerializedName("challanno")
    @Expose
    private String challanno;

    @SerializedName("sitename")
    @Expose
    private String sitename;

    @SerializedName("vehiclenumber")
    @Expose
    private String vehiclenumber;

    @SerializedName("creationtime")
    @Expose
    private String creationtime;

    /**
     * The getters and setters do no checks or conversion, so a null from the JSON passes straight
     * through to callers.
     */
    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getPonumber() {
        return ponumber;
    }

    public void setPonumber(String ponumber) {
        this.ponumber = ponumber;
    }

    public String getVendormobile() {
        return vendormobile;
    }

    public String getDrivermobile() {
        return drivermobile;
    }

    public void setVendormobile(String vendormobile) {
        this.vendormobile = vendormobile;
    }

    public void setDrivermobile(String drivermobile) {
        this.drivermobile = drivermobile;
    }

    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public String getGrossweight() {
        return grossweight;
    }

    public void setGrossweight(String grossweight) {
        this.grossweight = grossweight;
    }

    public String getTareweight() {
        return tareweight;
    }

    public void setTareweight(String tareweight) {
        this.tareweight = tareweight;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getActiontime() {
        return actiontime;
    }

    public void setActiontime(String actiontime) {
        this.actiontime = actiontime;
    }

    public String getChallanno() {
        return challanno;
    }

    public void setChallanno(String challanno) {
        this.challanno = challanno;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public String getVehiclenumber() {
        return vehiclenumber;
    }

    public void setVehiclenumber(String vehiclenumber) {
        this.vehiclenumber = vehiclenumber;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getVendoremail() {
        return vendoremail;
    }

    public void setVendoremail(String vendoremail) {
        this.vendoremail = vendoremail;
    }

}
