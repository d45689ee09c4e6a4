package com.example.csoulution;

/**
 * Type of dashboardActivity's unused Radapter field (beside its equally unused
 * List&lt;RequestModel&gt; pendingList). Nothing creates or calls it, so it has no members.
 */
public class requestAdapter {
}
