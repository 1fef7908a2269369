/*
 * Plain low/high pair of ints. The -1 defaults (StatusCodes.UNSET) are replaced by the only
 * constructor, and StatusCodes adds only constants.
 */
package com.norvavan.ble.model;

import com.norvavan.ble.model.base.StatusCodes;

public class IntTuple extends StatusCodes {
    private int low = -1;
    private int high = -1;

    public IntTuple(int low, int high) {
        this.low = low;
        this.high = high;
    }

    public int getLow() {
        return this.low;
    }

    public void setLow(int low) {
        this.low = low;
    }

    public int getHigh() {
        return this.high;
    }

    public void setHigh(int high) {
        this.high = high;
    }
}
