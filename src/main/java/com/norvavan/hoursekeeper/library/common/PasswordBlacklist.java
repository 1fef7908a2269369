/*
 * Flags easily guessed six-digit passwords by exact lookup in a fixed list built once in a static
 * block. The list includes repeated digits, ascending and descending runs, and repeated digit
 * groups.
 */
package com.norvavan.hoursekeeper.library.common;

import com.norvavan.base.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class PasswordBlacklist {

    /**
     * Filled once at class load. Entries are compared with equals, so near misses such as 1234567
     * or 12345 are not flagged.
     */
    private static List<String> WEAK_PASSWORDS = new ArrayList<>();

    static {
        WEAK_PASSWORDS.add("000000");
        WEAK_PASSWORDS.add("111111");
        WEAK_PASSWORDS.add("222222");
        WEAK_PASSWORDS.add("333333");
        WEAK_PASSWORDS.add("444444");
        WEAK_PASSWORDS.add("555555");
        WEAK_PASSWORDS.add("666666");
        WEAK_PASSWORDS.add("777777");
        WEAK_PASSWORDS.add("888888");
        WEAK_PASSWORDS.add("999999");

        WEAK_PASSWORDS.add("123456");
        WEAK_PASSWORDS.add("234567");
        WEAK_PASSWORDS.add("345678");
        WEAK_PASSWORDS.add("456789");

        WEAK_PASSWORDS.add("123123");
        WEAK_PASSWORDS.add("456456");
        WEAK_PASSWORDS.add("789789");
        WEAK_PASSWORDS.add("123321");
        WEAK_PASSWORDS.add("654321");

        WEAK_PASSWORDS.add("112233");
        WEAK_PASSWORDS.add("445566");
        WEAK_PASSWORDS.add("778899");
        WEAK_PASSWORDS.add("111222");
        WEAK_PASSWORDS.add("222333");
        WEAK_PASSWORDS.add("333444");
        WEAK_PASSWORDS.add("444555");
        WEAK_PASSWORDS.add("555666");
        WEAK_PASSWORDS.add("666777");
        WEAK_PASSWORDS.add("777888");
        WEAK_PASSWORDS.add("888999");

        WEAK_PASSWORDS.add("000111");

        WEAK_PASSWORDS.add("520520");
        WEAK_PASSWORDS.add("521521");
    }

    /**
     * @return 密码为空或属于弱密码列表时返回true
     */
    public static boolean isWeakPassword(String password) {
        // A null or empty password is treated as weak. Otherwise the result is true only for an
        // exact entry match, so 123456 gives true and 123457 gives false.
        if(StringUtil.isNotEmpty(password)){
            return WEAK_PASSWORDS.contains(password);
        }
        return true;
    }

}
