/*
 * Stand-in for the app's backend: eye-screening results and the server's HTML pages.
 * Results come from an outside screening service; here a test adds them (ChronicServer.addScreeningResult),
 * which sets the patient's eye_state (red dot); deleteRetinalResult.do marks them read.
 */
package chronic.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.List;

final class Screening {
	static final String T = "retinal_result";
	private static final String[] KEYS = {"patientname", "reqtime", "username", "telephone", "statusname",
			"operatortime", "describe", "diagnose", "cureproject", "filepath"};

	private final ChronicServer s;

	Screening(ChronicServer s) {
		this.s = s;
	}

	void register() {
		s.route("patient/queryRetinalResult.do", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject o : s.mine(T, s.auth(r))) {
				JSONObject row = new JSONObject();
				for (String k : KEYS) row.put(k, o.get(k));
				out.put(row);
			}
			return ChronicServer.ok("result", out);
		});
		s.route("retinalResult/deleteRetinalResult.do", r -> {
			s.auth(r).put("eye_state", 0);
			return ChronicServer.ok();
		});
		s.route("client.do?Newinformationpage", this::resultsPage);
		s.route("client.do?trend", this::trendPage);
	}

	static JSONObject add(ChronicServer s, String phone, String doctor, String describe, String diagnose, String cureproject) {
		JSONObject p = s.patients.get(phone);
		if (p == null) throw new IllegalArgumentException("no patient " + phone);
		try {
			String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
			JSONObject row = s.insert(T, new JSONObject().put("patient_id", p.getInt("id")).put("patientname", p.getString("username"))
					.put("reqtime", now).put("username", doctor).put("telephone", "").put("statusname", "已诊断")
					.put("operatortime", now).put("describe", describe).put("diagnose", diagnose).put("cureproject", cureproject));
			String img = s.baseUrl() + "fileDownLoad.do?fileName=Retinal/" + row.getInt("id");
			row.put("filepath", img + "_left.jpg," + img + "_right.jpg");
			p.put("eye_state", 1);
			return row;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** The H5 list: self-contained HTML, ten results a page, ?current=N. */
	private Object resultsPage(ChronicServer.Req r) throws Exception {
		JSONObject p;
		try {
			p = s.auth(r.get("userphone"), r.get("password"), r.get("id"));
		} catch (ChronicServer.Fail f) {
			return html("眼底筛查", "<p>" + esc(f.getMessage()) + "</p>");
		}
		List<JSONObject> rows = s.mine(T, p);
		int page = Math.max(1, ChronicServer.toInt(r.get("current"), 1));
		StringBuilder b = new StringBuilder("<p>共有" + rows.size() + "条筛查记录</p>");
		for (int i = rows.size() - 1 - (page - 1) * 10; i >= 0 && i > rows.size() - 1 - page * 10; i--) {
			JSONObject o = rows.get(i);
			b.append("<div class='item'><h3>").append(esc(o.getString("reqtime"))).append(' ').append(esc(o.getString("statusname")))
					.append("</h3><p>医生：").append(esc(o.getString("username"))).append("　诊断时间：").append(esc(o.getString("operatortime")))
					.append("</p><p>描述：").append(esc(o.getString("describe"))).append("</p><p>诊断：").append(esc(o.getString("diagnose")))
					.append("</p><p>治疗方案：").append(esc(o.getString("cureproject"))).append("</p>");
			for (String src : o.getString("filepath").split(",")) b.append("<img src='").append(esc(src)).append("'>");
			b.append("</div>");
		}
		if (rows.size() > page * 10) {
			b.append("<a href='client.do?action=Newinformationpage&userphone=").append(esc(r.get("userphone")))
					.append("&password=").append(esc(r.get("password"))).append("&id=").append(p.getInt("id"))
					.append("&current=").append(page + 1).append("'>下一页</a>");
		}
		return html("眼底筛查", b.toString());
	}

	/** The glucose trend page (client.do?action=trend&phone&password&id): the readings, newest first. */
	private Object trendPage(ChronicServer.Req r) throws Exception {
		JSONObject p;
		try {
			p = s.auth(r.get("phone"), r.get("password"), r.get("id"));
		} catch (ChronicServer.Fail f) {
			return html("血糖趋势", "<p>" + esc(f.getMessage()) + "</p>");
		}
		List<JSONObject> rows = s.mine(Tasks.T, p);
		rows.removeIf(o -> o.optInt("type") != 1);
		rows.sort((a, c) -> Long.compare(c.optLong("tasktime"), a.optLong("tasktime")));
		StringBuilder b = new StringBuilder("<table><tr><th>日期</th><th>时段</th><th>血糖(mmol/L)</th></tr>");
		for (JSONObject o : rows) {
			b.append("<tr><td>").append(ChronicServer.chinaDay(o.getLong("tasktime"))).append("</td><td>")
					.append(esc(o.getString("taskname").replace("测血糖 ", ""))).append("</td><td>").append(o.getDouble("taskvalue")).append("</td></tr>");
		}
		return html("血糖趋势", b.append("</table>").toString());
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
				+ "<title>" + title + "</title><style>body{font-family:sans-serif;margin:12px}.item{border-bottom:1px solid #ccc}"
				+ "img{width:48%;margin:1%}</style></head><body><h2>" + title + "</h2>" + body + "</body></html>";
	}

	private static String esc(String v) {
		return v == null ? "" : v.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&#39;");
	}
}
