package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backend.Backend.*;

/**
 * index: app version and its download, about, rates, upload tokens, categories, cities, search
 * with per-user history, payee lookup, banks. Reference data from data.json.
 * search row: user_id, keyword (a user's keywords, oldest first, each once).
 */
class IndexApi {
    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        String apk = "app-" + b.data.get("version") + ".apk";
        b.files.put(apk, apk(String.valueOf(b.data.get("version"))));
        b.on("index/android", r -> ok(row("androidversion", b.data.get("version"), "androidurl", b.url() + "/files/" + apk)));
        b.on("index/about", r -> {
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) b.data.get("about"));
            m.put("androidversion", b.data.get("version"));
            return ok(m);
        });
        b.on("index/scale", r -> {
            Map<String, Object> l = Accounts.level(b, Accounts.user(b, r.s("user_id")));
            return ok(row("user_level", row("level", l.get("level"), "overdraft", l.get("overdraft"), "discount", l.get("discount"), "status", l.get("status")),
                    "scale", b.data.get("scale")));
        });
        b.on("index/qntoken", r -> UserApi.with(b, r, u -> {
            String token = UUID.randomUUID().toString();
            b.uploadTokens.add(token);
            return ok(List.of(row("token", token)));
        }));
        b.on("index/type", r -> {
            Object types = ((Map<String, Object>) b.data.get("types")).get(r.s("type"));
            return types == null ? fail("没有这个分类") : ok(types);
        });
        b.on("index/area", r -> {
            List<Object> hot = new ArrayList<>(), list = new ArrayList<>();
            Map<String, List<Object>> byLetter = new TreeMap<>();
            for (Map<String, Object> c : cities(b)) {
                Map<String, Object> item = row("id", c.get("id"), "city", c.get("city"));
                if (Boolean.TRUE.equals(c.get("hot"))) hot.add(item);
                byLetter.computeIfAbsent(((String) c.get("py")).substring(0, 1).toUpperCase(), k -> new ArrayList<>()).add(item);
            }
            byLetter.forEach((letter, obj) -> list.add(row("name", letter, "obj", obj)));
            return ok(List.of(row("hot", hot, "list", list)));
        });
        b.on("index/searchArea", r -> {
            String key = r.s("searchKey").trim(), low = key.toLowerCase();
            if (key.isEmpty()) return fail("请输入城市名");
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> c : cities(b))
                if (((String) c.get("city")).contains(key) || ((String) c.get("pinyin")).startsWith(low) || ((String) c.get("py")).startsWith(low))
                    found.add(row("id", c.get("id"), "city", c.get("city")));
            return ok(List.of(found));
        });
        b.on("index/search", r -> {
            List<Object> words = new ArrayList<>();
            for (Map<String, Object> s : b.where("search", "user_id", r.s("user_id"))) words.add(0, s.get("keyword"));
            return ok(List.of(row("searchRecord", words)));
        });
        b.on("index/clearhistory", r -> UserApi.with(b, r, u -> {
            b.table("search").removeAll(b.where("search", "user_id", u.get("id")));
            return reply(true, "清除成功", null);
        }));
        b.on("index/searchlist", r -> {
            String kind = r.s("type"), word = r.s("title").trim();
            if (!List.of("information", "service", "demand").contains(kind)) return fail("没有这个类型");
            Map<String, Object> u = Accounts.user(b, r.s("user_id"));
            if (u != null && !word.isEmpty()) {
                b.table("search").removeAll(b.where("search", "user_id", u.get("id")).stream().filter(s -> word.equals(s.get("keyword"))).toList());
                b.insert("search", row("user_id", u.get("id"), "keyword", word));
            }
            return ok(InformationApi.recs(b, kind, page(InformationApi.list(b, kind, r, word, null, ""), r.i("page"), 20), r));
        });
        b.on("index/code", r -> {
            Map<String, Object> u = r.s("phone").isEmpty() ? null : b.find("user", "phone", r.s("phone"));
            return u == null ? fail("该用户不存在") : ok(List.of(row("name", u.get("name"))));
        });
        b.on("index/bank", r -> {
            List<Object> banks = new ArrayList<>();
            for (Object name : (List<Object>) b.data.get("banks")) banks.add(row("name", name));
            return ok(banks);
        });
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> cities(Backend b) { return (List<Map<String, Object>>) b.data.get("cities"); }

    /** The file served as the app's download: an archive naming the version. */
    static byte[] apk(String version) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
