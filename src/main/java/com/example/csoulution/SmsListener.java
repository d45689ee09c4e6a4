/*
 * Callback that receives one message's text as a single string.
 */
package com.example.csoulution;

public interface SmsListener  {
    void messageReceived(String messageText);
}
