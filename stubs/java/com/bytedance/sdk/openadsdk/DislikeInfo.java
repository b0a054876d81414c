// Stand-in for the Pangle ad SDK (not served here): the reasons a user can give for hiding an ad.
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DislikeInfo {
    private final List<FilterWord> filterWords;
    private final PersonalizationPrompt personalizationPrompt;

    DislikeInfo(List<FilterWord> filterWords, PersonalizationPrompt personalizationPrompt) {
        this.filterWords = Collections.unmodifiableList(new ArrayList<>(filterWords));
        this.personalizationPrompt = personalizationPrompt;
    }

    /** The reasons every stand-in ad offers. */
    static DislikeInfo standard() {
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("1", "不感兴趣"));
        words.add(new FilterWord("2", "看过了"));
        words.add(new FilterWord("3", "内容质量差"));
        return new DislikeInfo(words, new PersonalizationPrompt("为什么看到此广告", null));
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    public PersonalizationPrompt getPersonalizationPrompt() {
        return personalizationPrompt;
    }
}
