/* Stand-in for the BoomMenuButton library's listener, which no registry serves. */
package com.nightonke.boommenu.BoomButtons;

public interface OnBMClickListener {
    void onBoomButtonClick(int index);
}
