/*
 * Holds one order line as eleven strings, set by the constructor and read or replaced through
 * getters and setters. OrderItemAdapter reads it for display, and Gson serializes lists of it.
 * Since no field has an annotation, Gson uses the Java field names as JSON keys, so renaming a
 * field changes the saved JSON.
 */
package com.example.csoulution;

public class OrderPojo {
    /**
     * Base64 text of the item image; OrderItemAdapter decodes it with Base64.DEFAULT.
     */
    private String imagebyte;
    private String itemname;
    private String boxtype;
    private String description;
    /**
     * Its JSON key is "Weights", with a capital W, because Gson takes the field name as it is.
     */
    private String Weights;
    private String pkgdtails;
    /**
     * Kept as entered; whitespace is only removed when the adapter shows it.
     */
    private String lbh;
    private String volume;
    private String date;

    /**
     * Also names the SharedPreferences file that OrderItemAdapter writes when a row is deleted.
     */
    private String orderid;

    private String itemid;

    /**
     * The parameter order differs from the field order (orderid and itemid first, imagebyte after
     * Weights); because every parameter is a String, swapped arguments still compile and silently
     * fill the wrong fields.
     */
    public OrderPojo(String orderid, String itemid, String itemname, String boxtype, String description, String Weights, String imagebyte, String pkgdtails, String lbh, String volume, String date) {
        this.orderid = orderid;
        this.itemid = itemid;
        this.itemname = itemname;
        this.boxtype = boxtype;
        this.description = description;
        this.Weights = Weights;
        this.imagebyte = imagebyte;
        this.pkgdtails = pkgdtails;
        this.lbh = lbh;
        this.volume = volume;
        this.date = date;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getDate() {
        return date;
    }

    public String getWeights() {
        return Weights;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWeights(String weights) {
        Weights = weights;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getItemname() {
        return itemname;
    }

    public String getBoxtype() {
        return boxtype;
    }

    public String getDescription() {
        return description;
    }

    public String getImagebyte() {
        return imagebyte;
    }

    public String getPkgdtails() {
        return pkgdtails;
    }

    public String getLbh() {
        return lbh;
    }

    public String getVolume() {
        return volume;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setBoxtype(String boxtype) {
        this.boxtype = boxtype;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public void setImagebyte(String imagebyte) {
        this.imagebyte = imagebyte;
    }

    public void setPkgdtails(String pkgdtails) {
        this.pkgdtails = pkgdtails;
    }

    public void setLbh(String lbh) {
        this.lbh = lbh;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
