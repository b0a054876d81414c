// Stand-in for the app's backend (not the real server): the rules behind the 34 /api endpoints.
// State lives in memory per user (keyed by the token requestLogin hands out); the counters the
// app shows per day reset when the date of the server's clock changes.
package com.project.movement.server;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static com.project.movement.server.Json.obj;

final class Rules {

    /** A rule refused the request: the reply is {"code":0,"msg":message}. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message, null, false, false);
        }
    }

    /** Endpoints that also answer without a logged-in user. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList("requestUppApp", "requestLogin",
            "requestAdInfos", "requestDefaultAd", "requestStatisticsAd", "requestHorseRaceLamp"));

    // Record kinds; amounts are kept in coins, cents and tenths of a fragment.
    static final int NOTHING = 0, GOLD = 1, CASH = 2, FRAGMENT = 3;
    // Ids of the three draw activities.
    private static final int LOTTERY_ID = 1, PHONE_ID = 2, SCRATCH_ID = 3;
    // Daily limits: free draws and draws after an ad.
    private static final int LOTTERY_FREE = 3, LOTTERY_AD = 5, PHONE_FREE = 3, PHONE_AD = 5, SCRATCH_FREE = 5, SCRATCH_AD = 5;
    private static final int MONEY_DRAWS = 5, POWER_ADS = 3, HINT_ADS = 5, STEPS_PER_COIN = 50, STEP_COINS_PER_DAY = 1000;
    private static final long BOX_MS = 60 * 60 * 1000L, REFILL_MS = 5 * 60 * 1000L;
    private static final int POWER_MAX = 5, QUESTIONS_PER_ROUND = 10, CHEST_EVERY = 5;
    private static final int MONEY_TARGET_CENTS = 2000, WELCOME_CENTS = 500, FRAGMENTS_TENTHS = 1000;

    /** Sign-in cycle {kind, amount}: gold in coins, cash in whole yuan (the app reads an int). */
    private static final int[][] SIGN_DAYS = {{GOLD, 10}, {GOLD, 20}, {CASH, 1}, {GOLD, 30}, {GOLD, 50}, {GOLD, 80}, {CASH, 2}};
    private static final int[] MONEY_SIGN_CENTS = {30, 50, 50, 80, 80, 100, 200};
    /** Wheel {kind (GOLD or CASH, also the app's type), coins or cents, weight}. */
    private static final int[][] WHEEL = {{GOLD, 10, 30}, {GOLD, 20, 25}, {GOLD, 50, 12}, {GOLD, 88, 5}, {CASH, 10, 18}, {CASH, 30, 8}, {CASH, 100, 2}};
    /** Phone lottery {type, kind, tenths/coins/cents, weight}; type 7 (话费) shows as a miss in the app, so it is not drawn. */
    private static final int[][] PHONE = {{0, NOTHING, 0, 20}, {1, FRAGMENT, 1, 25}, {2, FRAGMENT, 2, 18},
            {3, FRAGMENT, 5, 10}, {4, FRAGMENT, 10, 4}, {5, GOLD, 50, 15}, {6, CASH, 30, 8}};
    /** Scratch card by matching count 1..6 {prize, weight}: coins for 1..5, whole yuan for 6. */
    private static final int[][] SCRATCH = {{5, 30}, {10, 28}, {20, 20}, {50, 12}, {100, 7}, {1, 3}};
    private static final String[] RANKS = {"书生", "秀才", "举人", "探花", "榜眼", "状元"};
    private static final int[] RANK_ROUNDS = {0, 1, 3, 6, 10, 15}, RANK_SALARY = {100, 300, 600, 1000, 2000, 5000};

    static final class Record {
        int id, userId, kind;
        long amount;
        String nickName, source;
        boolean doubled;
    }

    static final class User {
        int id;
        String token, nickName;
        final Map<String, String> device = new HashMap<>();
        long coins, cashCents;
        int fragmentTenths, signCount, moneySignCount;
        LocalDate lastSign, lastMoneySign, day;
        boolean envelopeSeen;
        final int[] bubbleTypes = {-1, -1, -1, -1}, bubbleAmounts = new int[4];
        long boxReadyAt, powerAt;
        int boxAmount, cardCount, cardNo;
        Idioms.Puzzle puzzle;
        int power = POWER_MAX, rightAnswers, questionInRound, rounds, rankId = 1;
        final Set<Integer> salariesClaimed = new HashSet<>();
        /** Today's counters (steps paid, draws, ads used), cleared when the date changes. */
        final Map<String, Integer> today = new HashMap<>();

