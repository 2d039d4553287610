/*
 * Part of the backend stand-in (see StubServer): its in-memory data. Each table is a list of rows;
 * a row is a map whose keys are the field names of the app's response beans, so a row can be
 * sent as it is. Areas share tables by name (users, videos, bis, items, orders, ...).
 */
package com.fenrator.hhh.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class Db {

    private final Map<String, List<Map<String, Object>>> tables = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);

    public synchronized List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    public String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    /** Adds a row with a new "id" and returns it. */
    public synchronized Map<String, Object> insert(String table, Map<String, Object> row) {
        Map<String, Object> r = new LinkedHashMap<>(row);
        r.putIfAbsent("id", nextId());
        table(table).add(r);
        return r;
    }

    public synchronized Map<String, Object> find(String table, String key, Object value) {
        for (Map<String, Object> row : table(table)) {
            if (String.valueOf(value).equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        return null;
    }

    /** The row whose key holds the value; fails with the message when there is none. */
    public Map<String, Object> need(String table, String key, Object value, String message) throws StubServer.Fail {
        Map<String, Object> row = find(table, key, value);
        if (row == null) {
            throw new StubServer.Fail(message);
        }
        return row;
    }

    public synchronized List<Map<String, Object>> where(String table, Predicate<Map<String, Object>> test) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(table)) {
            if (test.test(row)) {
                out.add(row);
            }
        }
        return out;
    }

    /** One page of rows (10 a page), as the app's list replies have it: total and list. */
    public static Map<String, Object> page(List<Map<String, Object>> rows, int page) {
        return page(rows, page, 10);
    }

    public static Map<String, Object> page(List<Map<String, Object>> rows, int page, int size) {
        Map<String, Object> out = new LinkedHashMap<>();
        int from = Math.min(rows.size(), (page - 1) * size);
        out.put("total", rows.size());
        out.put("list", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return out;
    }

    public static Map<String, Object> row(Object... keyValues) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            r.put(String.valueOf(keyValues[i]), keyValues[i + 1]);
        }
        return r;
    }
}
