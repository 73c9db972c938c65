package com.he.chronicmanagement.db;

/**
 * Called by FoodInitTask.handleResult for every result, after any failure toast.
 */
public interface InitCallback {
    /**
     * 食物初始化后的回调函数
     *
     * @param resultCode 0:初始化成功(数据库为空时);1:数据已存在;-1:init失败
     */
    void onFinished(int resultCode);
}
