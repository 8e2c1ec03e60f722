package ads.reward;

import ads.AdNetwork;

public abstract class AdNetworkMapping {
    public static final int[] $SwitchMap$ads$AdNetwork;

    // Maps each ad network's ordinal to its switch case label; constants missing at runtime are skipped.
    static {
        // ADMOB maps to label 1 and APPLOVIN to 2. Any other network keeps 0.
        int[] is = new int[AdNetwork.values().length];
        try {
            is[AdNetwork.ADMOB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[AdNetwork.APPLOVIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ads$AdNetwork = is;
    }
}
