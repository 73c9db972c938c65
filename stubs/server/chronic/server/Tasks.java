/*
 * Stand-in for the app's backend: the patient task table. Type 1 = blood glucose with the
 * two-way sync and the 7-day ranking; type 2 = diet records with pictures (and list thumbnails), paging, the duplicate-meal rule,
 * today's calories and the diet advice computed from the day's records and the profile.
 */
package chronic.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import javax.imageio.ImageIO;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Tasks {
	static final String T = "patient_task";
	static final String DUPLICATE = "用户信息已存在,添加失败";
	/** Share of the daily energy per food category (CodeDict codes: 1 主食 2 菜类 3 豆类 4 乳类 5 肉类 6 蛋类 7 鱼类 8 油脂类 9 水果类). */
	private static final double[][] SHARES = {{1, .50}, {2, .08}, {3, .05}, {4, .08}, {5, .08}, {6, .05}, {7, .05}, {8, .08}, {9, .03}};

	private final ChronicServer s;

	Tasks(ChronicServer s) {
		this.s = s;
	}

	void register() {
		s.route("patientTask/insertPatientDayTaskAndRanking.do", r -> {
			JSONObject p = s.auth(r);
			return ChronicServer.ok("id", upsertGlucose(p, new JSONObject(r.need("param"))).getInt("id"));
		});
		s.route("patientTask/updatePatientDayTaskAndRanking.do", r -> {
			JSONObject p = s.auth(r);
			JSONObject param = new JSONObject(r.need("param"));
			setGlucose(glucose(s.owned(T, param.getString("id"), p)), p, param);
			return ChronicServer.ok();
		});
		s.route("patientTask/deletePatientDayTaskAndRanking.do", r -> {
			JSONObject p = s.auth(r);
			s.table(T).remove(glucose(s.owned(T, new JSONObject(r.need("param")).getString("id"), p)));
			return ChronicServer.ok();
		});
		s.route("patientTask/queryAlterPatientTask.do", this::queryAlter);
		s.route("patientTask/insertUpdateDeletePatientTaskRecord.do", this::syncUpload);
		s.route("ranking/getBloodSugarRanking.do", this::glucoseRanking);
		s.route("patientTask/insertPatientTaskRecord.do", r -> saveDiet(r, true));
		s.route("patientTask/updatePatientTaskRecord.do", r -> saveDiet(r, false));
		s.route("patientTask/deletePatientRecord.do", r -> {
			s.table(T).remove(s.owned(T, r.need("id"), s.auth(r)));
			return ChronicServer.ok();
		});
		s.route("patientTask/queryPatientDietTaskRecordByPage.do", r -> {
			List<JSONObject> rows = ofType(s.auth(r), 2);
			rows.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("tasktime"))
					.thenComparing(o -> o.optString("taskvalue")).reversed());
			return ChronicServer.ok("result", ChronicServer.page(rows, r.get("currentPage"), "id", "patient_id",
					"tasktime", "taskvalue", "food_list", "calorie_use", "remarks", "taskimg"));
		});
		s.route("patientTask/getNowDayPatientCalorie.do", r ->
				ChronicServer.ok("totalFoodCalorie", String.valueOf((float) dayCalories(s.auth(r), ChronicServer.chinaToday()))));
		s.route("patient/consultDiet.do", r -> {
			JSONObject p = s.auth(r);
			s.insert("consult_log", new JSONObject().put("patient_id", p.getInt("id")).put("req", r.need("req"))
					.put("status", ChronicServer.toInt(r.get("status"), 1)).put("value", ChronicServer.num(r.get("value"), 0))
					.put("created_at", System.currentTimeMillis()));
			return ChronicServer.ok();
		});
		s.route("fileDownLoad.do", r -> {
			String name = r.need("fileName");
			byte[] data = name.contains("..") ? null : s.files.get(name);
			return data == null ? null : new ChronicServer.Bin(data, ChronicServer.type(name));
		});
	}

	private List<JSONObject> ofType(JSONObject p, int type) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : s.mine(T, p)) {
			if (o.optInt("type") == type) out.add(o);
		}
		return out;
	}

	private static JSONObject glucose(JSONObject row) throws ChronicServer.Fail {
		if (row.optInt("type") != 1) throw new ChronicServer.Fail("记录不存在");
		return row;
	}

	// ---- blood glucose ----

	/** One reading per patient, day and taskname: an insert of an existing one updates it. */
	private JSONObject upsertGlucose(JSONObject p, JSONObject param) throws Exception {
		String name = param.getString("taskname");
		long time = param.getLong("tasktime");
		for (JSONObject o : ofType(p, 1)) {
			if (o.optLong("tasktime") == time && name.equals(o.optString("taskname"))) return setGlucose(o, p, param);
		}
		return s.insert(T, setGlucose(new JSONObject(), p, param));
	}

	private static JSONObject setGlucose(JSONObject row, JSONObject p, JSONObject param) throws Exception {
		if (param.has("patient_id") && param.getInt("patient_id") != p.getInt("id")) throw new ChronicServer.Fail("无权操作该用户的数据");
		return row.put("patient_id", p.getInt("id")).put("type", 1).put("taskname", param.getString("taskname"))
				.put("tasktime", param.getLong("tasktime")).put("taskvalue", param.getDouble("taskvalue"))
				.put("bloodsugar_symptom", param.optString("bloodsugar_symptom", ""))
				.put("updatetime", param.optLong("updatetime", System.currentTimeMillis()));
	}

	/** Download half of the sync: every id the patient has, and the readings changed since updatetime. */
	private Object queryAlter(ChronicServer.Req r) throws Exception {
		JSONObject p = s.auth(r);
		long since = (long) ChronicServer.num(r.get("updatetime"), Long.MIN_VALUE);
		StringBuilder ids = new StringBuilder();
		JSONArray changed = new JSONArray();
		for (JSONObject o : ofType(p, ChronicServer.toInt(r.get("type"), 1))) {
			ids.append(ids.length() > 0 ? "," : "").append(o.getInt("id"));
			if (o.optLong("updatetime") > since) {
				JSONObject t = new JSONObject();
				for (String k : new String[] {"id", "tasktime", "taskname", "bloodsugar_symptom", "taskvalue", "updatetime"}) {
					t.put(k, o.get(k));
				}
				changed.put(t);
			}
		}
		return ChronicServer.ok("ids", ids.toString(), "patientTasks", changed);
	}

	/** Upload half of the sync: inserts (answered localId -> id), updates by id, deletes by id. */
	private Object syncUpload(ChronicServer.Req r) throws Exception {
		JSONObject p = s.auth(r);
		JSONObject insertIds = new JSONObject();
		JSONArray ins = new JSONArray(r.p.getOrDefault("insertDatas", "[]"));
		for (int i = 0; i < ins.length(); i++) {
			JSONObject o = ins.getJSONObject(i);
			insertIds.put(String.valueOf(o.getInt("localId")), upsertGlucose(p, o).getInt("id"));
		}
		JSONArray ups = new JSONArray(r.p.getOrDefault("updateDatas", "[]"));
		for (int i = 0; i < ups.length(); i++) {
			JSONObject o = ups.getJSONObject(i);
			JSONObject row = s.find(T, o.getInt("id"));
			if (row != null) setGlucose(glucose(s.owned(T, o.getString("id"), p)), p, o);
		}
		for (String id : r.p.getOrDefault("deleteIds", "").split(",")) {
			if (!id.trim().isEmpty() && s.find(T, Integer.parseInt(id.trim())) != null) {
				s.table(T).remove(glucose(s.owned(T, id.trim(), p)));
			}
		}
		return ChronicServer.ok("insertIds", insertIds);
	}

	/** Over the 7 days before today: count, % in normal range, and % of other patients with a lower %. */
	private Object glucoseRanking(ChronicServer.Req r) throws Exception {
		JSONObject me = s.auth(r);
		LocalDate today = ChronicServer.chinaToday();
		int[] mine = normalStats(me, today);
		int mineRate = mine[0] == 0 ? 0 : Math.round(100f * mine[1] / mine[0]);
		int others = 0, lower = 0;
		for (JSONObject p : s.patients.values()) {
			if (p == me) continue;
			int[] st = normalStats(p, today);
			others++;
			if ((st[0] == 0 ? 0 : 100f * st[1] / st[0]) < mineRate) lower++;
		}
		return ChronicServer.ok("rankResult", new JSONObject().put("total_count", mine[0])
				.put("normalBloodSugarProportion", mineRate).put("beatRate", others == 0 ? 0 : Math.round(100f * lower / others)));
	}

	private int[] normalStats(JSONObject p, LocalDate today) {
		int count = 0, normal = 0;
		for (JSONObject o : ofType(p, 1)) {
			LocalDate day = ChronicServer.chinaDay(o.optLong("tasktime"));
			if (day.isBefore(today) && !day.isBefore(today.minusDays(7))) {
				count++;
				String name = o.optString("taskname");
				double v = o.optDouble("taskvalue");
				double high = name.endsWith("前") ? 6.1 : name.endsWith("后") ? 7.9 : Double.MAX_VALUE;
				if (v >= 3.9 && v <= high || !name.endsWith("前") && !name.endsWith("后")) normal++;
			}
		}
		return new int[] {count, normal};
	}

	// ---- diet ----

	private Object saveDiet(ChronicServer.Req r, boolean insert) throws Exception {
		JSONObject p = s.auth(r);
		long time = Long.parseLong(r.need("tasktime"));
		String meal = r.need("taskvalue");
		JSONObject row;
		if (insert) {
			row = null;
			for (JSONObject o : ofType(p, 2)) {
				if (o.optLong("tasktime") == time && meal.equals(o.optString("taskvalue"))) row = o;
			}
			if (row != null && !"1".equals(r.get("force"))) {
				return ChronicServer.fail(DUPLICATE).put("result", new JSONArray().put(ChronicServer.json("id", row.getInt("id"))));
			}
			if (row == null) row = s.insert(T, new JSONObject().put("patient_id", p.getInt("id")).put("type", 2).put("taskimg", ""));
			row.put("runcal", ChronicServer.toInt(r.get("runcal"), 0));
		} else {
			row = s.owned(T, r.need("id"), p);
			if (row.optInt("type") != 2) throw new ChronicServer.Fail("记录不存在");
		}
		new JSONArray(r.need("food_list")); // both must parse (else "参数错误"); stored as sent
		ChronicServer.num(r.get("calorie_use"), 0);
		row.put("taskname", r.p.getOrDefault("taskname", "饮食")).put("tasktime", time).put("taskvalue", meal)
				.put("remarks", r.p.getOrDefault("remarks", "")).put("calorie_use", r.p.getOrDefault("calorie_use", "0"))
				.put("food_list", r.get("food_list")).put("updatetime", System.currentTimeMillis());
		byte[] img = r.files.get("img");
		String images = r.p.getOrDefault("images", "");
		if (img != null) {
			String name = System.currentTimeMillis() + ".jpg";
			for (int i = 1; s.files.containsKey("DietImages/" + name); i++) name = System.currentTimeMillis() + "_" + i + ".jpg";
			s.files.put("DietImages/" + name, img);
			s.files.put("DietImages/" + name.replace(".jpg", "_thumbnail.jpg"), thumbnail(img));
			row.put("taskimg", name);
		} else if (images.isEmpty()) {
			row.put("taskimg", "");
		} else if (images.contains("DietImages/")) {
			row.put("taskimg", images.substring(images.lastIndexOf("DietImages/") + 11));
		}
		return ChronicServer.ok("id", row.getInt("id"), "taskimg", row.getString("taskimg"),
				"result", advice(p, ChronicServer.chinaDay(time)));
	}

	/** The list's picture: at most 120 px wide, as JPEG (the bytes as sent if they are no image). */
	private static byte[] thumbnail(byte[] img) {
		try {
			BufferedImage src = ImageIO.read(new ByteArrayInputStream(img));
			if (src == null) return img;
			int w = Math.min(120, src.getWidth()), h = Math.max(1, src.getHeight() * w / src.getWidth());
			BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = out.createGraphics();
			g.drawImage(src, 0, 0, w, h, null);
			g.dispose();
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ImageIO.write(out, "jpg", b);
			return b.toByteArray();
		} catch (IOException e) {
			return img;
		}
	}

	private double dayCalories(JSONObject p, LocalDate day) {
		double sum = 0;
		for (JSONObject o : ofType(p, 2)) {
			if (ChronicServer.chinaDay(o.optLong("tasktime")).equals(day)) sum += ChronicServer.num(o.optString("calorie_use"), 0);
		}
		return sum;
	}

	/** The daily target the app itself uses: max(1200, (k + 5*labour) * (height-105)), k by BMI. */
	static int dailyTarget(JSONObject p) {
		double h = p.optDouble("userheight", 0), w = p.optDouble("userweight", 0);
		int labour = p.optInt("labour_intensity", 0);
		double bmi = h > 0 ? w / (h / 100 * (h / 100)) : 0;
		int k = bmi < 18.5 ? 35 : bmi < 24 ? 30 : bmi < 28 ? 25 : 20;
		double target = (k + 5 * (labour > 3 ? 0 : labour)) * (h - 105);
		return (int) Math.round(Math.max(1200, target));
	}

	/** message1: target and eaten; message3: a GI hint; message4/5: categories short of / meeting their share. */
	private JSONObject advice(JSONObject p, LocalDate day) throws JSONException {
		int target = dailyTarget(p);
		double[] byCategory = new double[32];
		for (JSONObject o : ofType(p, 2)) {
			if (!ChronicServer.chinaDay(o.optLong("tasktime")).equals(day)) continue;
			JSONArray foods = new JSONArray(o.optString("food_list", "[]"));
			for (int i = 0; i < foods.length(); i++) {
				JSONObject f = foods.getJSONObject(i);
				int c = f.optInt("category");
				if (c >= 0 && c < byCategory.length) byCategory[c] += f.optDouble("food_cal", 0);
			}
		}
		double eaten = dayCalories(p, day);
		JSONArray need = new JSONArray(), met = new JSONArray();
		for (double[] share : SHARES) {
			int c = (int) share[0];
			int goal = (int) Math.round(target * share[1]);
			(byCategory[c] < goal ? need : met).put(new JSONObject().put("food_category", c)
					.put("need_energy", goal).put("intake_Energy", Math.round(byCategory[c] * 10) / 10.0));
		}
		String gi = eaten > 0 && byCategory[1] > eaten * 0.6 ? "今日主食热量占比超过六成，建议选择粗粮、杂豆等低GI主食，并搭配蔬菜。" : "";
		return new JSONObject().put("message1", new JSONObject().put("total_energy", target)
				.put("calorie_sum", Math.round(eaten * 10) / 10.0)).put("message3", gi).put("message4", need).put("message5", met);
	}
}
