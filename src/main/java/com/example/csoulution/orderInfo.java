package com.example.csoulution;

/**
 * Reply of order_info.php for Api.thisorder. No caller reads it, so it binds no keys.
 */
public class orderInfo {
}
