package com.cmcc.ishang.lib.step.db;

/**
 * 明细查询的另一个名字：与 StepDao 同一存储，StepDetailDao.getInstance() 即 StepDao.getInstance()
 */
public class StepDetailDao extends StepDao {
}
