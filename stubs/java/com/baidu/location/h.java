// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls,
// under the obfuscated names it uses. h = LocationClientOption.
package com.baidu.location;

public class h {
    boolean needAddress;

    /** setIsNeedAddress */
    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
