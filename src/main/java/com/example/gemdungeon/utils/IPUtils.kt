/*
 * Gives two independent ways to get the device's IPv4 address as dotted text. One scans every
 * network interface. The other asks WifiManager for the current connection and converts its int
 * form with intToIp. Both catch every exception and return null instead.
 */
package com.example.gemdungeon.utils

import android.content.Context
import android.net.wifi.WifiManager
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 获取本机 IP 地址
 */
object IPUtils {

    /**
     * 遍历网卡，返回第一个非回环的 IPv4 地址，没有时返回 null
     */
    fun getLocalIPAddress(): String? {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces() ?: return null
            for (networkInterface in interfaces) {
                for (address in networkInterface.inetAddresses) {
                    // Interfaces and addresses are visited in enumeration order and the first
                    // match wins; IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress && address is Inet4Address) {
                        return address.hostAddress
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 通过 WiFi 连接信息获取 IP 地址，未连接 WiFi 时返回 null
     */
    @Suppress("DEPRECATION")
    fun getLocalIPAddress(context: Context): String? {
        return try {
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                    ?: return null
            val ip = wifiManager.connectionInfo?.ipAddress ?: return null
            if (ip == 0) null else intToIp(ip)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * WifiInfo 的 ipAddress 为小端序，低字节在前
     */
    private fun intToIp(ip: Int): String {
        // Example: 0x04030201 prints as 1.2.3.4. shr keeps the sign, but masking each shift with
        // 0xFF keeps one byte, so a high byte of 200 still prints 200 although ip is negative.
        return "${ip and 0xFF}.${ip shr 8 and 0xFF}.${ip shr 16 and 0xFF}.${ip shr 24 and 0xFF}"
    }
}
