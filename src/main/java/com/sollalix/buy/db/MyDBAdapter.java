/*
 * Keeps the app's local SQLite store of users, chat messages and friend records, and offers thin
 * insert, update, delete and query helpers over it. A nested SQLiteOpenHelper creates the USER,
 * MESSAGE and FRIEND tables on first use; on a version bump it rebuilds each table by renaming it,
 * recreating it and copying the old columns back. The adapter holds one writable SQLiteDatabase
 * that open() fills and every data method then uses, so open() must run before any other call and
 * close() should follow the last one. Several methods act as upserts: they query first, then
 * insert when nothing matches or update otherwise. The USER rows share a user_lastLogin flag that
 * the login and logout methods clear and set.
 */
package com.sollalix.buy.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sollalix.base.utils.log.LogUtils;
import com.sollalix.buy.constant.ApiAddress;

/**
 * Each instance owns its own helper, so two adapters built from the same Context hold separate
 * helper objects over the same database file.
 */
public class MyDBAdapter {

    protected static final String PAGETAG = "MyDBAdapter";
    /**
     * Raising this number makes the next getWritableDatabase() call run onUpgrade for any file
     * stored with a lower version, which rebuilds all three tables.
     */
    protected static final int DATABASE_VERSION = 2;
    private DatabaseHelper DBHelper;
    /**
     * Stays null until open() runs; insert, delete, update, search and the lookup methods all go
     * through it.
     */
    private SQLiteDatabase db;
    private final Context mContext;

    public MyDBAdapter(Context ctx) {
        this.mContext = ctx;
        DBHelper = new DatabaseHelper(mContext);
    }

