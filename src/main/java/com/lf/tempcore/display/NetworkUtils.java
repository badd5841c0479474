/*
 * Finds the wlan0 interface among the system's network interfaces and formats its hardware
 * address; every path that finds no usable address returns HIDDEN_MAC.
 */
package com.lf.tempcore.display;

import android.content.Context;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 网络工具
 */
public class NetworkUtils {

    private static final String HIDDEN_MAC = "02:00:00:00:00:00";

    /**
     * MAC address of the Wi-Fi interface (wlan0) as "aa:bb:cc:dd:ee:ff", or "02:00:00:00:00:00"
     * (what Android reports when the address is hidden) when it cannot be read.
     */
    public static String getMacAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return HIDDEN_MAC;
            }
            for (NetworkInterface nif : Collections.list(interfaces)) {
                // The name match ignores case; all other interfaces are skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    // A wlan0 without an address ends the search instead of trying further
                    // interfaces.
                    break;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x on a byte prints its unsigned value as two digits, so -1 gives ff and
                    // 10 gives 0a.
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            // no interface list: the hidden address
        }
        return HIDDEN_MAC;
    }
}
