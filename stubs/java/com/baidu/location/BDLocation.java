// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls,
// under the obfuscated names it uses. Unknown fields are empty strings.
package com.baidu.location;

public class BDLocation {
    String countryCode = "", province = "", city = "", district = "", cityCode = "";

    /** getCountryCode */
    public String C() { return countryCode; }

    /** getProvince */
    public String D() { return province; }

    /** getCity */
    public String E() { return city; }

    /** getCityCode */
    public String F() { return cityCode; }

    /** getDistrict */
    public String J() { return district; }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
