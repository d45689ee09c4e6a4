/*
 * Gson model for a response holding a list of Mapped entries and a list of Unmapped entries, each
 * with its own int counter, plus an uptodate text. The counters are taken from the JSON as sent
 * and are never computed here from the list sizes.
 */
package com.example.csoulution;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Fetchsitepolist {

    /**
     * Stays 0 when the JSON omits the key, because Gson leaves the field at its default.
     */
    @SerializedName("mappedcounter")
    @Expose
    private int mappedcounter;
    @SerializedName("uptodate")
    @Expose
    private String uptodate;
    @SerializedName("unmappedcounter")
    @Expose
    private int unmappedcounter;
    /**
     * Remains null, not empty, if the key is missing, so callers must check it before iterating.
     */
    @SerializedName("mapped")
    @Expose
    private List<Mapped> mapped = null;
    @SerializedName("unmapped")
    @Expose
    private List<Unmapped> unmapped = null;

    public int getMappedcounter() {
        return mappedcounter;
    }

    public void setMappedcounter(int mappedcounter) {
        this.mappedcounter = mappedcounter;
    }

    public String getUptodate() {
        return uptodate;
    }

    public void setUptodate(String uptodate) {
        this.uptodate = uptodate;
    }

    public int getUnmappedcounter() {
        return unmappedcounter;
    }

    public void setUnmappedcounter(int unmappedcounter) {
        this.unmappedcounter = unmappedcounter;
    }

    public List<Mapped> getMapped() {
        return mapped;
    }

    public void setMapped(List<Mapped> mapped) {
        this.mapped = mapped;
    }

    public List<Unmapped> getUnmapped() {
        return unmapped;
    }

    public void setUnmapped(List<Unmapped> unmapped) {
        this.unmapped = unmapped;
    }

}
