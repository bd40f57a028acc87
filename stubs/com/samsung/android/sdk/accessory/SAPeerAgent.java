/*
 * Stand-in for the Samsung Accessory SDK's SAPeerAgent (the SDK is not served by any registry).
 * GearService only passes it around, so it has no members.
 */
package com.samsung.android.sdk.accessory;

/**
 * The agent on the paired watch that a connection is made to.
 */
public class SAPeerAgent {
}
