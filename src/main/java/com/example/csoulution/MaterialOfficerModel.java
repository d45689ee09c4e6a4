/*
 * Gson data holder for the material-officer transaction response: a status, a message, three
 * counters and three transaction lists. MaterilaActive fills it through a Retrofit call and reads
 * only getActivemo from it.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaterialOfficerModel {

    @SerializedName("status")
    @Expose
    private Integer status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The boxed Integer counters stay null when their key is missing, so unboxing to int needs a
     * null check first.
     */
    @SerializedName("completecounter")
    @Expose
    private Integer completecounter;
    @SerializedName("cancelcounter")
    @Expose
    private Integer cancelcounter;
    @SerializedName("activecounter")
    @Expose
    private Integer activecounter;
    @SerializedName("com0letemo")
    @Expose
    private List<Com0letemo> com0letemo = null;
    @SerializedName("activemo")
    @Expose
    private List<Activemo> activemo = null;
    @SerializedName("canceledmo")
    @Expose
    private List<Canceledmo> canceledmo = null;

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Integer getCompletecounter() {
        return completecounter;
    }

    public void setCompletecounter(Integer completecounter) {
        this.completecounter = completecounter;
    }

    public Integer getCancelcounter() {
        return cancelcounter;
    }

    public void setCancelcounter(Integer cancelcounter) {
        this.cancelcounter = cancelcounter;
    }

    public Integer getActivecounter() {
        return activecounter;
    }

    public void setActivecounter(Integer activecounter) {
        this.activecounter = activecounter;
    }

    public List<Com0letemo> getCom0letemo() {
        return com0letemo;
    }

    public void setCom0letemo(List<Com0letemo> com0letemo) {
        this.com0letemo = com0letemo;
    }

    public List<Activemo> getActivemo() {
        return activemo;
    }

    public void setActivemo(List<Activemo> activemo) {
        this.activemo = activemo;
    }

    public List<Canceledmo> getCanceledmo() {
        return canceledmo;
    }

    public void setCanceledmo(List<Canceledmo> canceledmo) {
        this.canceledmo = canceledmo;
    }

}
