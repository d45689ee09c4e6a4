package com.example.csoulution;

/**
 * Reply of upload_data.php and order_details.php (Api.setsummury, Api.order_details). No caller
 * reads it, so it binds no keys.
 */
public class lastupload {
}
