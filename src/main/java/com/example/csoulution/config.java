/*
 * Holds fixed sender email credentials as shared public string constants.
 */
package com.example.csoulution;

public class config {
    public  final static String  EMAIL="sender@mail.example";
    public  final static String  PASSWORD="YOUR_PASSWORD";

}
