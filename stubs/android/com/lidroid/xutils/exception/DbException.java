// Stand-in for xUtils 2's DbException (the library is not served by any registry): a checked exception
// thrown by every DbUtils call that reaches the database.
package com.lidroid.xutils.exception;

public class DbException extends Exception {
    public DbException(String message) {
        super(message);
    }

    public DbException(Throwable cause) {
        super(cause);
    }
}
