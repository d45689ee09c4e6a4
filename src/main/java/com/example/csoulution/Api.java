/*
 * Declares the app's HTTP calls to its backend for a Retrofit instance to implement. Nearly every
 * method is a form-encoded POST to a relative PHP path, which Retrofit resolves against that
 * instance's base URL. The @Field keys, not the Java parameter names, become the form keys, and
 * the instance's converter turns the reply into the declared return type. Each method only builds
 * a Call: nothing is sent until execute() or enqueue() runs, and a Call can run once, so a retry
 * needs clone(). Two methods work differently: addnewtransaction posts a serialized body, and
 * downloadFileWithDynamicUrlSync issues a GET to a URL the caller supplies.
 */
package com.example.csoulution;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface Api {

    /**
     * Sends the mobile number, the vsapid value and the password as three form fields. The reply
     * decodes to Vendordt, the same type vendordata returns, so callers read both replies with one
     * model.
     */
    @FormUrlEncoded
    @POST("venndordata.php")
    Call<Vendordt> lg(@Field("mobile") String mob,
                      @Field("vsapid") String vs,
                      @Field("password") String password);

    @FormUrlEncoded
    @POST("updatemoisture.php")
    Call<Setstatus> updatemoisture(@Field("moisture") String moisture,
                                   @Field("oid") String oid,
                                   @Field("vehiclecond") String vehiclecond,
                                   @Field("userid") String userid
                                   );



    /**
     * The Java parameters orderid and location are sent under the keys oid and loction exactly as
     * annotated. Renaming a parameter changes nothing on the wire, but editing an annotation does.
     */
    @FormUrlEncoded
    @POST("getreceiptid.php")
    Call<Setstatus> getweighbridge(@Field("vehicleno") String vehicleno,
                                   @Field("oid") String orderid,
                                   @Field("loction") String location

    );

    @FormUrlEncoded
    @POST("insertvehicle.php")
    Call<Setstatus> insertvehicle(@Field("vehicleno") String vehicleno,
                                  @Field("rfifno") String rfifno
    );

    /**
     * updatevehicle here and Updatevehicle below differ only in the case of the first letter. Java
     * treats them as separate methods, and they post to different scripts with different fields.
     */
    @FormUrlEncoded
    @POST("insertvehicle2.php")
    Call<Setstatus> updatevehicle(@Field("vehicleno") String vehicleno,
                                  @Field("rfifno") String rfifno,
                                  @Field("RFID") String RFID
    );
    @FormUrlEncoded
    @POST("updatevehiclenumber.php")
    Call<Setstatus> Updatevehicle(@Field("o_id") String o_id,
                               @Field("vno") String vno

    );
    @FormUrlEncoded
    @POST("reachplantornot.php")
    Call<ReachPlant> reachsite(@Field("oid") String orderid,
                                   @Field("uid") String ucode,
                                   @Field("status") String status
    );

    @GET
    Call<ResponseBody> downloadFileWithDynamicUrlSync(@Url String fileUrl);

    @FormUrlEncoded
    @POST("drivercheck.php")
    Call<Setstatus> checkdriverstat(@Field("d_id") String id
    );

    @POST("inserttransaction.php")
    Call<Setstatus> addnewtransaction(@Body InsertTransaction insertTransaction);

    @FormUrlEncoded
    @POST("checkvehicle.php")
    Call<Setstatus> checkvehiclestat(@Field("vehicleno") String vehicleno
    );

    @FormUrlEncoded
    @POST("addnewdriver.php")
    Call<Setstatus> addnewdriver(@Field("uname") String uname,
                               @Field("umobile") String umobile,
                               @Field("email") String email,
                               @Field("siteid") String siteid
                               );
    @FormUrlEncoded
    @POST("addnewuser.php")
    Call<Setstatus> addnewuser(@Field("uname") String uname,
                               @Field("umobile") String umobile,
                               @Field("email") String email,
                               @Field("pass") String pass,
                               @Field("siteid") String siteid,
                               @Field("roleid") String roleid
    );
    @FormUrlEncoded
    @POST("addnewvendor.php")
    Call<Setstatus> addnewvendor(@Field("uname") String uname,
                                 @Field("umobile") String umobile,
                                 @Field("email") String email,
                                 @Field("siteid") String siteid,
                                 @Field("password") String password
    );

    /**
     * Retrofit turns the two boolean parameters into form text through their string form, so the
     * server receives true or false as words.
     */
    @FormUrlEncoded
    @POST("update.php")
    Call<Setstatus> setStatus(@Field("o_id") String o_id,
                              @Field("c_id") String c_id,
                              @Field("lastaction") String lastaction,
                              @Field("picked") boolean picked,
                              @Field("denied") boolean denied
    );
    /**
     * Arguments bind to the annotated keys by position, not by their Java names. The first
     * argument is sent as collector_id, the second as order_id, the third as to_location, and so
     * on down to packgedetails.
     */
    @FormUrlEncoded
    @POST("upload_data.php")
    Call<lastupload> setsummury(@Field("collector_id") String order_id,
                               @Field("order_id") String item_name,
                               @Field("to_location") String order_time,
                               @Field("item_name") String collector_id,
                                @Field("item_image") String item_image,
                                @Field("itemdesc") String itemdesc,
                               @Field("item_weight") String pickupby,
                               @Field("order_time") String picup_user,
                                @Field("item_volume") String dropby,
                               @Field("item_boxtype") String druser,
                                @Field("pickup_location") String pickupby_location,
                               @Field("packgedetails") String picup_user_droploc

    );

    /**
     * thisorder and driverlg both post to order_info.php, but they send different fields and
     * expect different reply types.
     */
    @FormUrlEncoded
    @POST("order_info.php")
    Call<orderInfo> thisorder(@Field("id") String id,
                              @Field("o_id") String o_id);


    @FormUrlEncoded
    @POST("unmapedlilst.php")
    Call<Fetchsitepolist> getpo(@Field("location") String location
    );

    /**
     * Returning a List means the reply body has to decode to a list of Vehiclelist items.
     * gettmlist below expects the same shape from a different script.
     */
    @FormUrlEncoded
    @POST("vehicle_list.php")
    Call<List<Vehiclelist>> getcehicle(@Field("id") String id);

    @FormUrlEncoded
    @POST("gettm.php")
    Call<List<Vehiclelist>> gettmlist(@Field("id") String id);


    @FormUrlEncoded
    @POST("counter.php")
    Call<Conter> getcounters(@Field("id") String id);

    /**
     * timeanddate is passed through as given, so its format is whatever the caller builds.
     */
    @FormUrlEncoded
    @POST("importpo.php")
    Call<Setstatus> fetch(@Field("id") String id,
                          @Field("timeanddate") String timeanddate
    );

    @FormUrlEncoded
    @POST("driver_data.php")
    Call<DriverDT> getdriverdata(@Field("id") String id);

    @FormUrlEncoded
    @POST("vendor_info.php")
    Call<Vendordt> vendordata(@Field("id") String id);

    @FormUrlEncoded
    @POST("order_details.php")
    Call<lastupload> order_details(@Field("order_id") String order_id,
                                   @Field("party_name") String party_name,
                                   @Field("party_address") String party_address,
                                   @Field("party_contact") String party_contact,
                                   @Field("total_weight") String total_weight,
                                   @Field("total_volume") String total_volume,
                                   @Field("totalchartge") String totalchartge,
                                   @Field("payment") String payment,
                                   @Field("total_items") String total_items

    );


    @FormUrlEncoded
    @POST("order_info.php")
    Call<DriverDT> driverlg(@Field("mobile") String mobile);
    @FormUrlEncoded
    @POST("insertmannual.php")
    Call<Setstatus> getmanual(@Field("id") String id);

    @FormUrlEncoded
    @POST("location_list.php")
    Call<List<Locationlist>> getlocation(@Field("id") String id);
    @FormUrlEncoded
    @POST("roles.php")
    Call<List<RoleList>> getrole(@Field("id") String id);

    /**
     * The two login overloads are told apart by argument count. With one argument, id is posted to
     * showcollector.php and a list comes back; with two, name and password are posted to show.php
     * and a single Model comes back.
     */
    @FormUrlEncoded
    @POST("showcollector.php")
    Call<List<RequestModel>> login(@Field("id") String id);

    @FormUrlEncoded
    @POST("show.php")
    Call<Model> login(@Field("name") String id,
                      @Field("password") String pass);
    @FormUrlEncoded
    @POST("insertbuyer.php")
    Call<Setstatus> insertuser(@Field("name") String id,
                               @Field("mobile") String password);
    @FormUrlEncoded
    @POST("transactionsummury.php")
    Call<ReportModel> getreport(@Field("id") String id,
                                @Field("startdate") String startdate,
                                @Field("enddate") String enddate);
    @FormUrlEncoded
    @POST("getlatlong.php")
    Call<LocationPoJo> getlocationofsite(@Field("Sitename") String sitename);

    /**
     * All seven values, weight included, are strings, so any numeric formatting has to happen
     * before the call.
     */
    @FormUrlEncoded
    @POST("getweight.php")
    Call<Setstatus> insertweight(@Field("oid") String id,
                                 @Field("weight") String weight,
                                 @Field("receipt") String receipt,
                                 @Field("date") String date,
                                 @Field("last") String last,
                                 @Field("ponum") String ponum,
                                 @Field("sitename") String sitename
    );
    @FormUrlEncoded
    @POST("weighbridgeweight.php")
    Call<List<Weighbridgestatus>> getweight(@Field("location") String location,
                                        @Field("oid") String oid
    );
    @FormUrlEncoded
    @POST("users_list.php")
    Call<List<UserLIst>> getuser(@Field("role") String role,
                                       @Field("location") String location
    );
    @FormUrlEncoded
    @POST("map_rfid.php")
    Call<Checkrfid> checkrfid(@Field("vehiclenumber") String vehiclenumber,
                              @Field("location") String location);

    @FormUrlEncoded
    @POST("materialofficer.php")
    Call<MaterialOfficerModel> materialofficertransaction(@Field("sitename") String sitename);


    @FormUrlEncoded
    @POST("complete.php")
    Call<List<CompleteModel>> getcomplete(@Field("id") String id);
    @FormUrlEncoded
    @POST("denied.php")
    Call<List<Deniedmodal>> getdeniedlist(@Field("id") String id);
    @FormUrlEncoded
    @POST("rdc_support.php")
    Call<Moisturepojo> getmoisterlist(@Field("mobile") String mobile);
    @FormUrlEncoded
    @POST("rdcprofilelogin.php")
    Call<Moisturepojo> getloginrdc(@Field("uname") String uname,
                                   @Field("upass") String pass);


    @FormUrlEncoded
    @POST("weighbridgestatus.php")
    Call<Setstatus> weighbridgestatus(@Field("loction") String loction
    );

    /**
     * Carries two challan-and-weight pairs under separate keys. Both pairs are sent unless their
     * arguments are null.
     */
    @FormUrlEncoded
    @POST("update_transaction.php")
    Call<Setstatus> updatetransaction(
            @Field("orderid") String orderid,
            @Field("vehicleno") String vehicleno,
            @Field("driverid") String driverid,
            @Field("challano") String challano,
            @Field("weight") String weight,
            @Field("challano123") String challano123,
            @Field("weight12") String weight12
    );

    @FormUrlEncoded
    @POST("mapvendorwithpo.php")
    Call<Setstatus> updatepodetails(
            @Field("vendorid") String vendorid,
            @Field("poid") String poid,
            @Field("vname") String name
    );



    @FormUrlEncoded
    @POST("getweighbridgestat.php")
    Call<Weighbridgestat> getloctat(@Field("location") String location
    );

    @FormUrlEncoded
    @POST("update_address.php")
    Call<Setstatus> uploadadress(@Field("id") String id,
                                 @Field("address") String address
    );




    @FormUrlEncoded
    @POST("updatepass.php")
    Call<Setstatus> updatepass(@Field("id") String id,
                               @Field("newpass") String pass
    );


    @FormUrlEncoded
    @POST("vendortransaction.php")
    Call<VendorTransactionList> potransaction(@Field("id") String id,
                                              @Field("poid") String poid);

    @FormUrlEncoded
    @POST("defaultmoisture.php")
    Call<Setstatus> defaultmoisture(@Field("o_id") String id,
                                    @Field("moistureper") String moisture,
                                    @Field("uid") String uid,
                                    @Field("timenow") String timenow
    );


    /**
     * Sends the id, a device id and the version string under the key u_v; the reply decodes to
     * CheckVersion.
     */
    @FormUrlEncoded
    @POST("version_check.php")
    Call<CheckVersion> GetUp(@Field("id") String id,
                             @Field("device_id") String deviceid,
                             @Field("u_v") String version);
}
