/*
 * Stand-in for the Umeng update SDK's answer to an update check, which no package registry serves.
 * The app only passes it on.
 */
package com.umeng.update;

public class UpdateResponse {
}
