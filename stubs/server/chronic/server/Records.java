/*
 * Stand-in for the app's backend: weight log, family contacts and medicine plans.
 * Weight keeps one entry per patient per day, newest first, and the newest one is the profile's weight.
 */
package chronic.server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Comparator;
import java.util.List;

final class Records {
	static final String WEIGHT = "patient_weight", FAMILY = "patient_family", PLAN = "medicine_schedule";

	private final ChronicServer s;

	Records(ChronicServer s) {
		this.s = s;
	}

	void register() {
		s.route("patientWeight/insertPatientWeight.do", r -> {
			JSONObject p = s.auth(r);
			long time = Long.parseLong(r.need("timestamp"));
			double weight = Double.parseDouble(r.need("weight"));
			if (weight <= 0) throw new ChronicServer.Fail("请输入正确的体重");
			JSONObject row = null;
			for (JSONObject o : s.mine(WEIGHT, p)) {
				if (ChronicServer.chinaDay(o.getLong("timestamp")).equals(ChronicServer.chinaDay(time))) row = o;
			}
			if (row == null) row = s.insert(WEIGHT, new JSONObject().put("patient_id", p.getInt("id")));
			row.put("timestamp", time).put("weight", weight);
			newestWeight(p);
			return ChronicServer.ok("patientWeightId", row.getInt("id"));
		});
		s.route("patientWeight/queryPatientWeightByPage.do", r ->
				ChronicServer.ok("result", ChronicServer.page(weights(s.auth(r)), r.get("currentPage"), "id", "timestamp", "weight", "patient_id")));
		s.route("patientWeight/deletePatientWeight.do", r -> {
			JSONObject p = s.auth(r);
			s.table(WEIGHT).remove(s.owned(WEIGHT, r.need("id"), p));
			newestWeight(p);
			return ChronicServer.ok();
		});

		s.route("patientFamily/queryPatientFamily.do", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject o : s.mine(FAMILY, s.auth(r))) {
				out.put(new JSONObject().put("id", o.get("id")).put("relation", o.get("relation"))
						.put("state", o.get("state")).put("telephone", o.get("telephone")));
			}
			return ChronicServer.ok("result", out);
		});
		s.route("patientFamily/insertPatientFamily.do", r -> {
			JSONObject p = s.auth(r);
			JSONObject row = family(new JSONObject().put("patient_id", p.getInt("id")), r);
			return ChronicServer.ok("patientFamilyId", s.insert(FAMILY, row).getInt("id"));
		});
		s.route("patientFamily/updatePatientFamily.do", r -> {
			family(s.owned(FAMILY, r.need("id"), s.auth(r)), r);
			return ChronicServer.ok();
		});
		s.route("patientFamily/deletePatientFamily.do", r -> {
			s.table(FAMILY).remove(s.owned(FAMILY, r.need("id"), s.auth(r)));
			return ChronicServer.ok();
		});

		s.route("patientMedicineSchedule/queryPatientMedicineSchedule.do", r -> {
			JSONArray out = new JSONArray();
			for (JSONObject o : s.mine(PLAN, s.auth(r))) {
				out.put(new JSONObject().put("id", o.get("id")).put("startday", o.get("startday")).put("endday", o.get("endday"))
						.put("remark", o.get("remark")).put("medicine_schedule", o.get("medicine_schedule")));
			}
			return ChronicServer.ok("result", out);
		});
		s.route("patientMedicineSchedule/insertPatientMedicineSchedule.do", r -> {
			JSONObject p = s.auth(r);
			JSONObject row = plan(new JSONObject().put("patient_id", p.getInt("id")), r);
			return ChronicServer.ok("patientMedicineScheduleId", s.insert(PLAN, row).getInt("id"));
		});
		s.route("patientMedicineSchedule/updatePatientMedicineSchedule.do", r -> {
			plan(s.owned(PLAN, r.need("id"), s.auth(r)), r);
			return ChronicServer.ok();
		});
		s.route("patientMedicineSchedule/deletePatientMedicineSchedule.do", r -> {
			s.table(PLAN).remove(s.owned(PLAN, r.need("id"), s.auth(r)));
			return ChronicServer.ok();
		});
	}

	private List<JSONObject> weights(JSONObject p) {
		List<JSONObject> rows = s.mine(WEIGHT, p);
		rows.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("timestamp")).reversed());
		return rows;
	}

	private void newestWeight(JSONObject p) throws Exception {
		List<JSONObject> rows = weights(p);
		if (!rows.isEmpty()) p.put("userweight", rows.get(0).getDouble("weight"));
	}

	private static JSONObject family(JSONObject row, ChronicServer.Req r) throws Exception {
		String phone = r.need("telephone");
		if (!phone.matches("\\d{11}")) throw new ChronicServer.Fail("请输入正确的手机号");
		if (r.need("relation").isEmpty()) throw new ChronicServer.Fail("请选择关系");
		return row.put("telephone", phone).put("relation", r.need("relation")).put("state", ChronicServer.toInt(r.get("state"), 0));
	}

	private static JSONObject plan(JSONObject row, ChronicServer.Req r) throws Exception {
		String start = r.need("startday"), end = r.need("endday");
		String schedule = r.need("medicineSchedule");
		new JSONArray(schedule); // must be the app's JSON array text; stored as sent
		return row.put("startday", start).put("endday", end).put("remark", r.p.getOrDefault("remark", "")).put("medicine_schedule", schedule);
	}
}