    /**
     * Creates and upgrades the schema; the framework calls onCreate when the file has no version
     * yet and onUpgrade when its stored version is lower than DATABASE_VERSION.
     */
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // The database file name comes from ApiAddress.ProjectPageName, and the null argument
            // means the default cursor factory is used.
            super(context, ApiAddress.ProjectPageName, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Only user_userId is required. The fifty tempLong and fifty tempStr columns are
            // generic slots. Under SQLite's affinity rules the declared type long gives NUMERIC
            // affinity, and the tabs in the definitions are plain whitespace.
            String userTableString = "create table if not exists USER ("
                    + "_id integer primary key autoincrement,"
                    + "user_userId text not null,"
                    + "user_favCode text,"
                    + "user_name text,"
                    + "user_password text,"
                    + "user_sexCode text,"
                    + "user_cityCode text,"
                    + "user_signature text,"
                    + "user_phone text,"
                    + "user_identityAuto text,"
                    + "user_openId text,"
                    + "user_openMethod text,"
                    + "user_birthday text,"
                    + "user_image text,"
                    + "user_platForm text,"
                    + "user_access text,"
                    + "user_flag text,"
                    + "user_version text,"
                    + "user_channel text,"
                    + "user_clientId text,"
                    + "user_deviceId text,"
                    + "user_realName text,"
                    + "user_accessToken text,"
                    + "user_timeLogin text,"
                    + "user_dateTime text,"
                    + "user_lastLogin text,"
                    + "user_tempLong1\t\tlong,"
                    + "user_tempLong2\t\tlong,"
                    + "user_tempLong3\t\tlong,"
                    + "user_tempLong4\t\tlong,"
                    + "user_tempLong5\t\tlong,"
                    + "user_tempLong6\t\tlong,"
                    + "user_tempLong7\t\tlong,"
                    + "user_tempLong8\t\tlong,"
                    + "user_tempLong9\t\tlong,"
                    + "user_tempLong10\tlong,"
                    + "user_tempLong11\tlong,"
                    + "user_tempLong12\tlong,"
                    + "user_tempLong13\tlong,"
                    + "user_tempLong14\tlong,"
                    + "user_tempLong15\tlong,"
                    + "user_tempLong16\tlong,"
                    + "user_tempLong17\tlong,"
                    + "user_tempLong18\tlong,"
                    + "user_tempLong19\tlong,"
                    + "user_tempLong20\tlong,"
                    + "user_tempLong21\tlong,"
                    + "user_tempLong22\tlong,"
                    + "user_tempLong23\tlong,"
                    + "user_tempLong24\tlong,"
                    + "user_tempLong25\tlong,"
                    + "user_tempLong26\tlong,"
                    + "user_tempLong27\tlong,"
                    + "user_tempLong28\tlong,"
                    + "user_tempLong29\tlong,"
                    + "user_tempLong30\tlong,"
                    + "user_tempLong31\tlong,"
                    + "user_tempLong32\tlong,"
                    + "user_tempLong33\tlong,"
                    + "user_tempLong34\tlong,"
                    + "user_tempLong35\tlong,"
                    + "user_tempLong36\tlong,"
                    + "user_tempLong37\tlong,"
                    + "user_tempLong38\tlong,"
                    + "user_tempLong39\tlong,"
                    + "user_tempLong40\tlong,"
                    + "user_tempLong41\tlong,"
                    + "user_tempLong42\tlong,"
                    + "user_tempLong43\tlong,"
                    + "user_tempLong44\tlong,"
                    + "user_tempLong45\tlong,"
                    + "user_tempLong46\tlong,"
                    + "user_tempLong47\tlong,"
                    + "user_tempLong48\tlong,"
                    + "user_tempLong49\tlong,"
                    + "user_tempLong50\tlong,"
                    + "user_tempStr1\t\ttext,"
                    + "user_tempStr2\t\ttext,"
                    + "user_tempStr3\t\ttext,"
                    + "user_tempStr4\t\ttext,"
                    + "user_tempStr5\t \ttext,"
                    + "user_tempStr6\t\ttext,"
                    + "user_tempStr7\t\ttext,"
                    + "user_tempStr8\t\ttext,"
                    + "user_tempStr9\t\ttext,"
                    + "user_tempStr10\t\ttext,"
                    + "user_tempStr11\t\ttext,"
                    + "user_tempStr12\t\ttext,"
                    + "user_tempStr13\t\ttext,"
                    + "user_tempStr14\t\ttext,"
                    + "user_tempStr15\t\ttext,"
                    + "user_tempStr16\t\ttext,"
                    + "user_tempStr17\t\ttext,"
                    + "user_tempStr18\t\ttext,"
                    + "user_tempStr19\t\ttext,"
                    + "user_tempStr20\t\ttext,"
                    + "user_tempStr21\t\ttext,"
                    + "user_tempStr22\t\ttext,"
                    + "user_tempStr23\t\ttext,"
                    + "user_tempStr24\t\ttext,"
                    + "user_tempStr25\t\ttext,"
                    + "user_tempStr26\t\ttext,"
                    + "user_tempStr27\t\ttext,"
                    + "user_tempStr28\t\ttext,"
                    + "user_tempStr29\t\ttext,"
                    + "user_tempStr30\t\ttext,"
                    + "user_tempStr31\t\ttext,"
                    + "user_tempStr32\t\ttext,"
                    + "user_tempStr33\t\ttext,"
                    + "user_tempStr34\t\ttext,"
                    + "user_tempStr35\t\ttext,"
                    + "user_tempStr36\t\ttext,"
                    + "user_tempStr37\t\ttext,"
                    + "user_tempStr38\t\ttext,"
                    + "user_tempStr39\t\ttext,"
                    + "user_tempStr40\t\ttext,"
                    + "user_tempStr41\t\ttext,"
                    + "user_tempStr42\t\ttext,"
                    + "user_tempStr43\t\ttext,"
                    + "user_tempStr44\t\ttext,"
                    + "user_tempStr45\t\ttext,"
                    + "user_tempStr46\t\ttext,"
                    + "user_tempStr47\t\ttext,"
                    + "user_tempStr48\t\ttext,"
                    + "user_tempStr49\t\ttext,"
                    + "user_tempStr50\t\ttext)";

            // message_userSelfId is the only required field besides _id. Under SQLite's affinity
            // rules int gives INTEGER affinity, while long and binary, which are not SQLite type
            // names, give NUMERIC affinity. Blob values bound to the binary columns are stored
            // unchanged.
            String messageTableString = "create table if not exists MESSAGE ("
                    + "_id integer primary key autoincrement,"
                    + "message_userSelfId \ttext not null,"
                    + "message_MsgUserId \t\ttext,"
                    + "message_HeadPicUrl \ttext,"
                    + "message_MsgUserName \ttext,"
                    + "message_Id \t\t\ttext,"
                    + "message_IsReceive\t\tint,"
                    + "message_IsRead\t\t\tint,"
                    + "message_IsSend \t\tint,"
                    + "message_Type \t\t\tint," // 表示消息类型 ： 文本 图片 语音 位置 等等
                    + "message_Text \t\t\ttext,"
                    + "message_DeviceId \t\ttext,"
                    + "message_ImageHeight \ttext,"
                    + "message_ImageWidth \ttext,"
                    + "message_VoiceDuration \ttext," // 存储语音时长
                    + "message_Address \t\ttext,"  // 定位地址信息
                    + "message_Latitude \t\ttext,"
                    + "message_Longitude \t\ttext,"
                    + "message_LocalUri\t\ttext,"
                    + "message_TuPian \t\tbinary,"
                    + "message_DhiPin \t\tbinary,"
                    + "message_YuYin \t\t\tbinary,"
                    + "message_TimesTamp \t\tlong,"
                    + "message_tempLong1\t  long,"
                    + "message_tempLong2\t  long,"
                    + "message_tempLong3\t  long,"
                    + "message_tempLong4\t  long,"
                    + "message_tempLong5\t  long,"
                    + "message_tempLong6\t  long,"
                    + "message_tempLong7\t  long,"
                    + "message_tempLong8\t  long,"
                    + "message_tempLong9\t  long,"
                    + "message_tempLong10\t  long,"
                    + "message_tempLong11\t  long,"
                    + "message_tempLong12\t  long,"
                    + "message_tempLong13\t  long,"
                    + "message_tempLong14\t  long,"
                    + "message_tempLong15\t  long,"
                    + "message_tempLong16\t  long,"
                    + "message_tempLong17\t  long,"
                    + "message_tempLong18\t  long,"
                    + "message_tempLong19\t  long,"
                    + "message_tempLong20\t  long,"
                    + "message_tempLong21\t  long,"
                    + "message_tempLong22\t  long,"
                    + "message_tempLong23\t  long,"
                    + "message_tempLong24\t  long,"
                    + "message_tempLong25\t  long,"
                    + "message_tempLong26\t  long,"
                    + "message_tempLong27\t  long,"
                    + "message_tempLong28\t  long,"
                    + "message_tempLong29\t  long,"
                    + "message_tempLong30\t  long,"
                    + "message_tempLong31\t  long,"
                    + "message_tempLong32\t  long,"
                    + "message_tempLong33\t  long,"
                    + "message_tempLong34\t  long,"
                    + "message_tempLong35\t  long,"
                    + "message_tempLong36\t  long,"
                    + "message_tempLong37\t  long,"
                    + "message_tempLong38\t  long,"
                    + "message_tempLong39\t  long,"
                    + "message_tempLong40\t  long,"
                    + "message_tempLong41\t  long,"
                    + "message_tempLong42\t  long,"
                    + "message_tempLong43\t  long,"
                    + "message_tempLong44\t  long,"
                    + "message_tempLong45\t  long,"
                    + "message_tempLong46\t  long,"
                    + "message_tempLong47\t  long,"
                    + "message_tempLong48\t  long,"
                    + "message_tempLong49\t  long,"
                    + "message_tempLong50\t  long,"
                    + "message_tempStr1\t  text,"
                    + "message_tempStr2\t  text,"
                    + "message_tempStr3\t  text,"
                    + "message_tempStr4\t  text,"
                    + "message_tempStr5\t  text,"
                    + "message_tempStr6\t  text,"
                    + "message_tempStr7\t  text,"
                    + "message_tempStr8\t  text,"
                    + "message_tempStr9\t  text,"
                    + "message_tempStr10\t  text,"
                    + "message_tempStr11\t  text,"
                    + "message_tempStr12\t  text,"
                    + "message_tempStr13\t  text,"
                    + "message_tempStr14\t  text,"
                    + "message_tempStr15\t  text,"
                    + "message_tempStr16\t  text,"
                    + "message_tempStr17\t  text,"
                    + "message_tempStr18\t  text,"
                    + "message_tempStr19\t  text,"
                    + "message_tempStr20\t  text,"
                    + "message_tempStr21\t  text,"
                    + "message_tempStr22\t  text,"
                    + "message_tempStr23\t  text,"
                    + "message_tempStr24\t  text,"
                    + "message_tempStr25\t  text,"
                    + "message_tempStr26\t  text,"
                    + "message_tempStr27\t  text,"
                    + "message_tempStr28\t  text,"
                    + "message_tempStr29\t  text,"
                    + "message_tempStr30\t  text,"
                    + "message_tempStr31\t  text,"
                    + "message_tempStr32\t  text,"
                    + "message_tempStr33\t  text,"
                    + "message_tempStr34\t  text,"
                    + "message_tempStr35\t  text,"
                    + "message_tempStr36\t  text,"
                    + "message_tempStr37\t  text,"
                    + "message_tempStr38\t  text,"
                    + "message_tempStr39\t  text,"
                    + "message_tempStr40\t  text,"
                    + "message_tempStr41\t  text,"
                    + "message_tempStr42\t  text,"
                    + "message_tempStr43\t  text,"
                    + "message_tempStr44\t  text,"
                    + "message_tempStr45\t  text,"
                    + "message_tempStr46\t  text,"
                    + "message_tempStr47\t  text,"
                    + "message_tempStr48\t  text,"
                    + "message_tempStr49\t  text,"
                    + "message_tempStr50\t  text);";

            // The lookups below pick rows by the pair friend_userSelfId and friend_userId, but the
            // table puts no unique constraint on that pair. friend_userId has NUMERIC affinity, so
            // a numeric string bound against it, such as "42", is converted to a number before it
            // is compared.
            String friendTableString = "create table if not exists FRIEND ("
                    + "_id integer primary key autoincrement,"
                    + "friend_userSelfId\t\t\ttext not null," //自己的ID
                    + "friend_userId\t\t\t\tlong not null,"
                    + "friend_token\t\t\t\ttext,"
                    + "friend_geTuiId\t\t\t\ttext,"
                    + "friend_aid\t\t\t\t\tlong,"
                    + "friend_birthday\t\t\tlong,"
                    + "friend_email\t\t\t\ttext,"
                    + "friend_icon\t\t\t\ttext,"
                    + "friend_identification\t\tlong,"
                    + "friend_info\t\t\t\ttext,"
                    + "friend_level\t\t\t\tlong,"
                    + "friend_mob\t\t\t\t\ttext,"
                    + "friend_name\t\t\t\ttext,"      //名称
                    + "friend_nickname\t\t\ttext,"
                    + "friend_platform\t\t\ttext,"
                    + "friend_sex\t\t\t\t\tlong,"       //性别
                    + "friend_BeiZhu\t\t\t\ttext,"   //备注名
                    + "friend_isBlacked\t\t\tint," // 为真时，该用户在我的黑名单当中
                    + "friend_isFriend\t\t\tint," //1表示我的好友,0表示不是
                    + "friend_isTeacher\t\t\tint," // 1表示是老师
                    + "friend_tempLong1\t  long,"
                    + "friend_tempLong2\t  long,"
                    + "friend_tempLong3\t  long,"
                    + "friend_tempLong4\t  long,"
                    + "friend_tempLong5\t  long,"
                    + "friend_tempLong6\t  long,"
                    + "friend_tempLong7\t  long,"
                    + "friend_tempLong8\t  long,"
                    + "friend_tempLong9\t  long,"
                    + "friend_tempLong10\t  long,"
                    + "friend_tempLong11\t  long,"
                    + "friend_tempLong12\t  long,"
                    + "friend_tempLong13\t  long,"
                    + "friend_tempLong14\t  long,"
                    + "friend_tempLong15\t  long,"
                    + "friend_tempLong16\t  long,"
                    + "friend_tempLong17\t  long,"
                    + "friend_tempLong18\t  long,"
                    + "friend_tempLong19\t  long,"
                    + "friend_tempLong20\t  long,"
                    + "friend_tempLong21\t  long,"
                    + "friend_tempLong22\t  long,"
                    + "friend_tempLong23\t  long,"
                    + "friend_tempLong24\t  long,"
                    + "friend_tempLong25\t  long,"
                    + "friend_tempLong26\t  long,"
                    + "friend_tempLong27\t  long,"
                    + "friend_tempLong28\t  long,"
                    + "friend_tempLong29\t  long,"
                    + "friend_tempLong30\t  long,"
                    + "friend_tempLong31\t  long,"
                    + "friend_tempLong32\t  long,"
                    + "friend_tempLong33\t  long,"
                    + "friend_tempLong34\t  long,"
                    + "friend_tempLong35\t  long,"
                    + "friend_tempLong36\t  long,"
                    + "friend_tempLong37\t  long,"
                    + "friend_tempLong38\t  long,"
                    + "friend_tempLong39\t  long,"
                    + "friend_tempLong40\t  long,"
                    + "friend_tempLong41\t  long,"
                    + "friend_tempLong42\t  long,"
                    + "friend_tempLong43\t  long,"
                    + "friend_tempLong44\t  long,"
                    + "friend_tempLong45\t  long,"
                    + "friend_tempLong46\t  long,"
                    + "friend_tempLong47\t  long,"
                    + "friend_tempLong48\t  long,"
                    + "friend_tempLong49\t  long,"
                    + "friend_tempLong50\t  long,"
                    + "friend_tempStr1\t  text,"
                    + "friend_tempStr2\t  text,"
                    + "friend_tempStr3\t  text,"
                    + "friend_tempStr4\t  text,"
                    + "friend_tempStr5\t  text,"
                    + "friend_tempStr6\t  text,"
                    + "friend_tempStr7\t  text,"
                    + "friend_tempStr8\t  text,"
                    + "friend_tempStr9\t  text,"
                    + "friend_tempStr10\t  text,"
                    + "friend_tempStr11\t  text,"
                    + "friend_tempStr12\t  text,"
                    + "friend_tempStr13\t  text,"
                    + "friend_tempStr14\t  text,"
                    + "friend_tempStr15\t  text,"
                    + "friend_tempStr16\t  text,"
                    + "friend_tempStr17\t  text,"
                    + "friend_tempStr18\t  text,"
                    + "friend_tempStr19\t  text,"
                    + "friend_tempStr20\t  text,"
                    + "friend_tempStr21\t  text,"
                    + "friend_tempStr22\t  text,"
                    + "friend_tempStr23\t  text,"
                    + "friend_tempStr24\t  text,"
                    + "friend_tempStr25\t  text,"
                    + "friend_tempStr26\t  text,"
                    + "friend_tempStr27\t  text,"
                    + "friend_tempStr28\t  text,"
                    + "friend_tempStr29\t  text,"
                    + "friend_tempStr30\t  text,"
                    + "friend_tempStr31\t  text,"
                    + "friend_tempStr32\t  text,"
                    + "friend_tempStr33\t  text,"
                    + "friend_tempStr34\t  text,"
                    + "friend_tempStr35\t  text,"
                    + "friend_tempStr36\t  text,"
                    + "friend_tempStr37\t  text,"
                    + "friend_tempStr38\t  text,"
                    + "friend_tempStr39\t  text,"
                    + "friend_tempStr40\t  text,"
                    + "friend_tempStr41\t  text,"
                    + "friend_tempStr42\t  text,"
                    + "friend_tempStr43\t  text,"
                    + "friend_tempStr44\t  text,"
                    + "friend_tempStr45\t  text,"
                    + "friend_tempStr46\t  text,"
                    + "friend_tempStr47\t  text,"
                    + "friend_tempStr48\t  text,"
                    + "friend_tempStr49\t  text,"
                    + "friend_tempStr50\t  text)";

            // 创建表
            db.execSQL(userTableString);
            // Because each statement uses "if not exists", running onCreate again skips any table
            // that is still present, and upgradeTables depends on this.
            db.execSQL(messageTableString);
            db.execSQL(friendTableString);
        }


