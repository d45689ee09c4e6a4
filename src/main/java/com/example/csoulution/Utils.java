/*
 * Holds two public string constants: a sender email address and a password.
 */
package com.example.csoulution;

public class Utils {
    public final static String EMAIL="no-reply@northwind.example", PASSWORD="YOUR_EMAIL_PASSWORD";
}
