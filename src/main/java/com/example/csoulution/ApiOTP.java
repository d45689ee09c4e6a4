/*
 * Declares a single form-encoded POST to bulksms.php that carries login, sender, recipient mobile
 * and message fields. Retrofit decodes the reply into DriverDT.
 */
package com.example.csoulution;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiOTP {

    @FormUrlEncoded
    @POST("bulksms.php")
    Call<DriverDT> thisorder(@Field("username") String username,
                             @Field("password") String password,
                             @Field("type") String type,
                             @Field("sender") String sender,
                             @Field("mobile") String mobile,
                             @Field("message") String message);

}