        /**
         * Every table is rebuilt from the new onCreate definitions whatever the two version
         * numbers are. Data survives only in the columns the old table already had.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            LogUtils.w(PAGETAG, "数据库当前版本：" + oldVersion + "升级至版本" + newVersion, null);
            // 现在有三张表，我们先把表名存入变量
            String userTable = "USER";
            String messageTable = "MESSAGE";
            String friendTable = "FRIEND";
            // 每个表都会保存当前表的字段组
            String userColumns = getColumnNames(db, userTable);
            String messageColumns = getColumnNames(db, messageTable);
            String friendColumns = getColumnNames(db, friendTable);

            // 开始升级用户表
            upgradeTables(db, userTable, userColumns);
            // 开始升级消息表
            upgradeTables(db, messageTable, messageColumns);
            // 开始升级好友表
            upgradeTables(db, friendTable, friendColumns);
        }

        /**
         * 升级表操作，传入当前数据库，当前表表名，以及之前表的字段组 采用的操作方法是 改表名，建新表，复制老表内容， 最后删除老表
         *
         * @param db           当前数据库DB
         * @param tableName    当前表表名
         * @param tableColumns 之前表的所有字段名称组
         */
        protected void upgradeTables(SQLiteDatabase db, String tableName, String tableColumns) {
            // Runs the four steps in one transaction, and the order matters. The rename must come
            // first so that onCreate's "if not exists" creates a fresh table under the old name.
            // The copy must come before the drop, or the rows would be lost.
            LogUtils.w(PAGETAG, "upgradeTables : " + tableName);
            try {
                // setTransactionSuccessful is only reached when every step succeeds, so a failure
                // at any step leaves the transaction unmarked and endTransaction rolls back the
                // rename, create and copy.
                db.beginTransaction();

                // For example, USER becomes USER_TEMP while its rows are being moved.
                String tempTableName = tableName + "_TEMP";

                String sql = "ALTER TABLE " + tableName + " RENAME TO " + tempTableName;
                LogUtils.d(PAGETAG, "1. Rename table : sql = " + sql);
                db.execSQL(sql, new Object[0]);

                // Only the table that was just renamed away is missing, so this call recreates
                // only that one; the other two are left untouched.
                onCreate(db);
                LogUtils.d(PAGETAG, "2. Create table.");

                // For USER this builds, for example, "INSERT INTO USER (_id,user_userId,...)
                // SELECT _id,user_userId,... FROM USER_TEMP". Keeping _id preserves row ids. Every
                // old column must also exist in the new definition, or the statement throws and
                // the table is rolled back.
                sql = "INSERT INTO " + tableName + " (" + tableColumns + ") "
                        + " SELECT " + tableColumns
                        + " FROM " + tempTableName;
                LogUtils.d(PAGETAG, "3. Load data : sql = " + sql);
                db.execSQL(sql, new Object[0]);

                // Runs only after the copy has succeeded, because an exception in the copy jumps
                // straight to the catch blocks.
                sql = "DROP TABLE IF EXISTS " + tempTableName;
                db.execSQL(sql, new Object[0]);
                LogUtils.d(PAGETAG, "4. Drop the temporary table.");

                // 如果以上步骤出现异常则事务回滚
                db.setTransactionSuccessful();
            } catch (SQLException e) {
                // The exception is printed and not rethrown, so onUpgrade goes on to the next
                // table even after this one was rolled back.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }

        protected String getColumnNames(SQLiteDatabase db, String tableName) {
            String ret = "";
            String[] names = null;
            Cursor cursor = null;
            try {
                cursor = db.rawQuery("PRAGMA table_info(" + tableName + ")", null);
                if (null != cursor) {
                    int columnIndex = cursor.getColumnIndex("name");
                    if (-1 == columnIndex) {
                        return null;
                    }
                    // The array is sized to the row count, so the loop below fills every slot
                    // exactly once.
                    names = new String[cursor.getCount()];
                    cursor.moveToFirst();
                    for (int i = 0; !cursor.isAfterLast(); ++i) {
                        names[i] = cursor.getString(columnIndex);
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                cursor.close();
            }

            // 拼接成以逗号分隔的字段列表
            for (int i = 0; i < names.length; ++i) {
                // For columns _id and user_userId this builds "_id,user_userId,".
                ret += names[i] + ",";
            }
            // Removes the trailing comma, so the example becomes "_id,user_userId".
            ret = ret.substring(0, ret.length() - 1);
            return ret;
        }

    }

    /**
     * 打开数据库
     *
     * @return
     * @throws SQLException
     */
    public MyDBAdapter open() throws SQLException {
        // The first call may create or upgrade the file through the helper, so schema work happens
        // here and not in the constructor. It returns this so calls can be chained, as in new
        // MyDBAdapter(ctx).open().
        db = DBHelper.getWritableDatabase();
        return this;
    }

    /**
     * 关闭数据库，必须记得用 *
     */
    public void close() {
        // Closing the helper closes the database that open() handed out, and the db field then
        // refers to a closed database until open() is called again.
        DBHelper.close();
    }

    /**
     * 往数据库中插入数据
     *
     * @param tableName
     * @param initialValues
     * @return
     * @throws SQLException
     */
    public long insert(String tableName, ContentValues initialValues) throws SQLException {
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails; the null
        // second argument means an empty ContentValues is not given a null-column hack.
        return db.insert(tableName, null, initialValues);
    }

    /**
     * 删除数据库中的数据
     *
     * @param tableName
     * @param whereClause
     * @param whereArgs
     * @return
     * @throws SQLException
     */
    public int delete(String tableName, String whereClause, String[] whereArgs) throws SQLException {
        // Returns the number of rows removed. A null whereClause removes every row in the table,
        // and whereArgs fill the ? placeholders in order.
        return db.delete(tableName, whereClause, whereArgs);
    }


    /**
     * 登出操作
     *
     * @return
     * @throws SQLException
     */
    public int logOutUser() throws SQLException {
        // 先登出上一次登录的用户
        ContentValues tempContentValues = new ContentValues();
        // Goes through update() and not db.update directly, so when no row has user_lastLogin=1,
        // update() first tries to insert a row holding only user_lastLogin=0. The returned count
        // comes from the final update, so it is 0 when nobody was flagged as logged in.
        tempContentValues.put("user_lastLogin", 0);
        LogUtils.d(PAGETAG, "清空最后登录记录");
        return update("USER", tempContentValues, "user_lastLogin=1");
    }

    /**
     * 更新数据库中的数据
     *
     * @param tableName     表名
     * @param args          更新的内容
     * @param whereClause 更新的条件
     * @return 0 表示有问题
     * @throws SQLException
     */
    public int update(String tableName, ContentValues args, String whereClause) throws SQLException {
        // Works as an upsert. It first checks whether any row matches whereClause and inserts args
        // when none does, then always runs the update with the same clause. The result is the
        // number of rows the update changed, which after an insert counts the new row only if args
        // themselves satisfy whereClause.
        Cursor cursor;
        // 查询数据库中是否存在结果
        if (whereClause.contains("where")) {
            cursor = search("select * from " + tableName + " " + whereClause, null);
        } else {
            cursor = search("select * from " + tableName + " where " + whereClause, null);
        }
        // 如果查询的数据库中为空,那么先执行insert, 之后执行 update
        if (cursor == null || cursor.getCount() == 0) {
            LogUtils.d(PAGETAG, "insert(" + tableName + ", " + args + ");");
            db.insert(tableName, null, args);
        }
        cursor.close();

        // The clause is passed without arguments, so any values must already be written into
        // whereClause itself.
        return db.update(tableName, args, whereClause, null);
    }

    /**
     * 更新USER表中上次登录的人
     */
    public int updateLastUserTableUser(ContentValues userContentValues) throws SQLException {
        // Changes only rows already flagged as the last login and never inserts, so it returns 0
        // when no user is flagged.
        return db.update("USER", userContentValues, "user_lastLogin = 1", null);
    }


    /**
     * 查询数据库中的数据
     *
     * @param sql 执行的SQL语句
     * @return
     * @throws SQLException
     */
    public Cursor search(String sql, String[] selectionArgs) throws SQLException {
        // The caller owns the returned cursor and must close it. selectionArgs fill the ?
        // placeholders, and it may be null when the SQL has none.
        return db.rawQuery(sql, selectionArgs);
    }

    /**
     * 更新好友的资料，不存在时插入
     */
    public long updateOtherUserInfo(ContentValues values) throws SQLException {
        // 1. 先查询数据库中对应的这个用户
        String friendWhere = "friend_userSelfId = ? and friend_userId = ?";
        // values must carry both friend_userSelfId and friend_userId, since they form the lookup
        // key. getAsString turns a numeric friend_userId into its decimal text.
        String[] friendArgs = new String[]{values.getAsString("friend_userSelfId"),
                values.getAsString("friend_userId")};
        String friendSql = "select * from " + "FRIEND"
                + " where " + friendWhere;
        Cursor cursor = search(friendSql, friendArgs);
        long ret;
        // On insert the result is the new row id, or -1 on failure; on update it is the number of
        // rows changed. Callers therefore cannot treat the return as a single kind of value.
        if (cursor == null || cursor.getCount() == 0) {
            LogUtils.d(PAGETAG, "updateOtherUserInfo():insert(" + "FRIEND" + ", "
                    + values + ");");
            ret = db.insert("FRIEND", null, values);
        } else {
            LogUtils.d(PAGETAG, "updateOtherUserInfo():update( " + "FRIEND" + ", "
                    + values
                    + "WHERE friend_userSelfId="
                    + values.getAsString("friend_userSelfId")
                    + " and friend_userId = "
                    + values.getAsString("friend_userId")
                    + ");");
            // Every row matching the pair gets the same values, including the two key fields,
            // which are rewritten with the values they already hold.
            ret = db.update("FRIEND", values, friendWhere, friendArgs);
        }
        cursor.close();
        return ret;
    }


    /**
     * 更新登录用户的数据
     *
     * @param uri
     * @param initialValues
     * @return
     * @throws SQLException
     */
    public long updateLastLogin(String uri, ContentValues initialValues) throws SQLException {
        // 先登出上一次登录的用户
        ContentValues tempContentValues = new ContentValues();
        // Clearing every flagged row first means that if initialValues sets user_lastLogin to 1,
        // only the rows for this user end up flagged. Here uri is used as the table name.
        tempContentValues.put("user_lastLogin", 0);
        db.update(uri, tempContentValues, "user_lastLogin=1", null);

        // 查看数据库中是否存在已经有的Uid
        String[] userArgs = new String[]{initialValues.getAsString("user_userId")};
        String sql = "select * from " + uri
                + " where user_userId=?";
        Cursor cursor = search(sql, userArgs);
        long ret;
        if (cursor == null || cursor.getCount() == 0) {
            LogUtils.d(PAGETAG, "updateLastLogin():insert(" + uri + ", " + initialValues + ");");
            ret = db.insert(uri, null, initialValues);
        } else {
            LogUtils.d(PAGETAG, "updateLastLogin():update( " + uri + ", " + initialValues
                    + "WHERE user_userId="
                    + initialValues.getAsString("user_userId") + ");");
            // Returns the number of updated rows on this path and the new row id from the insert
            // path, the same mixed meaning as updateOtherUserInfo.
            ret = db.update(uri, initialValues, "user_userId=?", userArgs);
        }
        cursor.close();
        return ret;
    }


    /**
     * 通过friendId 判断数据库中是否已经存在该好友
     */
    public boolean isFriendIdExist(String friendId, String mySelfId) {
        // Only existence is checked, so any row for the pair counts, whatever its friend_isFriend
        // or friend_isBlacked value.
        String sql = " friend_userId = ? and friend_userSelfId = ? ";
        // The "" + prefix turns a null friendId into the text "null", which compares against the
        // numeric friend_userId column instead of being passed as a null argument.
        String[] args = new String[]{"" + friendId, mySelfId};
        Cursor cursor = db.query("FRIEND", null, sql, args, null, null, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    /**
     * 通过friendId判断这个人是否是我的好友
     */
    public boolean isFriend(String friendId, String mySelfId) {
        // Same pair lookup as isFriendIdExist, narrowed to rows whose friend_isFriend is 1. A row
        // that exists with friend_isFriend 0 or null therefore gives false.
        String sql = " friend_userId = ? and friend_userSelfId = ? and friend_isFriend = 1";
        String[] args = new String[]{friendId, mySelfId};
        Cursor cursor = db.query("FRIEND", null, sql, args, null, null, null);
        if (cursor.moveToFirst()) {
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }


    /**
     * 获取该好友的备注名
     */
    public String getFrienBeiZhu(String friendId, String mySelfId) {
        // Stays null when no row matches the pair, and also when the matching row's friend_BeiZhu
        // column is null.
        String result = null;
        String sql = " friend_userId = ? and friend_userSelfId = ? ";
        String[] args = new String[]{"" + friendId, mySelfId};
        // Only the friend_BeiZhu column is requested, so it sits at index 0 in the cursor.
        Cursor cursor = db.query("FRIEND", new String[]{"friend_BeiZhu"}, sql, args, null, null, null);
        // If several rows share the pair, the value comes from the first row the query returns.
        if (cursor != null && cursor.moveToFirst()) {
            result = cursor.getString(0);
        }
        cursor.close();
        return result;
    }
}
