/*
 * Plain pair of ints. Both fields start at -1 (StatusCodes.UNSET), but the only constructor sets
 * them, and extending StatusCodes only brings in its constants.
 */
package com.norvavan.ble.model;

import com.norvavan.ble.model.base.StatusCodes;

public class IntPair extends StatusCodes {
    private int first = -1;
    private int second = -1;

    public IntPair(int v1, int v2) {
        this.first = v1;
        this.second = v2;
    }

    public int getFirst() {
        return this.first;
    }

    public void setFirst(int first) {
        this.first = first;
    }

    public int getSecond() {
        return this.second;
    }

    public void setSecond(int second) {
        this.second = second;
    }
}
