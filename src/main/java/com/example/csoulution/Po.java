/*
 * Gson model for one purchase-order line with fourteen String fields mapped to JSON keys.
 * PoAdapter shows ship-to, need-by date, unit price, item name, PO number and available quantity.
 * It forwards every field except unit_price to VendorActiviity as Intent extras. There is only
 * storage and access here, with no checks.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

 class Po {
     @SerializedName("createdid")
     @Expose
     private String createdid;
     /**
      * PoAdapter shows only the text before the first space, so this is expected to hold the date,
      * then a space, then the time.
      */
     @SerializedName("needbydt")
     @Expose
     private String needbydt;
     @SerializedName("pocreationtime")
     @Expose
     private String pocreationtime;

     @SerializedName("availableqty")
     @Expose
     private String availableqty;

     @SerializedName("sitename")
     @Expose
     private String sitename;

     @SerializedName("vemail")
     @Expose
     private String vemail;

     /**
      * The JSON key is "isuueqty" exactly; changing the annotation would stop Gson from filling
      * this field.
      */
     @SerializedName("isuueqty")
     @Expose
     private String isuueqty;

     /**
      * billto, shipto and sitename are separate fields; PoAdapter sends sitename under the extra
      * key "address".
      */
     @SerializedName("billto")
     @Expose
     private String billto;

     @SerializedName("shipto")
     @Expose
     private String shipto;

     @SerializedName("itemname")
     @Expose
     private String itemname;

     @SerializedName("lineid")
     @Expose
     private String lineid;

     @SerializedName("ponumber")
     @Expose
     private String ponumber;

     @SerializedName("ponumberid")
     @Expose
     private String ponumberid;

     /**
      * PoAdapter parses this with Float.parseFloat, so it must hold numeric text, not null.
      */
     @SerializedName("unit_price")
     @Expose
     private String unit_price;

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getPonumberid() {
        return ponumberid;
    }

    public void setPonumberid(String ponumberid) {
        this.ponumberid = ponumberid;
    }

    public String getPonumber() {
        return ponumber;
    }

    public void setPonumber(String ponumber) {
        this.ponumber = ponumber;
    }

    public String getLineid() {
        return lineid;
    }

    public void setLineid(String lineid) {
        this.lineid = lineid;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public String getShipto() {
        return shipto;
    }

    public void setShipto(String shipto) {
        this.shipto = shipto;
    }

    public String getBillto() {
        return billto;
    }

    public void setBillto(String billto) {
        this.billto = billto;
    }

    public String getIsuueqty() {
        return isuueqty;
    }

    public void setIsuueqty(String isuueqty) {
        this.isuueqty = isuueqty;
    }

    public String getVemail() {
        return vemail;
    }

    public void setVemail(String vemail) {
        this.vemail = vemail;
    }

    public String getAvailableqty() {
        return availableqty;
    }

    public void setAvailableqty(String availableqty) {
        this.availableqty = availableqty;
    }

    public String getSitename() {
        return sitename;
    }

    public void setSitename(String sitename) {
        this.sitename = sitename;
    }

     public String getCreatedid() {
         return createdid;
     }

     public void setCreatedid(String createdid) {
         this.createdid = createdid;
     }

     public String getNeedbydt() {
         return needbydt;
     }

     public void setNeedbydt(String needbydt) {
         this.needbydt = needbydt;
     }

     public String getPocreationtime() {
         return pocreationtime;
     }

     public void setPocreationtime(String pocreationtime) {
         this.pocreationtime = pocreationtime;
     }


}
