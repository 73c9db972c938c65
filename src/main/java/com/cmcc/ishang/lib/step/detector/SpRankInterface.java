/*
 * Binder-callable contract with one call returning the rank string.
 */
package com.cmcc.ishang.lib.step.detector;

import android.os.IInterface;
import android.os.RemoteException;

public interface SpRankInterface extends IInterface {
	public String getSpRank( ) throws RemoteException ;
}
