// Stand-in for the Pangle ad SDK (not served here): the constants the app compares with.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** The ad opens a page in a browser (what every stand-in ad does). */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    /** The ad downloads an app; only then does the SDK report to a TTAppDownloadListener. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }

    /** Where in the app a video ad is shown (passed through for statistics only). */
    public enum RitScenes {
        CUSTOMIZE_SCENES,
        GAME_GIFT_BONUS
    }
}
