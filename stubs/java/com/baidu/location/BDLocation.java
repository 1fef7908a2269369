// Stand-in for the Baidu location SDK, which no registry serves: only the members this app calls.
// Unknown fields are empty strings.
package com.baidu.location;

public class BDLocation {
    String countryCode = "", province = "", city = "", district = "", cityCode = "";

    public String getCountryCode() { return countryCode; }

    public String getProvince() { return province; }

    public String getCity() { return city; }

    public String getCityCode() { return cityCode; }

    public String getDistrict() { return district; }

    static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
