// Stand-in for the app's backend (not the real server): idiom-game puzzles built from the idiom
// list in resources/idioms.txt. A puzzle is two four-character idioms crossing at one shared
// character; that cell is blank in both words and its character is the keyword.
package com.project.movement.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

final class Idioms {

    static final class Puzzle {
        final String across, down;
        /** Positions (0..3) of the crossing cell in the across and the down idiom. */
        final int acrossPos, downPos;
        final List<String> options;

        Puzzle(String across, int acrossPos, String down, int downPos, List<String> options) {
            this.across = across;
            this.acrossPos = acrossPos;
            this.down = down;
            this.downPos = downPos;
            this.options = options;
        }

        String keyword() {
            return String.valueOf(across.charAt(acrossPos));
        }

        List<String> acrossWord() {
            return word(across, acrossPos);
        }

        List<String> downWord() {
            return word(down, downPos);
        }

        /** The idiom's four characters with the crossing cell blank (" "). */
        private static List<String> word(String idiom, int blank) {
            List<String> cells = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                cells.add(i == blank ? " " : String.valueOf(idiom.charAt(i)));
            }
            return cells;
        }
    }

    private final List<String> idioms = new ArrayList<>();
    /** character -> {idiom index, position} of every occurrence. */
    private final Map<Character, List<int[]>> byChar = new HashMap<>();

    Idioms(List<String> lines) {
        for (String line : new LinkedHashSet<>(lines)) {
            if (line.length() == 4 && line.codePointCount(0, 4) == 4) {
                idioms.add(line);
            }
        }
        for (int i = 0; i < idioms.size(); i++) {
            for (int pos = 0; pos < 4; pos++) {
                byChar.computeIfAbsent(idioms.get(i).charAt(pos), c -> new ArrayList<>()).add(new int[]{i, pos});
            }
        }
        if (idioms.size() < 5) {
            throw new IllegalArgumentException("idiom list too short: " + idioms.size());
        }
    }

    int size() {
        return idioms.size();
    }

    /** A random pair of different idioms that share a character, with five shuffled options. */
    Puzzle next(Random random) {
        for (int attempt = 0; attempt < 1000; attempt++) {
            int acrossIndex = random.nextInt(idioms.size());
            int pos = random.nextInt(4);
            String across = idioms.get(acrossIndex);
            List<int[]> crossings = new ArrayList<>();
            for (int[] hit : byChar.get(across.charAt(pos))) {
                if (hit[0] != acrossIndex) {
                    crossings.add(hit);
                }
            }
            if (crossings.isEmpty()) {
                continue;
            }
            int[] hit = crossings.get(random.nextInt(crossings.size()));
            return new Puzzle(across, pos, idioms.get(hit[0]), hit[1], options(across.charAt(pos), random));
        }
        throw new IllegalStateException("no two idioms share a character");
    }

    /** The keyword and four other characters from the list, shuffled. */
    private List<String> options(char keyword, Random random) {
        Set<String> chosen = new LinkedHashSet<>();
        chosen.add(String.valueOf(keyword));
        while (chosen.size() < 5) {
            String idiom = idioms.get(random.nextInt(idioms.size()));
            chosen.add(String.valueOf(idiom.charAt(random.nextInt(4))));
        }
        List<String> options = new ArrayList<>(chosen);
        Collections.shuffle(options, random);
        return options;
    }
}
