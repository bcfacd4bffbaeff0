/*
 * Maps User objects to and from the SQLite table USER through the greenDAO AbstractDao base class.
 * Properties describes the 54 columns by ordinal (0 to 53), createTable and dropTable manage the
 * schema, the two bindValues methods write an entity into a prepared statement, and readKey and
 * the two readEntity methods rebuild keys and entities from a cursor row. Every part depends on
 * one shared column order: ordinal n is read from cursor column offset + n and bound as statement
 * parameter n + 1. Adding, removing or reordering a column therefore means changing Properties,
 * the CREATE TABLE text, both bindValues methods and both readEntity methods together. The key is
 * the nullable Long id stored in column _id, and it is copied back from the SQLite row id after an
 * insert.
 */
package com.evteza.lib_common.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER".
 */
public class UserDao extends AbstractDao<User, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name "USER" literally rather than
     * using this constant, so renaming the table means editing all three places.
     */
    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal that readEntity adds to the cursor offset and that
         * bindValues uses as parameter index minus one. The fourth argument, true, marks this as
         * the primary key. The column is "_id", not "ID", and it must match the first column in
         * createTable.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * String properties map to nullable TEXT columns. A null value is left unbound on insert
         * and is read back as null.
         */
        public final static Property FriendId = new Property(1, String.class, "friendId", false, "FRIEND_ID");
        public final static Property ShowName = new Property(2, String.class, "showName", false, "SHOW_NAME");
        public final static Property NickName = new Property(3, String.class, "nickName", false, "NICK_NAME");
        public final static Property SexName = new Property(4, String.class, "sexName", false, "SEX_NAME");
        /**
         * A primitive boolean property maps to an INTEGER NOT NULL column. It is always bound, as
         * 1 or 0, so an insert never leaves it empty.
         */
        public final static Property Register = new Property(5, boolean.class, "register", false, "REGISTER");
        public final static Property Name = new Property(6, String.class, "name", false, "NAME");
        public final static Property NamePingyin = new Property(7, String.class, "namePingyin", false, "NAME_PINGYIN");
        public final static Property Num = new Property(8, String.class, "num", false, "NUM");
        public final static Property HeadUrl = new Property(9, String.class, "headUrl", false, "HEAD_URL");
        public final static Property UserToken = new Property(10, String.class, "userToken", false, "USER_TOKEN");
        public final static Property SexCode = new Property(11, String.class, "sexCode", false, "SEX_CODE");
        public final static Property Phone = new Property(12, String.class, "phone", false, "PHONE");
        /**
         * This is ordinal 13, so bindValues binds it as parameter 14 and readEntity reads it at
         * offset + 13.
         */
        public final static Property PhoneChecked = new Property(13, boolean.class, "phoneChecked", false, "PHONE_CHECKED");
        public final static Property EmailChecked = new Property(14, boolean.class, "emailChecked", false, "EMAIL_CHECKED");
        public final static Property Email = new Property(15, String.class, "email", false, "EMAIL");
        public final static Property Activated = new Property(16, boolean.class, "activated", false, "ACTIVATED");
        public final static Property MyFriend = new Property(17, boolean.class, "myFriend", false, "MY_FRIEND");
        public final static Property SysFlag = new Property(18, boolean.class, "sysFlag", false, "SYS_FLAG");
        public final static Property Dealed = new Property(19, boolean.class, "dealed", false, "DEALED");
        public final static Property RequestDt = new Property(20, String.class, "requestDt", false, "REQUEST_DT");
        public final static Property Area = new Property(21, String.class, "area", false, "AREA");
        public final static Property ProvinceCode = new Property(22, String.class, "provinceCode", false, "PROVINCE_CODE");
        public final static Property ProvinceName = new Property(23, String.class, "provinceName", false, "PROVINCE_NAME");
        public final static Property CityCode = new Property(24, String.class, "cityCode", false, "CITY_CODE");
        public final static Property CityName = new Property(25, String.class, "cityName", false, "CITY_NAME");
        public final static Property DistrictCode = new Property(26, String.class, "districtCode", false, "DISTRICT_CODE");
        public final static Property DistrictName = new Property(27, String.class, "districtName", false, "DISTRICT_NAME");
        public final static Property DetailAddress = new Property(28, String.class, "detailAddress", false, "DETAIL_ADDRESS");
        public final static Property Address = new Property(29, String.class, "address", false, "ADDRESS");
        public final static Property QrcodeUrl = new Property(30, String.class, "qrcodeUrl", false, "QRCODE_URL");
        public final static Property SignStr = new Property(31, String.class, "signStr", false, "SIGN_STR");
        public final static Property PostAddress = new Property(32, String.class, "postAddress", false, "POST_ADDRESS");
        public final static Property HasQuestion = new Property(33, boolean.class, "hasQuestion", false, "HAS_QUESTION");
        public final static Property Score = new Property(34, String.class, "score", false, "SCORE");
        public final static Property Points = new Property(35, String.class, "points", false, "POINTS");
        public final static Property Coins = new Property(36, String.class, "coins", false, "COINS");
        public final static Property IsCheck = new Property(37, boolean.class, "isCheck", false, "IS_CHECK");
        public final static Property IsEnable = new Property(38, boolean.class, "isEnable", false, "IS_ENABLE");
        public final static Property Pwd = new Property(39, String.class, "pwd", false, "PWD");
        public final static Property IsRememberPwd = new Property(40, boolean.class, "isRememberPwd", false, "IS_REMEMBER_PWD");
        public final static Property AutoLogin = new Property(41, boolean.class, "autoLogin", false, "AUTO_LOGIN");
        /**
         * LoginTime is the only primitive long property. Its column is INTEGER NOT NULL, so it is
         * bound and read without any null check, and it has no null state.
         */
        public final static Property LoginTime = new Property(42, long.class, "loginTime", false, "LOGIN_TIME");
        public final static Property LoginName = new Property(43, String.class, "loginName", false, "LOGIN_NAME");
        public final static Property IsTop = new Property(44, boolean.class, "isTop", false, "IS_TOP");
        public final static Property ShowClass = new Property(45, boolean.class, "showClass", false, "SHOW_CLASS");
        public final static Property MaritalStatusCode = new Property(46, String.class, "maritalStatusCode", false, "MARITAL_STATUS_CODE");
        public final static Property MaritalStatusName = new Property(47, String.class, "maritalStatusName", false, "MARITAL_STATUS_NAME");
        public final static Property Birthday = new Property(48, String.class, "birthday", false, "BIRTHDAY");
        public final static Property OccupationCode = new Property(49, String.class, "occupationCode", false, "OCCUPATION_CODE");
        public final static Property OccupationName = new Property(50, String.class, "occupationName", false, "OCCUPATION_NAME");
        public final static Property RecommendAccount = new Property(51, String.class, "recommendAccount", false, "RECOMMEND_ACCOUNT");
        public final static Property Content = new Property(52, String.class, "content", false, "CONTENT");
        /**
         * Allow is the last ordinal, 53. A new property would take ordinal 54, parameter 55 and
         * cursor offset + 54, and it would also need a column appended at the same place in
         * createTable.
         */
        public final static Property Allow = new Property(53, boolean.class, "allow", false, "ALLOW");
    }

    /**
     * Passes only the DaoConfig to the base class, so no DaoSession is handed over.
     */
    public UserDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes both the config and the owning DaoSession to the base class.
     */
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, calling createTable on a database that already has the table
        // does nothing. When it is false, SQLite reports an error because the table already
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The column order here must match the Properties ordinals shown in the trailing comments,
        // because reads and binds address columns by position. "_id" INTEGER PRIMARY KEY makes the
        // id an alias of the SQLite row id, so a row inserted with a NULL id gets the next row id.
        // Boolean and long columns are NOT NULL with no DEFAULT, which works only because
        // bindValues binds them on every insert.
        db.execSQL("CREATE TABLE " + constraint + "\"USER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FRIEND_ID\" TEXT," + // 1: friendId
                "\"SHOW_NAME\" TEXT," + // 2: showName
                "\"NICK_NAME\" TEXT," + // 3: nickName
                "\"SEX_NAME\" TEXT," + // 4: sexName
                "\"REGISTER\" INTEGER NOT NULL ," + // 5: register
                "\"NAME\" TEXT," + // 6: name
                "\"NAME_PINGYIN\" TEXT," + // 7: namePingyin
                "\"NUM\" TEXT," + // 8: num
                "\"HEAD_URL\" TEXT," + // 9: headUrl
                "\"USER_TOKEN\" TEXT," + // 10: userToken
                "\"SEX_CODE\" TEXT," + // 11: sexCode
                "\"PHONE\" TEXT," + // 12: phone
                "\"PHONE_CHECKED\" INTEGER NOT NULL ," + // 13: phoneChecked
                "\"EMAIL_CHECKED\" INTEGER NOT NULL ," + // 14: emailChecked
                "\"EMAIL\" TEXT," + // 15: email
                "\"ACTIVATED\" INTEGER NOT NULL ," + // 16: activated
                "\"MY_FRIEND\" INTEGER NOT NULL ," + // 17: myFriend
                "\"SYS_FLAG\" INTEGER NOT NULL ," + // 18: sysFlag
                "\"DEALED\" INTEGER NOT NULL ," + // 19: dealed
                "\"REQUEST_DT\" TEXT," + // 20: requestDt
                "\"AREA\" TEXT," + // 21: area
                "\"PROVINCE_CODE\" TEXT," + // 22: provinceCode
                "\"PROVINCE_NAME\" TEXT," + // 23: provinceName
                "\"CITY_CODE\" TEXT," + // 24: cityCode
                "\"CITY_NAME\" TEXT," + // 25: cityName
                "\"DISTRICT_CODE\" TEXT," + // 26: districtCode
                "\"DISTRICT_NAME\" TEXT," + // 27: districtName
                "\"DETAIL_ADDRESS\" TEXT," + // 28: detailAddress
                "\"ADDRESS\" TEXT," + // 29: address
                "\"QRCODE_URL\" TEXT," + // 30: qrcodeUrl
                "\"SIGN_STR\" TEXT," + // 31: signStr
                "\"POST_ADDRESS\" TEXT," + // 32: postAddress
                "\"HAS_QUESTION\" INTEGER NOT NULL ," + // 33: hasQuestion
                "\"SCORE\" TEXT," + // 34: score
                "\"POINTS\" TEXT," + // 35: points
                "\"COINS\" TEXT," + // 36: coins
                "\"IS_CHECK\" INTEGER NOT NULL ," + // 37: isCheck
                "\"IS_ENABLE\" INTEGER NOT NULL ," + // 38: isEnable
                "\"PWD\" TEXT," + // 39: pwd
                "\"IS_REMEMBER_PWD\" INTEGER NOT NULL ," + // 40: isRememberPwd
                "\"AUTO_LOGIN\" INTEGER NOT NULL ," + // 41: autoLogin
                "\"LOGIN_TIME\" INTEGER NOT NULL ," + // 42: loginTime
                "\"LOGIN_NAME\" TEXT," + // 43: loginName
                "\"IS_TOP\" INTEGER NOT NULL ," + // 44: isTop
                "\"SHOW_CLASS\" INTEGER NOT NULL ," + // 45: showClass
                "\"MARITAL_STATUS_CODE\" TEXT," + // 46: maritalStatusCode
                "\"MARITAL_STATUS_NAME\" TEXT," + // 47: maritalStatusName
                "\"BIRTHDAY\" TEXT," + // 48: birthday
                "\"OCCUPATION_CODE\" TEXT," + // 49: occupationCode
                "\"OCCUPATION_NAME\" TEXT," + // 50: occupationName
                "\"RECOMMEND_ACCOUNT\" TEXT," + // 51: recommendAccount
                "\"CONTENT\" TEXT," + // 52: content
                "\"ALLOW\" INTEGER NOT NULL );"); // 53: allow
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping a table that is absent succeeds quietly. When it is
        // false, SQLite raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER\"";
        db.execSQL(sql);
    }

    /**
     * Fills greenDAO's DatabaseStatement abstraction with one entity's values. Its body matches
     * the SQLiteStatement overload below line for line, so any change to a column must be made in
     * both.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, User entity) {
        // Nullable fields are skipped rather than bound to null, so they rely on this reset to
        // become NULL. If a statement object is reused for the next entity without clearing, a
        // field that is null on that entity would keep the earlier entity's value.
        stmt.clearBindings();

        // A null id is left unbound and inserted as NULL, so SQLite assigns the row id.
        // updateKeyAfterInsert then writes that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        // Statement parameters are 1-based while ordinals start at 0. friendId, ordinal 1, is
        // therefore parameter 2, and each later field follows the same rule.
        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(2, friendId);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(3, showName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String sexName = entity.getSexName();
        if (sexName != null) {
            stmt.bindString(5, sexName);
        }
        // The boolean is stored as a long, with true as 1L and false as 0L. readEntity turns any
        // nonzero value back into true.
        stmt.bindLong(6, entity.getRegister() ? 1L : 0L);

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String namePingyin = entity.getNamePingyin();
        if (namePingyin != null) {
            stmt.bindString(8, namePingyin);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(9, num);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(10, headUrl);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(11, userToken);
        }

        String sexCode = entity.getSexCode();
        if (sexCode != null) {
            stmt.bindString(12, sexCode);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }
        // phoneChecked and emailChecked sit next to each other at ordinals 13 and 14, so they are
        // parameters 14 and 15. Both are always bound.
        stmt.bindLong(14, entity.getPhoneChecked() ? 1L : 0L);
        stmt.bindLong(15, entity.getEmailChecked() ? 1L : 0L);

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }
        // Four adjacent boolean columns, ordinals 16 to 19, are bound as parameters 17 to 20, each
        // as 1 or 0.
        stmt.bindLong(17, entity.getActivated() ? 1L : 0L);
        stmt.bindLong(18, entity.getMyFriend() ? 1L : 0L);
        stmt.bindLong(19, entity.getSysFlag() ? 1L : 0L);
        stmt.bindLong(20, entity.getDealed() ? 1L : 0L);

        String requestDt = entity.getRequestDt();
        if (requestDt != null) {
            stmt.bindString(21, requestDt);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(22, area);
        }

        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(23, provinceCode);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(24, provinceName);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(25, cityCode);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(26, cityName);
        }

        String districtCode = entity.getDistrictCode();
        if (districtCode != null) {
            stmt.bindString(27, districtCode);
        }

        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(28, districtName);
        }

        String detailAddress = entity.getDetailAddress();
        if (detailAddress != null) {
            stmt.bindString(29, detailAddress);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(30, address);
        }

        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(31, qrcodeUrl);
        }

        String signStr = entity.getSignStr();
        if (signStr != null) {
            stmt.bindString(32, signStr);
        }

        String postAddress = entity.getPostAddress();
        if (postAddress != null) {
            stmt.bindString(33, postAddress);
        }
        // hasQuestion is ordinal 33 between the string columns postAddress and score, so it is
        // bound as parameter 34.
        stmt.bindLong(34, entity.getHasQuestion() ? 1L : 0L);

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(35, score);
        }

        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(36, points);
        }

        String coins = entity.getCoins();
        if (coins != null) {
            stmt.bindString(37, coins);
        }
        stmt.bindLong(38, entity.getIsCheck() ? 1L : 0L);
        stmt.bindLong(39, entity.getIsEnable() ? 1L : 0L);

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(40, pwd);
        }
        stmt.bindLong(41, entity.getIsRememberPwd() ? 1L : 0L);
        stmt.bindLong(42, entity.getAutoLogin() ? 1L : 0L);
        // The primitive long is bound directly as parameter 43. A value of 0 is stored as 0, not
        // as NULL.
        stmt.bindLong(43, entity.getLoginTime());

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(44, loginName);
        }
        stmt.bindLong(45, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(46, entity.getShowClass() ? 1L : 0L);

        String maritalStatusCode = entity.getMaritalStatusCode();
        if (maritalStatusCode != null) {
            stmt.bindString(47, maritalStatusCode);
        }

        String maritalStatusName = entity.getMaritalStatusName();
        if (maritalStatusName != null) {
            stmt.bindString(48, maritalStatusName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(49, birthday);
        }

        String occupationCode = entity.getOccupationCode();
        if (occupationCode != null) {
            stmt.bindString(50, occupationCode);
        }

        String occupationName = entity.getOccupationName();
        if (occupationName != null) {
            stmt.bindString(51, occupationName);
        }

        String recommendAccount = entity.getRecommendAccount();
        if (recommendAccount != null) {
            stmt.bindString(52, recommendAccount);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(53, content);
        }
        // Parameter 54 is the final one and matches the 54 columns listed in createTable. A
        // statement with more placeholders would leave the extra ones NULL after clearBindings.
        stmt.bindLong(54, entity.getAllow() ? 1L : 0L);
    }

    /**
     * Does the same binding as the DatabaseStatement overload, but on a raw Android
     * SQLiteStatement. Indices and null handling must stay identical between the two.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing comes first for the same reason as in the other overload: skipped null fields
        // must not inherit values from the previous entity bound to this statement.
        stmt.clearBindings();

        // As in the other overload, leaving a null id unbound lets SQLite choose the row id on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String friendId = entity.getFriendId();
        if (friendId != null) {
            stmt.bindString(2, friendId);
        }

        String showName = entity.getShowName();
        if (showName != null) {
            stmt.bindString(3, showName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(4, nickName);
        }

        String sexName = entity.getSexName();
        if (sexName != null) {
            stmt.bindString(5, sexName);
        }
        stmt.bindLong(6, entity.getRegister() ? 1L : 0L);

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(7, name);
        }

        String namePingyin = entity.getNamePingyin();
        if (namePingyin != null) {
            stmt.bindString(8, namePingyin);
        }

        String num = entity.getNum();
        if (num != null) {
            stmt.bindString(9, num);
        }

        String headUrl = entity.getHeadUrl();
        if (headUrl != null) {
            stmt.bindString(10, headUrl);
        }

        String userToken = entity.getUserToken();
        if (userToken != null) {
            stmt.bindString(11, userToken);
        }

        String sexCode = entity.getSexCode();
        if (sexCode != null) {
            stmt.bindString(12, sexCode);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(13, phone);
        }
        stmt.bindLong(14, entity.getPhoneChecked() ? 1L : 0L);
        // emailChecked is ordinal 14, so it is parameter 15 here as well.
        stmt.bindLong(15, entity.getEmailChecked() ? 1L : 0L);

        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(16, email);
        }
        stmt.bindLong(17, entity.getActivated() ? 1L : 0L);
        stmt.bindLong(18, entity.getMyFriend() ? 1L : 0L);
        stmt.bindLong(19, entity.getSysFlag() ? 1L : 0L);
        stmt.bindLong(20, entity.getDealed() ? 1L : 0L);

        String requestDt = entity.getRequestDt();
        if (requestDt != null) {
            stmt.bindString(21, requestDt);
        }

        String area = entity.getArea();
        if (area != null) {
            stmt.bindString(22, area);
        }

        String provinceCode = entity.getProvinceCode();
        if (provinceCode != null) {
            stmt.bindString(23, provinceCode);
        }

        String provinceName = entity.getProvinceName();
        if (provinceName != null) {
            stmt.bindString(24, provinceName);
        }

        String cityCode = entity.getCityCode();
        if (cityCode != null) {
            stmt.bindString(25, cityCode);
        }

        String cityName = entity.getCityName();
        if (cityName != null) {
            stmt.bindString(26, cityName);
        }

        String districtCode = entity.getDistrictCode();
        if (districtCode != null) {
            stmt.bindString(27, districtCode);
        }

        String districtName = entity.getDistrictName();
        if (districtName != null) {
            stmt.bindString(28, districtName);
        }

        String detailAddress = entity.getDetailAddress();
        if (detailAddress != null) {
            stmt.bindString(29, detailAddress);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(30, address);
        }

        String qrcodeUrl = entity.getQrcodeUrl();
        if (qrcodeUrl != null) {
            stmt.bindString(31, qrcodeUrl);
        }

        String signStr = entity.getSignStr();
        if (signStr != null) {
            stmt.bindString(32, signStr);
        }

        String postAddress = entity.getPostAddress();
        if (postAddress != null) {
            stmt.bindString(33, postAddress);
        }
        stmt.bindLong(34, entity.getHasQuestion() ? 1L : 0L);

        String score = entity.getScore();
        if (score != null) {
            stmt.bindString(35, score);
        }

        String points = entity.getPoints();
        if (points != null) {
            stmt.bindString(36, points);
        }

        String coins = entity.getCoins();
        if (coins != null) {
            stmt.bindString(37, coins);
        }
        stmt.bindLong(38, entity.getIsCheck() ? 1L : 0L);
        stmt.bindLong(39, entity.getIsEnable() ? 1L : 0L);

        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(40, pwd);
        }
        stmt.bindLong(41, entity.getIsRememberPwd() ? 1L : 0L);
        stmt.bindLong(42, entity.getAutoLogin() ? 1L : 0L);
        // loginTime, ordinal 42, is bound without a null check because it cannot be null.
        stmt.bindLong(43, entity.getLoginTime());

        String loginName = entity.getLoginName();
        if (loginName != null) {
            stmt.bindString(44, loginName);
        }
        stmt.bindLong(45, entity.getIsTop() ? 1L : 0L);
        stmt.bindLong(46, entity.getShowClass() ? 1L : 0L);

        String maritalStatusCode = entity.getMaritalStatusCode();
        if (maritalStatusCode != null) {
            stmt.bindString(47, maritalStatusCode);
        }

        String maritalStatusName = entity.getMaritalStatusName();
        if (maritalStatusName != null) {
            stmt.bindString(48, maritalStatusName);
        }

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(49, birthday);
        }

        String occupationCode = entity.getOccupationCode();
        if (occupationCode != null) {
            stmt.bindString(50, occupationCode);
        }

        String occupationName = entity.getOccupationName();
        if (occupationName != null) {
            stmt.bindString(51, occupationName);
        }

        String recommendAccount = entity.getRecommendAccount();
        if (recommendAccount != null) {
            stmt.bindString(52, recommendAccount);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(53, content);
        }
        // allow, ordinal 53, closes the parameter list at index 54, the same as in the
        // DatabaseStatement overload.
        stmt.bindLong(54, entity.getAllow() ? 1L : 0L);
    }

    /**
     * Reads only the key column, which is the first column of this entity's block in the row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns start. It is 0 when the row
        // comes only from USER, and larger when other columns come before them. The isNull check
        // returns null for a NULL _id instead of the 0 that getLong would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // Builds a new User by passing every column to the constructor by position, in ordinal
        // order. Each argument's position must line up with the ordinal it reads, so reordering
        // columns breaks this call silently when neighbouring types match, for example two
        // Strings.
        User entity = new User( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // friendId
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // showName
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nickName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sexName
                cursor.getShort(offset + 5) != 0, // register
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // name
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // namePingyin
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // num
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // headUrl
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // userToken
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // sexCode
                cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // phone
                cursor.getShort(offset + 13) != 0, // phoneChecked
                cursor.getShort(offset + 14) != 0, // emailChecked
                cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // email
                cursor.getShort(offset + 16) != 0, // activated
                cursor.getShort(offset + 17) != 0, // myFriend
                cursor.getShort(offset + 18) != 0, // sysFlag
                cursor.getShort(offset + 19) != 0, // dealed
                cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // requestDt
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // area
                cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // provinceCode
                cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // provinceName
                cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // cityCode
                cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // cityName
                cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // districtCode
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // districtName
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // detailAddress
                cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // address
                cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // qrcodeUrl
                cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // signStr
                cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // postAddress
                cursor.getShort(offset + 33) != 0, // hasQuestion
                cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34), // score
                cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // points
                cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36), // coins
                cursor.getShort(offset + 37) != 0, // isCheck
                cursor.getShort(offset + 38) != 0, // isEnable
                cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39), // pwd
                cursor.getShort(offset + 40) != 0, // isRememberPwd
                cursor.getShort(offset + 41) != 0, // autoLogin
                cursor.getLong(offset + 42), // loginTime
                cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // loginName
                cursor.getShort(offset + 44) != 0, // isTop
                cursor.getShort(offset + 45) != 0, // showClass
                cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // maritalStatusCode
                cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // maritalStatusName
                cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48), // birthday
                cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // occupationCode
                cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50), // occupationName
                cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // recommendAccount
                cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52), // content
                cursor.getShort(offset + 53) != 0 // allow
        );
        // The returned entity holds the values of the row only. Attaching it to any session cache
        // is left to the calling base-class code.
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites every field of an existing User from the row, using the same offsets as the
        // constructor-based readEntity. Fields whose columns are NULL are set to null rather than
        // left unchanged.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFriendId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setShowName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSexName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // Any nonzero stored value becomes true. For example, 1 yields true and 0 yields false, as
        // bindValues stored them.
        entity.setRegister(cursor.getShort(offset + 5) != 0);
        entity.setName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setNamePingyin(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setNum(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setHeadUrl(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setUserToken(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSexCode(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPhone(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPhoneChecked(cursor.getShort(offset + 13) != 0);
        entity.setEmailChecked(cursor.getShort(offset + 14) != 0);
        entity.setEmail(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setActivated(cursor.getShort(offset + 16) != 0);
        entity.setMyFriend(cursor.getShort(offset + 17) != 0);
        entity.setSysFlag(cursor.getShort(offset + 18) != 0);
        entity.setDealed(cursor.getShort(offset + 19) != 0);
        entity.setRequestDt(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setArea(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setProvinceCode(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setProvinceName(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setCityCode(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setCityName(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setDistrictCode(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setDistrictName(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setDetailAddress(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setAddress(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        entity.setQrcodeUrl(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setSignStr(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setPostAddress(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setHasQuestion(cursor.getShort(offset + 33) != 0);
        entity.setScore(cursor.isNull(offset + 34) ? null : cursor.getString(offset + 34));
        entity.setPoints(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setCoins(cursor.isNull(offset + 36) ? null : cursor.getString(offset + 36));
        entity.setIsCheck(cursor.getShort(offset + 37) != 0);
        entity.setIsEnable(cursor.getShort(offset + 38) != 0);
        entity.setPwd(cursor.isNull(offset + 39) ? null : cursor.getString(offset + 39));
        entity.setIsRememberPwd(cursor.getShort(offset + 40) != 0);
        entity.setAutoLogin(cursor.getShort(offset + 41) != 0);
        // Read without a null guard because the LOGIN_TIME column is NOT NULL.
        entity.setLoginTime(cursor.getLong(offset + 42));
        entity.setLoginName(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setIsTop(cursor.getShort(offset + 44) != 0);
        entity.setShowClass(cursor.getShort(offset + 45) != 0);
        entity.setMaritalStatusCode(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setMaritalStatusName(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setBirthday(cursor.isNull(offset + 48) ? null : cursor.getString(offset + 48));
        entity.setOccupationCode(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setOccupationName(cursor.isNull(offset + 50) ? null : cursor.getString(offset + 50));
        entity.setRecommendAccount(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setContent(cursor.isNull(offset + 52) ? null : cursor.getString(offset + 52));
        // The final column, offset + 53. It must stay in step with Properties.Allow and parameter
        // 54 in bindValues.
        entity.setAllow(cursor.getShort(offset + 53) != 0);
     }
    
    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(User entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row. For example, inserting an entity
        // with a null id into an empty table gives rowId 1, and the entity's id becomes 1. Storing
        // it here lets later key-based calls on the same object find the row.
        entity.setId(rowId);
        // Returns the same value boxed as the Long key, which becomes the key the base class uses
        // for this entity.
        return rowId;
    }
    
    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(User entity) {
        // Returns null both for a null entity and for an entity that has no id yet, so callers
        // cannot tell those two cases apart from the result.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override    
    public boolean hasKey(User entity) {
        // True once an id has been assigned, either by the caller or by updateKeyAfterInsert after
        // an insert. The entity is dereferenced directly, so it must not be null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // Always returns true. This tells the AbstractDao base class that User entities may be
        // changed and written back.
        return true;
    }
    
}
