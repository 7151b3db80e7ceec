/*
 * Holds one device installation as a Realm record. Each constructor argument has a default, so
 * constructing with no arguments gives "NOT SET" text fields, device "android" and deviceVersion
 * 0.
 */
package com.oblatec.paradeofhearts.data

import io.realm.RealmObject

open class Installation(
    deviceToken: String = "NOT SET",
    device: String = "android",
    timeZone: String = "NOT SET",
    appVersion: String = "NOT SET",
    appId: String = "NOT SET",
    channels: String = "NOT SET",
    deviceName: String = "NOT SET",
    deviceVersion: Int = 0
) : RealmObject() {
    var deviceToken: String
    var device: String
    var timeZone: String
    var appVersion: String
    var appId: String
    var channels: String
    var deviceName: String
    var deviceVersion: Int

    /**
     * Copies the constructor arguments into the mutable properties that Realm persists.
     */
    init {
        this.deviceToken = deviceToken
        this.device = device
        this.timeZone = timeZone
        this.appVersion = appVersion
        this.appId = appId
        this.channels = channels
        this.deviceName = deviceName
        this.deviceVersion = deviceVersion
    }
}
