/*
 * Declares a class with no fields or methods.
 */
package com.example.csoulution;

public class TransactionSummuryAdapter {
}
