/*
 * Gson model for an order record with fifteen String fields. Each field has @SerializedName with a
 * key of the same spelling and is marked @Expose. It only stores and returns values, with plain
 * getters and setters, and checks or converts nothing. Keys absent from the JSON leave their
 * fields null.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 /**
  * Package-private, so only classes in com.example.csoulution can name it; Gson still fills it by
  * reflection through the default constructor.
  */
 class Pending {
     @SerializedName("orderid")
     @Expose
     private String orderid;

     @SerializedName("ponumber")
     @Expose
     private String ponumber;

     @SerializedName("vendormobile")
     @Expose
     private String vendormobile;

     /**
      * The JSON key here is "drivermobile"; Pendingmoisture reads the driver's number from
      * "drivercontact".
      */
     @SerializedName("drivermobile")
     @Expose
     private String drivermobile;

     @SerializedName("vendorname")
     @Expose
     private String vendorname;

     /**
      * Gross, tare and net weights stay strings exactly as received; any arithmetic on them has to
      * parse them first.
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

     @SerializedName("netweight")
     @Expose
     private String netweight;

     /**
      * actiontime and creationtime are stored as raw strings; no date format is parsed or checked
      * here.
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


     /**
      * The key here is "vehiclenumber", whereas Pendingmoisture uses "vehicleno".
      */
     @SerializedName("vehiclenumber")
     @Expose
     private String vehiclenumber;


     @SerializedName("creationtime")
     @Expose
     private String creationtime;

     @SerializedName("vendoremail")
     @Expose
     private String vendoremail;


         /**
          * Getters return the stored string as it is, which is null when the JSON lacked the key.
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

         public String getNetweight() {
             return netweight;
         }

         public void setNetweight(String netweight) {
             this.netweight = netweight;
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
