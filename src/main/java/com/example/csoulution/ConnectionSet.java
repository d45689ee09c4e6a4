/*
 * Holds one saved scale setting: a device name, a substring to strip, a line length and a
 * date-time string. Configure turns a list of these to and from JSON with Gson, which uses the
 * field names as keys, so renaming a private field changes the stored key, and lists saved earlier
 * lose that value.
 */
package com.example.csoulution;

public class ConnectionSet {
    private String ble_name;
    private int length;
    private String unwanted;
    private String datetime;

    public ConnectionSet(String ble_name, int length, String unwanted, String datetime) {
        this.ble_name = ble_name;
        this.length = length;
        this.unwanted = unwanted;
        this.datetime = datetime;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setBle_name(String ble_name) {
        this.ble_name = ble_name;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setUnwanted(String unwanted) {
        this.unwanted = unwanted;
    }

    public String getBle_name() {
        return ble_name;
    }

    public int getLength() {
        return length;
    }

    public String getUnwanted() {
        return unwanted;
    }
}
