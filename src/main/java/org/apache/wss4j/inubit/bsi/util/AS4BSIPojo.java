/*
 * Holds one mutable boolean flag, true unless set to false.
 */
package org.apache.wss4j.inubit.bsi.util;

public class AS4BSIPojo {

	private boolean as4BSI = true;

	public boolean isAs4BSI() {
		return as4BSI;
	}

	public void setAs4BSI(boolean as4bsi) {
		as4BSI = as4bsi;
	}
	
	
	
}
