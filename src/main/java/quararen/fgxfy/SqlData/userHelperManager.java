/*
 * Stores user name and password records in a local xUtils database and looks them up by username.
 * One shared instance wraps a static DbManager, which getInstance refreshes from the static
 * daoConfig on every call, so initDataBase must run before getInstance for the version 2 config
 * and its open listener to apply. add replaces any record with the same username by calling query,
 * then delete, then save. Every database method catches its exceptions, prints them and returns
 * its default.
 */
package quararen.fgxfy.SqlData;

import java.util.ArrayList;

import quararen.fgxfy.adapter.ArrayAdapter;

import org.xutils.DbManager;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.x;

public class userHelperManager {
    /**
     * Shared by all callers and replaced on each getInstance call with the database for whatever
     * daoConfig holds at that moment.
     */
    private static DbManager db;
    private static userHelperManager single = null;
    public static DbManager.DaoConfig daoConfig = new DbManager.DaoConfig();

    public static userHelperManager getInstance() {
        if (single == null) {
            single = new userHelperManager();
        }
        db = x.getDb(daoConfig);
        return single;
    }

    public void initDataBase() {
        // 本地数据库的版本号
        daoConfig = new DbManager.DaoConfig()
                .setDbVersion(2)
                .setDbOpenListener(new DbManager.DbOpenListener() {
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion,
                                          int newVersion) {
                    }
                });
    }

    /**
     * 添加用户，已存在同名用户时先删除
     */
    public void add(ArrayAdapter.UserNameAndPsw user) {
        if (user != null) {
            try {
                ArrayList<ArrayAdapter.UserNameAndPsw> user_info = query(user);
                // delete runs for any non-null result, even an empty list; in that case it removes
                // nothing and save adds the new row.
                if (user_info != null) {
                    delete(user);
                }
                db.save(user);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 删除用户
     *
     * @return 返回删除的数
     */
    public int delete(ArrayAdapter.UserNameAndPsw user) {
        WhereBuilder wb = WhereBuilder.b();
        wb.and("username", "=", user.getUsername());
        // Stays 0 when delete throws, so callers cannot tell a failed delete from a username with
        // no rows.
        int result = 0;
        try {
            result = db.delete(ArrayAdapter.UserNameAndPsw.class, wb);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 删除用户表
     */
    public void deleteTable() {

        try {
            db.dropTable(ArrayAdapter.UserNameAndPsw.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按用户名查询用户
     */
    @SuppressWarnings("unchecked")
    public ArrayList<ArrayAdapter.UserNameAndPsw> query(ArrayAdapter.UserNameAndPsw user) {
        // Returned as null when the select throws; the cast expects findAll to hand back an
        // ArrayList.
        ArrayList<ArrayAdapter.UserNameAndPsw> list = null;
        WhereBuilder wb = WhereBuilder.b();
        wb.and("username", "=", user.getUsername());
        try {
            list = (ArrayList<ArrayAdapter.UserNameAndPsw>) db.selector(ArrayAdapter.UserNameAndPsw.class).where(wb).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 查询所有的数据用户信息
     */
    @SuppressWarnings("unchecked")
    public ArrayList<ArrayAdapter.UserNameAndPsw> queryAll() {
        ArrayList<ArrayAdapter.UserNameAndPsw> list = null;
        try {
            list = (ArrayList<ArrayAdapter.UserNameAndPsw>) db.selector(ArrayAdapter.UserNameAndPsw.class).findAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
