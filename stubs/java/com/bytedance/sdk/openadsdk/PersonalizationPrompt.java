// Stand-in for the Pangle ad SDK (not served here): the "why am I seeing this ad" entry of the dislike info.
package com.bytedance.sdk.openadsdk;

public class PersonalizationPrompt {
    private final String name;
    private final String url;

    public PersonalizationPrompt(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
