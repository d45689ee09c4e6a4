/*
 * Holds one mapped purchase order line as Gson parses it from JSON, with each field bound to the
 * key named in its SerializedName annotation and plain getters and setters around it. Expose takes
 * effect only when the Gson instance is built to skip fields that lack it; here every field
 * carries it. A key missing from the JSON leaves its String field null and its int field 0.
 * MapedPoAdapter reads these values to fill a row and to build the extras for the two screens it
 * opens.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Package-private, so only classes in this package can name the type.
 */
class Mapped {
    @SerializedName("itemname")
    @Expose
    private String itemname;
    @SerializedName("lineid")
    @Expose
    private String lineid;
    @SerializedName("shipto")
    @Expose
    private String shipto;
    @SerializedName("contactperson")
    @Expose
    private String contactperson;
    @SerializedName("billto")
    @Expose
    private String billto;
    /**
     * Bound to the key isuueqty exactly as spelled; the JSON must use that spelling or the value
     * stays null.
     */
    @SerializedName("isuueqty")
    @Expose
    private String isuueqty;
    /**
     * Kept as text, so the adapter shows it as received, with a KG suffix and no numeric check.
     */
    @SerializedName("availableqty")
    @Expose
    private String availableqty;
    @SerializedName("sitename")
    @Expose
    private String sitename;
    /**
     * A numeric id. A JSON value that Gson cannot read as an int fails the whole parse rather than
     * leaving this field at 0.
     */
    @SerializedName("createdid")
    @Expose
    private int createdid;
    @SerializedName("needbydt")
    @Expose
    private String needbydt;
    @SerializedName("pocreationtime")
    @Expose
    private String pocreationtime;
    /**
     * The JSON key is upper-case UOM while the field is uom; Gson matches the name in the
     * annotation.
     */
    @SerializedName("UOM")
    @Expose
    private String uom;
    @SerializedName("ismapped")
    @Expose
    private String ismapped;
    @SerializedName("vendorname")
    @Expose
    private String vendorname;
    /**
     * Separate from the String vendorid below: this one goes to VendorActiviity as vendordbid,
     * while vendorid goes to MapPO.
     */
    @SerializedName("vendorsysid")
    @Expose
    private int vendorsysid;

    @SerializedName("ponumber")
    @Expose
    private String ponumber;
    /**
     * The numeric id of the order, separate from the ponumber text; it is sent as the poid extra.
     */
    @SerializedName("ponumberid")
    @Expose
    private int ponumberid;

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("vendoremail")
    @Expose
    private String vendoremail;

    @SerializedName("vendorid")
    @Expose
    private String vendorid;

    public int getPonumberid() {
        return ponumberid;
    }

    public void setPonumberid(int ponumberid) {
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getVendoremail() {
        return vendoremail;
    }

    public void setVendoremail(String vendoremail) {
        this.vendoremail = vendoremail;
    }

    public String getContactperson() {
        return contactperson;
    }

    public void setContactperson(String contactperson) {
        this.contactperson = contactperson;
    }

    public String getVendorid() {
        return vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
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

    public int getCreatedid() {
        return createdid;
    }

    public void setCreatedid(int createdid) {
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

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getIsmapped() {
        return ismapped;
    }

    public void setIsmapped(String ismapped) {
        this.ismapped = ismapped;
    }

    public String getVendorname() {
        return vendorname;
    }

    public void setVendorname(String vendorname) {
        this.vendorname = vendorname;
    }

    public int getVendorsysid() {
        return vendorsysid;
    }

    public void setVendorsysid(int vendorsysid) {
        this.vendorsysid = vendorsysid;
    }
}
