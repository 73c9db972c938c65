/*
 * Stand-in for the app's backend: pedometer data. receiveData.do takes the step library's
 * daily line (by phone, no password), querySimpleDataByDate.do returns the days in a range, and
 * getSportRanking.do ranks yesterday's steps over every stored user.
 */
package chronic.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashSet;
import java.util.Set;

final class Steps {
	static final String T = "step_daily";
	private static final DateTimeFormatter LINE_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
	/** Columns of step_daily and the token of the upload line each comes from. */
	private static final String[] COLUMNS = {"distancesum", "stepsum", "calsum", null, "degree_twotime", "degree_threetime", "degree_fourtime"};

	private final ChronicServer s;

	Steps(ChronicServer s) {
		this.s = s;
	}

	void register() {
		s.route("receiveData.do", this::receive);
		s.route("rundata/querySimpleDataByDate.do", r -> {
			JSONObject p = s.auth(r);
			String from = r.need("startday"), to = r.need("endday");
			JSONArray data = new JSONArray();
			for (JSONObject o : s.table(T)) {
				String day = o.getString("datemeasure");
				if (o.getString("userphone").equals(p.getString("userphone")) && day.compareTo(from) >= 0 && day.compareTo(to) <= 0) {
					JSONObject d = new JSONObject().put("datemeasure", day);
					for (String c : COLUMNS) {
						if (c != null) d.put(c, o.getInt(c));
					}
					data.put(d);
				}
			}
			return ChronicServer.ok("data", data);
		});
		s.route("ranking/getSportRanking.do", r -> {
			JSONObject p = s.auth(r);
			String yesterday = LocalDate.now().minusDays(1).toString();
			int mine = steps(p.getString("userphone"), yesterday);
			Set<String> others = new LinkedHashSet<>(s.patients.keySet());
			for (JSONObject o : s.table(T)) others.add(o.getString("userphone"));
			others.remove(p.getString("userphone"));
			int fewer = 0;
			for (String phone : others) {
				if (steps(phone, yesterday) < mine) fewer++;
			}
			return ChronicServer.ok("rankResult", new JSONObject().put("stepsum", mine)
					.put("beatRate", others.isEmpty() ? 0 : Math.round(100f * fewer / others.size())));
		});
	}

	/** "<phone> PHR <yyyyMMddHHmmss> 0 0 0 <distance> <steps> <calories> 0 <lv2> <lv3> <lv4> 0 0 <flag>": one row per phone and day. */
	private Object receive(ChronicServer.Req r) throws Exception {
		if (!"JBQUploadData".equals(r.get("action"))) throw new ChronicServer.Fail("未知操作");
		String line = r.need("data_newcontent_stepcount2").trim();
		String[] t = line.split("\\s+");
		if (t.length < 15 || !"PHR".equals(t[1])) throw new ChronicServer.Fail("数据格式错误");
		String day = LocalDateTime.parse(t[2], LINE_TIME).toLocalDate().toString();
		JSONObject row = null;
		for (JSONObject o : s.table(T)) {
			if (o.getString("userphone").equals(t[0]) && o.getString("datemeasure").equals(day)) row = o;
		}
		if (row == null) row = s.insert(T, new JSONObject().put("userphone", t[0]).put("datemeasure", day));
		JSONObject p = s.patients.get(t[0]);
		if (p != null) row.put("patient_id", p.getInt("id"));
		for (int i = 0; i < COLUMNS.length; i++) {
			if (COLUMNS[i] != null) row.put(COLUMNS[i], (int) Math.round(Double.parseDouble(t[6 + i])));
		}
		row.put("flag", t.length > 15 ? ChronicServer.toInt(t[15], 0) : 0).put("raw", line).put("received_at", System.currentTimeMillis());
		return ChronicServer.ok();
	}

	private int steps(String phone, String day) {
		for (JSONObject o : s.table(T)) {
			if (o.optString("userphone").equals(phone) && o.optString("datemeasure").equals(day)) return o.optInt("stepsum");
		}
		return 0;
	}
}
