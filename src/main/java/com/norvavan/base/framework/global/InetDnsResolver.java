/*
 * OkHttp Dns that resolves through InetAddress.getAllByName and returns only the IPv4 addresses,
 * in reverse of the system order.
 */
package com.norvavan.base.framework.global;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dns;

public class InetDnsResolver implements Dns {

    @Override
    public List<InetAddress> lookup(String hostName) throws UnknownHostException {
        if (hostName == null) {
            throw new UnknownHostException("hostname == null");
        }
        try {
            List<InetAddress> addrs = new ArrayList<>();
            InetAddress[] inetAddresses = InetAddress.getAllByName(hostName);
            for (InetAddress inetAddress : inetAddresses) {
                if (inetAddress instanceof Inet4Address) {
                    // Inserting at index 0 reverses the order: system results A, B give the list
                    // B, A. A host with only IPv6 addresses yields an empty list.
                    addrs.add(0, inetAddress);
                }
            }
            return addrs;
        } catch (NullPointerException e) {
            UnknownHostException unknownHostException =
                    new UnknownHostException("get inetAddress is null");
            unknownHostException.initCause(e);
            throw unknownHostException;
        }
    }

}
