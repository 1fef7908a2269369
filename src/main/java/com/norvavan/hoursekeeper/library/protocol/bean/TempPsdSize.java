/*
 * Carries a single count of temporary passwords still available.
 */
package com.norvavan.hoursekeeper.library.protocol.bean;

public class TempPsdSize {
    // 剩余临时密码个数
    private int remainNumber;

    public int getRemainNumber() {
        return remainNumber;
    }

    public void setRemainNumber(int remainNumber) {
        this.remainNumber = remainNumber;
    }
}