        int used(String key) {
            Integer n = today.get(key);
            return n == null ? 0 : n;
        }
    }

    private final BackendServer server;
    private final Idioms idioms;
    private final Random random = new Random();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, User> usersByDevice = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final Map<String, Integer> adEvents = new HashMap<>();
    private int nextUserId = 1001, nextCardNo = 1;

    Rules(BackendServer server, Idioms idioms) {
        this.server = server;
        this.idioms = idioms;
    }

    synchronized int adEventCount(String statisticType) {
        return adEvents.getOrDefault(statisticType, 0);
    }

    /**
     * Answers one endpoint: each of the app's endpoints is the method of the same name below,
     * taking (User, params). Null when the name is not an endpoint.
     */
    synchronized Map<String, Object> handle(String name, String token, Map<String, String> p) {
        Method endpoint;
        try {
            endpoint = Rules.class.getDeclaredMethod(name, User.class, Map.class);
        } catch (NoSuchMethodException e) {
            return null;
        }
        User u = token == null ? null : usersByToken.get(token);
        if (u == null && !OPEN.contains(name)) {
            throw new Refused("请先登录");
        }
        String refusal = server.setting("refuse." + name);
        if (!refusal.isEmpty()) {
            throw new Refused(refusal);
        }
        if (u != null && !today().equals(u.day)) {
            u.day = today();
            u.today.clear();
        }
        Object data;
        try {
            data = endpoint.invoke(this, u, p);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        Map<String, Object> reply = obj("code", 1, "msg", "ok");
        if (data != null) {
            reply.put("data", data);
        }
        return reply;
    }

    // ---- app, login, ads, daily counters ----

    private Object requestUppApp(User u, Map<String, String> p) {
        String download = server.setting("appDownload");
        return obj("checkStatus", server.intSetting("checkStatus", 0),
                "updateStatus", compareVersions(p.get("appVersion"), server.setting("latestVersion")) < 0 ? 1 : 0,
                "appContent", server.setting("appContent"), "updateType", server.intSetting("updateType", 0),
                "appDownload", download.isEmpty() ? server.baseUrl() + "download/app.apk" : download);
    }

    /** Compares dotted version numbers ("1.0.9" < "1.0.10"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = String.valueOf(a).trim().split("\\."), y = String.valueOf(b).trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(versionPart(x, i), versionPart(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    private Object requestLogin(User current, Map<String, String> p) {
        String key = deviceKey(p);
        User u = key == null ? null : usersByDevice.get(key);
        if (u == null) {
            u = new User();
            u.id = nextUserId++;
            u.token = UUID.randomUUID().toString();
            u.nickName = "用户" + u.id;
            u.boxReadyAt = now();
            u.boxAmount = 20 + random.nextInt(41);
            List<Integer> slots = new ArrayList<>(Arrays.asList(0, 1, 2, 3));
            Collections.shuffle(slots, random);
            int rewards = 1 + random.nextInt(2);
            for (int k = 0; k < 4; k++) {
                newBubble(u, slots.get(k), k < rewards);
            }
            usersByToken.put(u.token, u);
            if (key != null) {
                usersByDevice.put(key, u);
            }
        }
        u.device.putAll(p);
        return obj("token", u.token, "user", obj("userId", u.id, "nickName", u.nickName));
    }

    /** Same imei/oaid/model = same device; without an imei or oaid a device can't be recognised. */
    private static String deviceKey(Map<String, String> p) {
        String imei = text(p.get("imei")), oaid = text(p.get("oaid"));
        return imei.isEmpty() && oaid.isEmpty() ? null : imei + "|" + oaid + "|" + text(p.get("mobileModel"));
    }

    private static String text(String s) {
        return s == null || s.equals("null") ? "" : s.trim();
    }

    private Object requestUppLogin(User u, Map<String, String> p) {
        String userId = text(p.get("userId"));
        if (!userId.isEmpty() && !userId.equals(String.valueOf(u.id))) {
            throw new Refused("用户信息不匹配");
        }
        usersByDevice.remove(deviceKey(u.device), u);
        u.device.putAll(p);
        String key = deviceKey(u.device);
        if (key != null) {
            usersByDevice.putIfAbsent(key, u);
        }
        return obj("userId", u.id, "nickName", u.nickName);
    }

    private Object requestStatisticsAd(User u, Map<String, String> p) {
        String type = text(p.get("statisticType"));
        if (type.isEmpty()) {
            throw new Refused("参数错误");
        }
        adEvents.merge(type, 1, Integer::sum);
        adEvents.merge(type + ":" + text(p.get("eventType")), 1, Integer::sum);
        return null;
    }

    private Object requestAdInfos(User u, Map<String, String> p) {
        return obj("indexBottomAd", ad("indexBottom"), "convertAd", ad("convert"), "screenAd", ad("screen"), "myBottomAd", ad("myBottom"));
    }

    private Object requestDefaultAd(User u, Map<String, String> p) {
        return obj("bottomAd", ad("bottom"), "doubleAd", ad("double"));
    }

    private Map<String, Object> ad(String slot) {
        int id = 0;
        for (int i = 0; i < BackendServer.AD_SLOTS.length; i++) {
            if (BackendServer.AD_SLOTS[i][0].equals(slot)) {
                id = i + 1;
            }
        }
        return obj("adCode", server.setting("ad." + slot + ".code"), "adType", server.intSetting("ad." + slot + ".type", 1), "id", id);
    }

    /** Uses one of today's `limit` uses of `key`, or refuses. */
    private static Object use(User u, String key, int limit, String refusal) {
        if (u.used(key) >= limit) {
            throw new Refused(refusal);
        }
        u.today.put(key, u.used(key) + 1);
        return null;
    }

    /** A draw uses a free count first, then one granted by an ad. */
    private static void useDraw(User u, String game, int free, int ads) {
        use(u, u.used(game) < free ? game : game + "Ad", u.used(game) < free ? free : ads, "今日次数已用完");
    }

    private Map<String, Object> drawInfo(User u, String game, int id, int free, int ads, String remark) {
        return obj("id", id, "freeCount", free, "remainCount", free - u.used(game), "gainAdCount", ads - u.used(game + "Ad"),
                "remark", remark, "bottomAd", ad(game + "Bottom"), "gainAd", ad(game + "Gain"));
    }

    private static int parseId(String id) {
        try {
            return id == null ? -1 : (int) Double.parseDouble(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void checkId(String sent, int expected) {
        if (parseId(sent) != expected) {
            throw new Refused("活动不存在");
        }
    }

    private int pick(int[][] table, int weightColumn) {
        int total = 0;
        for (int[] row : table) {
            total += row[weightColumn];
        }
        int n = random.nextInt(total);
        for (int i = 0; i < table.length; i++) {
            n -= table[i][weightColumn];
            if (n < 0) {
                return i;
            }
        }
        return table.length - 1;
    }

    /**
     * The prize row of a `game` draw: the setting "prize.<game>" (a row index of the table) fixes it,
     * for a host that needs a known outcome; otherwise a weighted pick.
     */
    private int prize(String game, int[][] table, int weightColumn) {
        int row = server.intSetting("prize." + game, -1);
        return row >= 0 && row < table.length ? row : pick(table, weightColumn);
    }

    /**
     * The server's clock: real time plus the setting "clockOffsetMs", which lets a host move the
     * timers (chest, stamina) and the day on without waiting.
     */
    private long now() {
        String offset = server.setting("clockOffsetMs").trim();
        return System.currentTimeMillis() + (offset.matches("-?\\d{1,18}") ? Long.parseLong(offset) : 0);
    }

    private LocalDate today() {
        return Instant.ofEpochMilli(now()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    // ---- rewards and records ----

    private Record reward(User u, int kind, long amount, String source) {
        if (kind == GOLD) {
            u.coins += amount;
        } else if (kind == CASH) {
            u.cashCents += amount;
        } else if (kind == FRAGMENT) {
            amount = Math.min(amount, FRAGMENTS_TENTHS - u.fragmentTenths);
            u.fragmentTenths += amount;
        }
        Record r = new Record();
        r.id = records.size() + 1;
        r.userId = u.id;
        r.nickName = u.nickName;
        r.kind = kind;
        r.amount = amount;
        r.source = source;
        records.add(r);
        return r;
    }

    private static double yuan(long cents) {
        return cents / 100.0;
    }

    /** Today's steps pay one coin per STEPS_PER_COIN, at most STEP_COINS_PER_DAY coins a day. */
    private Object requestMainAddGold(User u, Map<String, String> p) {
        String digits = text(p.get("stepNumber")).replaceAll("\\D", "");
        long steps = digits.isEmpty() || digits.length() > 9 ? 0 : Long.parseLong(digits);
        long paid = u.used("steps") / STEPS_PER_COIN, coins = Math.min((steps - u.used("steps")) / STEPS_PER_COIN, STEP_COINS_PER_DAY - paid);
        if (coins <= 0) {
            throw new Refused(paid >= STEP_COINS_PER_DAY ? "今日步数金币已达上限" : "步数不够");
        }
        u.today.put("steps", (int) (u.used("steps") + coins * STEPS_PER_COIN));
        Record r = reward(u, GOLD, coins, "走路赚金币");
        return obj("amount", r.amount, "id", r.id);
    }

    private Object requestDouableMoney(User u, Map<String, String> p) {
        int id = parseId(p.get("id"));
        Record r = id < 1 || id > records.size() ? null : records.get(id - 1);
        if (r == null || r.userId != u.id) {
            throw new Refused("记录不存在");
        }
        if (r.kind != GOLD) {
            throw new Refused("该奖励不可翻倍");
        }
        if (r.doubled) {
            throw new Refused("已翻倍");
        }
        r.doubled = true;
        u.coins += r.amount;
        return obj("amount", r.amount, "id", r.id);
    }

    private Object requestMineInfo(User u, Map<String, String> p) {
        return obj("coin", (double) u.coins,
                "formatCoin", u.coins >= 10000 ? String.format("%.2f万", u.coins / 10000.0) : String.valueOf(u.coins),
                "phoneFragment", u.fragmentTenths / 10.0, "shortPhoneFragment", (FRAGMENTS_TENTHS - u.fragmentTenths) / 10.0,
                "totalPhoneFragment", FRAGMENTS_TENTHS / 10.0);
    }

    private Object requestHorseRaceLamp(User u, Map<String, String> p) {
        List<Object> lines = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0 && lines.size() < 10; i--) {
            Record r = records.get(i);
            String name = r.nickName.length() <= 2 ? r.nickName.charAt(0) + "*"
                    : r.nickName.charAt(0) + "**" + r.nickName.substring(r.nickName.length() - 2);
            String prize = r.kind == GOLD ? r.amount + "金币" : r.kind == CASH ? yuan(r.amount) + "元现金红包" : r.amount / 10.0 + "个手机碎片";
            if (r.kind != NOTHING) {
                lines.add("恭喜" + name + "在" + r.source + "获得" + prize);
            }
        }
        return lines;
    }

    // ---- sign-in ----

    /** Days signed in the cycle shown today: a finished cycle starts over on the next day. */
    private int cycleDays(int count, LocalDate last) {
        return count >= 7 && !today().equals(last) ? 0 : count;
    }

    private Object requestSignStatus(User u, Map<String, String> p) {
        int done = cycleDays(u.signCount, u.lastSign);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(obj("amount", SIGN_DAYS[i][1], "signFinishStatus", i < done ? 1 : 0, "type", SIGN_DAYS[i][0]));
        }
        return obj("signStatus", 1, "todayStatus", today().equals(u.lastSign) ? 1 : 0, "signDay", done,
                "signNextAmount", SIGN_DAYS[done % 7][1], "userSignList", days);
    }

    private Object requestSign(User u, Map<String, String> p) {
        if (today().equals(u.lastSign)) {
            throw new Refused("今日已签到");
        }
        int day = cycleDays(u.signCount, u.lastSign), kind = SIGN_DAYS[day][0], amount = SIGN_DAYS[day][1];
        Record r = reward(u, kind, kind == CASH ? amount * 100L : amount, "每日签到");
        u.signCount = day + 1;
        u.lastSign = today();
        return obj("userRecord", obj("id", r.id, "amount", amount, "recordType", kind));
    }

    // ---- bubbles and chest ----

    /** Gives bubble i a type none of the other bubbles shows: a reward (5..7, with coins) or a way into a game (0..4). */
    private void newBubble(User u, int i, boolean reward) {
        List<Integer> free = new ArrayList<>();
        for (int t = reward ? 5 : 0; t <= (reward ? 7 : 4); t++) {
            boolean shown = false;
            for (int j = 0; j < 4; j++) {
                shown |= j != i && u.bubbleTypes[j] == t;
            }
            if (!shown) {
                free.add(t);
            }
        }
        u.bubbleTypes[i] = free.get(random.nextInt(free.size()));
        u.bubbleAmounts[i] = u.bubbleTypes[i] >= 5 ? 5 + random.nextInt(26) : 0;
    }

    private Object requestBubbleInfo(User u, Map<String, String> p) {
        List<Object> bubbles = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            bubbles.add(obj("bubbleType", u.bubbleTypes[i], "bubbleAmount", (double) u.bubbleAmounts[i]));
        }
        long left = Math.max(0, u.boxReadyAt - now());
        int boxType = "1".equals(server.setting("checkStatus")) ? 2 : 3; // 3 = after an ad; none in review mode
        return obj("id", u.id, "bubbleBox", obj("boxTime", (int) left, "boxType", boxType, "boxAmount", (double) u.boxAmount),
                "bubbleDTOList", bubbles);
    }

    private Object requestClickBox(User u, Map<String, String> p) {
        checkId(p.get("id"), u.id);
        if (now() < u.boxReadyAt) {
            throw new Refused("时间未到");
        }
        Record r = reward(u, GOLD, u.boxAmount, "开宝箱");
        u.boxReadyAt = now() + BOX_MS;
        u.boxAmount = 20 + random.nextInt(41);
        return obj("amount", (double) r.amount, "id", r.id);
    }

    private Object requestClickPaoPao(User u, Map<String, String> p) {
        checkId(p.get("id"), u.id);
        int type = parseId(p.get("bubbleType"));
        if (type < 5 || type > 7) {
            throw new Refused("该气泡不能领取");
        }
        for (int i = 0; i < 4; i++) {
            if (u.bubbleTypes[i] == type) {
                Record r = reward(u, GOLD, u.bubbleAmounts[i], "领气泡");
                newBubble(u, i, true);
                return obj("amount", (double) r.amount, "id", r.id);
            }
        }
        throw new Refused("气泡已领取");
    }

    // ---- red envelope ----

    private Object requestMoneyInfo(User u, Map<String, String> p) {
        int show = u.envelopeSeen ? 0 : 1;
        if (!u.envelopeSeen) {
            u.envelopeSeen = true;
            reward(u, CASH, WELCOME_CENTS, "新人红包");
        }
        boolean signed = today().equals(u.lastMoneySign);
        int done = cycleDays(u.moneySignCount, u.lastMoneySign);
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(obj("amount", yuan(MONEY_SIGN_CENTS[i]), "signStatus", !signed && i == done ? 1 : 0, "signFinishStatus", i < done ? 1 : 0));
        }
        return obj("userMoney", yuan(u.cashCents), "userMoneyTotal", MONEY_TARGET_CENTS / 100,
                "userMoneyRemain", yuan(Math.max(0, MONEY_TARGET_CENTS - u.cashCents)), "userMoneySignList", days,
                "id", u.id, "gainAdCount", MONEY_DRAWS - u.used("money"), "bottomAd", ad("moneyBottom"), "gainAd", ad("moneyGain"),
                "show", show, "showMoney", yuan(WELCOME_CENTS));
    }

    private Object requestDoSign(User u, Map<String, String> p) {
        checkId(p.get("id"), u.id);
        if (today().equals(u.lastMoneySign)) {
            throw new Refused("今日不可签到");
        }
        int day = cycleDays(u.moneySignCount, u.lastMoneySign);
        Record r = reward(u, CASH, MONEY_SIGN_CENTS[day], "红包签到");
        u.moneySignCount = day + 1;
        u.lastMoneySign = today();
        return obj("userRecord", obj("id", r.id, "amount", yuan(r.amount), "recordType", CASH));
    }

    /** A draw after an ad: 0.05..0.50 yuan, smaller near the target. */
    private Object requestAddMoney(User u, Map<String, String> p) {
        use(u, "money", MONEY_DRAWS, "今日次数已用完");
        long cents = Math.max(1, Math.min(5 + random.nextInt(46), MONEY_TARGET_CENTS - u.cashCents - 1));
        Record r = reward(u, CASH, cents, "抽红包");
        return obj("amount", yuan(r.amount), "id", r.id);
    }

    // ---- wheel, phone lottery, scratch card ----

    private Object requestLotteryNum(User u, Map<String, String> p) {
        return drawInfo(u, "lottery", LOTTERY_ID, LOTTERY_FREE, LOTTERY_AD,
                "每天免费抽奖" + LOTTERY_FREE + "次，用完后观看视频可再抽" + LOTTERY_AD + "次。奖品为金币或现金红包，金币奖励可翻倍一次。");
    }

    private Object requestLotterPhoneInfo(User u, Map<String, String> p) {
        return drawInfo(u, "phone", PHONE_ID, PHONE_FREE, PHONE_AD,
                "每天免费抽奖" + PHONE_FREE + "次，观看视频可再抽" + PHONE_AD + "次。集满" + FRAGMENTS_TENTHS / 10 + "个手机碎片即可兑换手机。");
    }

    private Object requestStartLottery(User u, Map<String, String> p) {
        checkId(p.get("id"), LOTTERY_ID);
        useDraw(u, "lottery", LOTTERY_FREE, LOTTERY_AD);
        int[] prize = WHEEL[prize("wheel", WHEEL, 2)];
        Record r = reward(u, prize[0], prize[1], "大转盘");
        return obj("recordType", prize[0], "recordStatus", 1, "type", prize[0],
                "amount", prize[0] == GOLD ? (double) r.amount : yuan(r.amount), "id", r.id);
    }

    private Object requestStartLotteryPhone(User u, Map<String, String> p) {
        checkId(p.get("id"), PHONE_ID);
        useDraw(u, "phone", PHONE_FREE, PHONE_AD);
        int[] prize = PHONE[prize("phone", PHONE, 3)];
        if (prize[1] == FRAGMENT && u.fragmentTenths >= FRAGMENTS_TENTHS) {
            prize = PHONE[0];
        }
        Record r = reward(u, prize[1], prize[2], "抽手机");
        double amount = r.kind == FRAGMENT ? r.amount / 10.0 : r.kind == CASH ? yuan(r.amount) : r.amount;
        return obj("id", r.id, "status", 1, "amount", amount, "type", prize[0]);
    }

    private Object requestScratchCardInfo(User u, Map<String, String> p) {
        Map<String, Object> data = drawInfo(u, "scratch", SCRATCH_ID, SCRATCH_FREE, SCRATCH_AD,
                "每天免费刮" + SCRATCH_FREE + "次，观看视频可再刮" + SCRATCH_AD + "次。刮出1~5个相同图案得对应金币，6个相同图案得现金红包。");
        List<Object> amounts = new ArrayList<>();
        for (int[] row : SCRATCH) {
            amounts.add(row[0]);
        }
        data.put("amountList", amounts);
        return data;
    }

    /** The card under the scratch layer: drawn once, kept until it is scratched. */
    private Object requestPrizeInfo(User u, Map<String, String> p) {
        checkId(p.get("id"), SCRATCH_ID);
        ensureCard(u);
        return obj("count", u.cardCount, "id", u.cardNo);
    }

    private void ensureCard(User u) {
        if (u.cardCount == 0) {
            u.cardCount = prize("scratch", SCRATCH, 1) + 1;
            u.cardNo = nextCardNo++;
        }
    }

    private Object requestScratchCardResult(User u, Map<String, String> p) {
        useDraw(u, "scratch", SCRATCH_FREE, SCRATCH_AD);
        ensureCard(u);
        int amount = SCRATCH[u.cardCount - 1][0], kind = u.cardCount == 6 ? CASH : GOLD;
        Record r = reward(u, kind, kind == CASH ? amount * 100L : amount, "刮刮卡");
        u.cardCount = 0;
        return obj("recordType", kind, "amount", amount, "id", r.id);
    }

    // ---- idiom game ----

    /** One stamina point comes back every REFILL_MS until the maximum. */
    private static void refill(User u, long now) {
        long n = u.power >= POWER_MAX ? 0 : (now - u.powerAt) / REFILL_MS;
        u.power = (int) Math.min(POWER_MAX, u.power + n);
        u.powerAt = u.power >= POWER_MAX ? now : u.powerAt + n * REFILL_MS;
    }

    private Object requestGameInfo(User u, Map<String, String> p) {
        if (u.puzzle == null) {
            u.puzzle = idioms.next(random);
        }
        Idioms.Puzzle puzzle = u.puzzle;
        return obj("idioms", Arrays.asList(obj("direction", 0, "word", puzzle.acrossWord()), obj("direction", 1, "word", puzzle.downWord())),
                "keyword", puzzle.keyword(), "options", puzzle.options);
    }

    private Object requestIdiomAd(User u, Map<String, String> p) {
        return obj("id", u.id, "bottomAd", ad("gameBottom"), "hintAd", ad("hint"), "powerAd", ad("power"), "salaryAd", ad("salary"));
    }

    private Object requestIdiomUserInfo(User u, Map<String, String> p) {
        checkId(p.get("id"), u.id);
        long now = now();
        refill(u, now);
        int next = Math.min(u.rankId, RANKS.length - 1);
        return obj("power", u.power, "powerAdCount", POWER_ADS - u.used("power"), "hintAdCount", HINT_ADS - u.used("hint"),
                "countDown", u.power >= POWER_MAX ? 0L : u.powerAt + REFILL_MS - now,
                "nextRankName", RANKS[next], "rankName", RANKS[u.rankId - 1],
                "nextRankRound", Math.max(0, RANK_ROUNDS[next] - u.rounds), "userQuestion", u.questionInRound + 1, "rankId", u.rankId);
    }

    private Object requestCheckWinOrLose(User u, Map<String, String> p) {
        checkId(p.get("id"), u.id);
        String status = text(p.get("status"));
        refill(u, now());
        if (u.power <= 0) {
            throw new Refused("体力不足");
        }
        if (status.equals("0")) {
            u.power--;
            return obj("upgrade", 0, "amount", 0.0, "id", 0, "boxFlag", 0);
        }
        if (!status.equals("1")) {
            throw new Refused("参数错误");
        }
        if (u.puzzle == null) {
            throw new Refused("请先获取题目");
        }
        u.puzzle = null;
        boolean chest = ++u.rightAnswers % CHEST_EVERY == 0;
        Record r = reward(u, GOLD, chest ? 50 + random.nextInt(51) : 10 + random.nextInt(21), "成语闯关");
        int upgrade = 0;
        if (++u.questionInRound >= QUESTIONS_PER_ROUND) {
            u.questionInRound = 0;
            u.rounds++;
            for (; u.rankId < RANKS.length && u.rounds >= RANK_ROUNDS[u.rankId]; u.rankId++) {
                upgrade = 1;
            }
        }
        return obj("upgrade", upgrade, "amount", (double) r.amount, "id", r.id, "boxFlag", chest ? 1 : 0);
    }

    private Object requestIdiomHint(User u, Map<String, String> p) {
        return use(u, "hint", HINT_ADS, "今日提示次数已用完");
    }

    private Object requestIdiomPower(User u, Map<String, String> p) {
        checkId(p.get("id"), u.id);
        refill(u, now());
        if (u.power >= POWER_MAX) {
            throw new Refused("体力已满");
        }
        use(u, "power", POWER_ADS, "今日次数已用完");
        u.power = POWER_MAX;
        u.powerAt = now();
        return null;
    }

    private Object requestOfficialRank(User u, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < RANKS.length; i++) {
            list.add(obj("id", i + 1, "rankName", RANKS[i], "rankRound", RANK_ROUNDS[i], "current", u.rankId == i + 1 ? 1 : 0));
        }
        return list;
    }

    private Object requestShowSalary(User u, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        int claimable = 0;
        for (int i = 1; i <= RANKS.length; i++) {
            boolean unlocked = u.rankId >= i, claimed = u.salariesClaimed.contains(i);
            claimable += unlocked && !claimed ? 1 : 0;
            list.add(obj("id", i, "rankName", RANKS[i - 1], "salary", RANK_SALARY[i - 1], "status", claimed ? 1 : 0, "authStatus", unlocked ? 1 : 0));
        }
        int next = Math.min(u.rankId, RANKS.length - 1);
        return obj("rankName", RANKS[u.rankId - 1], "size", claimable, "nextRankName", RANKS[next],
                "needRankRound", Math.max(0, RANK_ROUNDS[next] - u.rounds), "idiomRankList", list);
    }

    private Object requestReceiveSalary(User u, Map<String, String> p) {
        checkId(p.get("id"), u.id);
        int rank = parseId(p.get("rankId"));
        if (rank < 1 || rank > RANKS.length) {
            throw new Refused("俸禄不存在");
        }
        if (rank > u.rankId) {
            throw new Refused("未解锁");
        }
        if (!u.salariesClaimed.add(rank)) {
            throw new Refused("已领取");
        }
        Record r = reward(u, GOLD, RANK_SALARY[rank - 1], RANKS[rank - 1] + "俸禄");
        return obj("amount", r.amount, "id", r.id);
    }
}
