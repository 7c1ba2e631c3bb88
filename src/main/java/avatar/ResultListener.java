/*
 * Single-method callback that receives a ScanResult.
 */
package avatar;

import results.ScanResult;

public interface ResultListener {

    void onResult(ScanResult scanResult);
}
