// Stand-in for the Google Mobile Ads SDK (see StandInNetwork).
package com.google.android.gms.ads.rewarded;

/**
 * This stub makes RewardItem a class built from an amount and a type, while in the SDK it is an
 * interface.
 */
public final class RewardItem {
    private final int amount;
    private final String type;

    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() { return amount; }
    public String getType() { return type; }

    @Override
    public String toString() { return amount + " " + type; }
}
