/*
 * Gson model for a pending record with sixteen fields, each bound to a JSON key of the same
 * spelling by @SerializedName and @Expose. All fields are Strings except orderid, which is an int.
 * PendingMoisterAdapter reads it to fill a row and to build the extras for vehicletest. It has no
 * logic beyond getters and setters.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 /**
  * Package-private; Gson creates it by reflection through the implicit no-argument constructor.
  */
 class Pendingmoisture {
    @SerializedName("challanno")
    @Expose
    private String challanno;


    public String getChallanno() {
        return challanno;
    }

    public void setChallanno(String challanno) {
        this.challanno = challanno;
    }

    /**
     * Declared ahead of its field; in Java, the order of fields and methods in a class does not
     * matter.
     */
    public String getCreatedtime() {
        return createdtime;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    @SerializedName("createdtime")
    @Expose
    private String createdtime;

    @SerializedName("itemname")
    @Expose
    private String itemname;


    @SerializedName("driverid")
    @Expose
    private String driverid;


     /**
      * The only int field: a missing key leaves it 0, and a value Gson cannot read as an int
      * throws JsonSyntaxException while parsing.
      */
     @SerializedName("orderid")
     @Expose
     private int orderid;

     @SerializedName("ponumber")
     @Expose
     private String ponumber;

     @SerializedName("vendormobile")
     @Expose
     private String vendormobile;

     /**
      * Holds the driver's number; the adapter sends it under the extra key "drivermobile".
      */
     @SerializedName("drivercontact")
     @Expose
     private String drivercontact;


     @SerializedName("sitename")
     @Expose
     private String sitename;


     @SerializedName("vendoremail")
     @Expose
     private String vendoremail;


     @SerializedName("netweight")
     @Expose
     private String netweight;


     @SerializedName("grossweight")
     @Expose
     private String grossweight;


     @SerializedName("tareweight")
     @Expose
     private String tareweight;


     /**
      * The adapter upper-cases this only for display; the Intent gets the raw value.
      */
     @SerializedName("vehicleno")
     @Expose
     private String vehicleno;


     @SerializedName("vendorname")
     @Expose
     private String vendorname;

     @SerializedName("drivername")
     @Expose
     private String drivername;


    /**
     * Returns 0 when the JSON had no orderid.
     */
    public int getOrderid() {
        return orderid;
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

    public String getDrivercontact() {
        return drivercontact;
     }

    public String getItemname() {
        return itemname;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }


    public void setVendormobile(String vendormobile) {
        this.vendormobile = vendormobile;
    }

    public void setDrivercontact(String drivercontact) {
        this.drivercontact = drivercontact;
    }

    public String getDriverid() {
        return driverid;
    }

    public void setDriverid(String driverid) {
        this.driverid = driverid;
    }


    public void setOrderid(int orderid) {
        this.orderid = orderid;
    }

    public String getNetweight() {
        return netweight;
    }

    public void setNetweight(String netweight) {
        this.netweight = netweight;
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

    public String getVehicleno() {
        return vehicleno;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }


    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }


    public String getDrivername() {
        return drivername;
     }

    public void setDrivername(String drivername) {
        this.drivername = drivername;
    }

    public String getVendoremail() {
        return vendoremail;
    }

    public void setVendoremail(String vendoremail) {
        this.vendoremail = vendoremail;
    }

}
