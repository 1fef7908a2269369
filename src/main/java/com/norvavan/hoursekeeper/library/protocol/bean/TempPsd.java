/*
 * Holds one temporary lock password and the number of uses it has left.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

public class TempPsd {

    /**
     * 密码
     */
    private String lockPwd;
    /**
     * 剩余次数
     */
    private int remainder;

    public String getLockPwd() {
        return lockPwd;
    }

    public void setLockPwd(String lockPwd) {
        this.lockPwd = lockPwd;
    }

    public int getRemainder() {
        return remainder;
    }

    /**
     * Takes a boxed Integer but stores an int, so the argument is unboxed and a null argument
     * throws NullPointerException.
     */
    public void setRemainder(Integer remainder) {
        this.remainder = remainder;
    }
}
