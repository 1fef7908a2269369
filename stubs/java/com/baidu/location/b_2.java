// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls,
// under the obfuscated names it uses. b_2 = BDAbstractLocationListener.
package com.baidu.location;

public abstract class b_2 {
    /** onReceiveLocation */
    public abstract void a(BDLocation location);
}
