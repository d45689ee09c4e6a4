/*
 * Holds one record read from JSON by Gson, one field per key. Each field names its key with
 * @SerializedName and carries @Expose, so a Gson instance set to skip unannotated fields still
 * fills it. Two ids are ints; every other value, quantities and timestamps included, stays a
 * String. The getter and setter pairs read and write the fields directly with no checks.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

class Unmapped {

    /**
     * A missing or null key leaves this at 0, which can't be told apart from a real 0.
     */
    @SerializedName("ponumberid")
    @Expose
    private int ponumberid;
    @SerializedName("lineid")
    @Expose
    private String lineid;
    /**
     * The only field whose key differs from its name: the JSON uses upper-case UOM. The annotation
     * carries the mapping, so this string must stay as it is even if the field is renamed.
     */
    @SerializedName("UOM")
    @Expose
    private String uom;
    /**
     * Kept as text, so a caller doing arithmetic has to parse it and handle non-numeric values.
     */
    @SerializedName("availableqty")
    @Expose
    private String availableqty;
    @SerializedName("vendorid")
    @Expose
    private String vendorid;
    @SerializedName("itemname")
    @Expose
    private String itemname;
    @SerializedName("createdid")
    @Expose
    private int createdid;
    /**
     * Raw timestamp text with no format check here.
     */
    @SerializedName("pocreationtime")
    @Expose
    private String pocreationtime;
    @SerializedName("sitename")
    @Expose
    private String sitename;
    @SerializedName("vendoremail")
    @Expose
    private String vendoremail;
    @SerializedName("ponumber")
    @Expose
    private String ponumber;
    @SerializedName("vendorname")
    @Expose
    private String vendorname;
    /**
     * The key must match the JSON spelling isuueqty exactly, or Gson leaves this null.
     */
    @SerializedName("isuueqty")
    @Expose
    private String isuueqty;
    @SerializedName("billto")
    @Expose
    private String billto;
    @SerializedName("contactperson")
    @Expose
    private String contactperson;
    @SerializedName("shipto")
    @Expose
    private String shipto;
    /**
     * A String rather than a boolean, so checks have to compare its text.
     */
    @SerializedName("ismapped")
    @Expose
    private String ismapped;
    @SerializedName("needbydt")
    @Expose
    private String needbydt;

    /**
     * String getters return null for keys absent from the JSON, so callers should expect null.
     */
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

    public String getVendorid() {
        return vendorid;
    }

    public void setVendorid(String vendorid) {
        this.vendorid = vendorid;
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

    public String getAvailableqty() {
        return availableqty;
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

}
