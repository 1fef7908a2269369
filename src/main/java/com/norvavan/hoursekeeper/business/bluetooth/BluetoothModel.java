/*
 * Holds one model name read from a name element of a bluetooth asset file.
 */
package com.norvavan.hoursekeeper.business.bluetooth;

public class BluetoothModel {
	private String name;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
