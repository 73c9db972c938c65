/*
 * Fills the food table from the bundled FOOD_TABLE_INIT.sql asset off the UI thread:
 * doInBackground runs initFoodTable, and onPostExecute reports its code. After one successful run,
 * a saved preference value of 2 makes later runs return 1 without touching the database.
 */
package com.he.chronicmanagement.db;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.he.chronicmanagement.util.PreferenceUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FoodInitTask extends AsyncTask<Integer, String, Integer> {
    private Context context;
    private InitCallback callback;

    public FoodInitTask(Context context, InitCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        return initFoodTable(params);
    }

    @Override
    public void onPreExecute() {
        PreferenceUtils.getDbInitState(context);
    }

    @Override
    public void onPostExecute(Integer result) {
        handleResult(result);
    }

    public void handleResult(Integer result) {
        // 0 and 1 both count as success; only other codes, such as -1, show the failure toast, and
        // the callback gets every code.
        if (result != 0 && result != 1)
            Toast.makeText(context, "数据初始化失败", Toast.LENGTH_SHORT).show();
        if (callback != null)
            callback.onFinished(result);
    }

    /**
     * 初始化食物建档表
     *
     * @return 0,初始化成功(数据库为空时);1,数据已存在;-1,init失败
     */
    protected Integer initFoodTable(Integer... params) {
        int db_init_state = PreferenceUtils.getDbInitState(context);
        if (db_init_state == 2)
            return 1;
        FoodDao foodDao = new FoodDao(context);

        InputStream in = null;
        try {
            in = context.getAssets().open("FOOD_TABLE_INIT.sql");
            InputStreamReader inputStreamReader = new InputStreamReader(in, "UTF-8");
            // A failed script returns -1 without saving the state, so the next run starts the
            // whole script again.
            if (foodDao.executeSqlScript(inputStreamReader) == 0) {
                PreferenceUtils.saveDbInitState(context, 2);
                return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The asset stream is closed in finally on every path, including the early return of
            // 0.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return -1;
    }

}
