// Stand-in for the app's backend (not the real server): the ShowAPI health-article calls.
// 90-87 lists the articles of resources/health-articles.tsv in category tid, those that mention key
// first (as a search ranks them), 20 per page; 90-88 returns one article by id. Each article also
// has a small HTML page at showapi/article/<id>.
package com.project.movement.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import static com.project.movement.server.Json.obj;

final class Articles {

    private static final int PAGE_SIZE = 20;
    /** A 1x1 PNG served as every article's picture. */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** Columns of the TSV: id, tid, typeName, ctime, title, content. */
    private final List<String[]> rows = new ArrayList<>();

    Articles(List<String> lines) {
        for (String line : lines) {
            String[] cols = line.split("\t");
            if (cols.length == 6 && !line.startsWith("#")) {
                rows.add(cols);
            }
        }
    }

    Map<String, Object> page(String tid, String key, String page, String base) {
        List<String[]> byTid = new ArrayList<>();
        for (String[] row : rows) {
            if (tid == null || tid.isEmpty() || row[1].equals(tid)) {
                byTid.add(row);
            }
        }
        List<String[]> found = new ArrayList<>();
        List<String[]> others = new ArrayList<>();
        for (String[] row : byTid) {
            if (key == null || key.isEmpty() || row[2].contains(key) || row[4].contains(key) || row[5].contains(key)) {
                found.add(row);
            } else {
                others.add(row);
            }
        }
        found.addAll(others);
        int current;
        try {
            current = Math.max(1, Integer.parseInt(page == null ? "1" : page.trim()));
        } catch (NumberFormatException e) {
            current = 1;
        }
        List<Object> content = new ArrayList<>();
        for (int i = (current - 1) * PAGE_SIZE; i < Math.min(found.size(), current * PAGE_SIZE); i++) {
            String[] r = found.get(i);
            content.add(obj("id", r[0], "title", r[4], "url", base + "article/" + r[0], "img", base + "img/" + r[0] + ".png",
                    "ctime", r[3], "typeName", r[2], "content", r[5]));
        }
        int allPages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
        Map<String, Object> pagebean = obj("allPages", allPages, "currentPage", current, "allNum", found.size(),
                "maxResult", PAGE_SIZE, "contentlist", content);
        return obj("showapi_res_code", 0, "showapi_res_error", "", "showapi_res_body", obj("ret_code", 0, "pagebean", pagebean));
    }

    Map<String, Object> item(String id) {
        String[] r = find(id);
        if (r == null) {
            return obj("showapi_res_code", -1, "showapi_res_error", "文章不存在", "showapi_res_body", obj("ret_code", -1));
        }
        return obj("showapi_res_code", 0, "showapi_res_error", "", "showapi_res_body",
                obj("ret_code", 0, "item", obj("id", r[0], "title", r[4], "ctime", r[3], "typeName", r[2], "content", r[5])));
    }

    /** The article as a small HTML page, or null for an unknown id. */
    String html(String id) {
        String[] r = find(id);
        if (r == null) {
            return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(r[4]) + "</title></head><body>"
                + "<h2>" + escape(r[4]) + "</h2><p>" + escape(r[2]) + " · " + escape(r[3]) + "</p><p>" + escape(r[5])
                + "</p></body></html>";
    }

    private String[] find(String id) {
        for (String[] row : rows) {
            if (row[0].equals(id == null ? "" : id.trim())) {
                return row;
            }
        }
        return null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
