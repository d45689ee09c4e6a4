/*
 * Holds one transaction as 23 text values: gross, tare and net figures, challan and MRN numbers,
 * vehicle details, moisture values and invoice numbers. They are filled either all at once by the
 * long constructor or one by one through the setters. Nothing here validates or derives a value,
 * so weights stay as strings and NET is stored as given rather than worked out from GROSS and
 * TARE. There are no Gson annotations, so Gson would use the raw field names such as GROSS or
 * driverid, not the accessor names.
 */
package com.example.csoulution;

public class InsertTransaction  {



    /**
     * Leaves every field null, so a caller or a reflection-based mapper can build an empty record
     * and fill it through the setters.
     */
    public InsertTransaction(){

    }
    /**
     * All 23 parameters are Strings matched only by position, so a swap compiles silently. Several
     * parameter names differ from their fields: vehicl goes to VEHICLENUMBER, mois to MOISTUREPER,
     * vehiclecomnd to VEHICLECONDITION and moisture to MOISTURECHECK.
     */
    public InsertTransaction(String createdat, String driver_id, String vendor_id, String poid, String gross, String tare, String net, String mrn, String challan, String royalti, String vehicl, String mois, String accept, String recipt, String vehiclecomnd, String moisture, String vmail, String challannoone, String netweightone, String withinvoice, String withinvoice1, String invoicenumberone, String invoicenumbertwo) {
        this.createdat = createdat;
        // The driver_id and vendor_id parameters are stored without the underscore, in driverid
        // and vendorid.
        this.driverid = driver_id;
        this.vendorid = vendor_id;
        this.poid = poid;
        this.GROSS = gross;
        this.TARE = tare;
        this.NET = net;
        this.MRNNO = mrn;
        this.CHALANNO = challan;
        this.ROYALTIPASS = royalti;
        this.VEHICLENUMBER = vehicl;
        this.MOISTUREPER = mois;
        this.ACCEPTBY = accept;
        this.recipt = recipt;
        this.VEHICLECONDITION = vehiclecomnd;
        this.MOISTURECHECK = moisture;
        this.VEmail = vmail;
        this.challannoone = challannoone;
        this.netweightone = netweightone;
        this.withinvoice = withinvoice;
        this.withinvoice1 = withinvoice1;
        this.invoicenumberone = invoicenumberone;
        this.invoicenumbertwo = invoicenumbertwo;
    }

    /**
     * Gson reads these field names directly, so renaming a field changes its JSON key even though
     * the accessors keep their names.
     */
    private String createdat;
    private String driverid;
    private String vendorid;
    private String poid;
    private String GROSS;
    private String TARE;
    private String NET;
    private String MRNNO;
    private String CHALANNO;
    private String ROYALTIPASS;
    private String VEHICLENUMBER;
    private String MOISTUREPER;
    private String ACCEPTBY;
    private String recipt;
    private String VEHICLECONDITION;
    private String MOISTURECHECK;
    private String VEmail;




    private String challannoone;
    private String netweightone;



    public String getCreatedat() {
        return createdat;
    }

    public void setCreatedat(String createdat) {
        this.createdat = createdat;
    }

    /**
     * The accessor uses the underscore spelling while the field is driverid, so code keyed on
     * getters and code keyed on fields see different names for the same value.
     */
    public String getDriver_id() {
        return driverid;
    }

    public void setDriver_id(String driver_id) {
        this.driverid = driver_id;
    }

    public String getVendor_id() {
        return vendorid;
    }

    public void setVendor_id(String vendor_id) {
        this.vendorid = vendor_id;
    }

    public String getPoid() {
        return poid;
    }

    public void setPoid(String poid) {
        this.poid = poid;
    }

    public String getGross() {
        return GROSS;
    }

    public void setGross(String gross) {
        this.GROSS = gross;
    }

    public String getTare() {
        return TARE;
    }

    public void setTare(String tare) {
        this.TARE = tare;
    }

    public String getNet() {
        return NET;
    }

    public void setNet(String net) {
        this.NET = net;
    }

    /**
     * This and the neighbouring accessors return the upper-case fields: getMrn gives MRNNO and
     * getChallan gives CHALANNO.
     */
    public String getMrn() {
        return MRNNO;
    }

    public void setMrn(String mrn) {
        this.MRNNO = mrn;
    }

    public String getChallan() {
        return CHALANNO;
    }

    public void setChallan(String challan) {
        this.CHALANNO = challan;
    }

    public String getRoyalti() {
        return ROYALTIPASS;
    }

    public void setRoyalti(String royalti) {
        this.ROYALTIPASS = royalti;
    }

    public String getVehicl() {
        return VEHICLENUMBER;
    }

    public void setVehicl(String vehicl) {
        this.VEHICLENUMBER = vehicl;
    }

    public String getMois() {
        return MOISTUREPER;
    }

    public void setMois(String mois) {
        this.MOISTUREPER = mois;
    }

    public String getAccept() {
        return ACCEPTBY;
    }

    public void setAccept(String accept) {
        this.ACCEPTBY = accept;
    }

    public String getRecipt() {
        return recipt;
    }

    public void setRecipt(String recipt) {
        this.recipt = recipt;
    }

    public String getVehiclecomnd() {
        return VEHICLECONDITION;
    }

    public void setVehiclecomnd(String vehiclecomnd) {
        this.VEHICLECONDITION = vehiclecomnd;
    }

    public String getMoisture() {
        return MOISTURECHECK;
    }

    public void setMoisture(String moisture) {
        this.MOISTURECHECK = moisture;
    }

    public String getVmail() {
        return VEmail;
    }

    public void setVmail(String vmail) {
        this.VEmail = vmail;
    }

    public String getChallannoone() {
        return challannoone;
    }

    public void setChallannoone(String challannoone) {
        this.challannoone = challannoone;
    }

    public String getNetweightone() {
        return netweightone;
    }

    public void setNetweightone(String netweightone) {
        this.netweightone = netweightone;
    }

    public String getWithinvoice() {
        return withinvoice;
    }

    public void setWithinvoice(String withinvoice) {
        this.withinvoice = withinvoice;
    }

    public String getWithinvoice1() {
        return withinvoice1;
    }

    public void setWithinvoice1(String withinvoice1) {
        this.withinvoice1 = withinvoice1;
    }

    public String getInvoicenumberone() {
        return invoicenumberone;
    }

    public void setInvoicenumberone(String invoicenumberone) {
        this.invoicenumberone = invoicenumberone;
    }

    public String getInvoicenumbertwo() {
        return invoicenumbertwo;
    }

    public void setInvoicenumbertwo(String invoicenumbertwo) {
        this.invoicenumbertwo = invoicenumbertwo;
    }

    /**
     * These four fields are declared after the accessors; their position in the class has no
     * effect, and the constructor still sets them.
     */
    private String withinvoice;
    private String withinvoice1;
    private String invoicenumberone;
    private String invoicenumbertwo;
}
