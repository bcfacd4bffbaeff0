/*
 * Holds one user's profile, sign-in data and list state in a single mutable object. greenDAO
 * stores every field except those marked @Transient. The Parcel form in writeToParcel and
 * User(Parcel) carries the stored fields plus showCheck, add and the photo list, but never the
 * callbacks. Observable is implemented by hand: the callback list is created on the first add, and
 * of all the setters only setName announces a change. Several booleans have two accessor pairs
 * over one field, so either name reads and writes the same value.
 */
package com.evteza.lib_common.model;

import android.databinding.Bindable;
import android.databinding.Observable;
import android.os.Parcel;
import android.os.Parcelable;

import com.evteza.lib_common.BR;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

import java.util.ArrayList;
import java.util.List;

/**
 * A user: the signed-in account, a friend, a contact or a search result. Stored by greenDAO
 * (UserDao, table "USER"), read from the backend's JSON, passed in bundles, and observed by
 * bindings (a change of name is announced as BR.name).
 */
@Entity
public class User implements Parcelable, Observable {
    /**
     * UserManager matches history entries by this id and keeps friends as its decimal string, so
     * id 42 becomes "42". A User whose id is null is never matched to another entry by id.
     */
    @Id
    private Long id;
    private String friendId;
    private String showName;
    private String nickName;
    private String sexName;
    private boolean register;
    private String name;
    private String namePingyin;
    private String num;
    private String headUrl;
    /**
     * UserManager.updateCurrentUser keeps the current token when a fresh copy of the same account
     * arrives with none. A copy that carries its own token replaces the old one.
     */
    private String userToken;
    private String sexCode;
    private String phone;
    private boolean phoneChecked;
    private boolean emailChecked;
    private String email;
    private boolean activated;
    /**
     * A stored flag only. UserManager.isMyFriend answers from its own friend set and never reads
     * this field.
     */
    private boolean myFriend;
    private boolean sysFlag;
    private boolean dealed;
    private String requestDt;
    private String area;
    private String provinceCode;
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String districtCode;
    private String districtName;
    private String detailAddress;
    private String address;
    private String qrcodeUrl;
    private String signStr;
    private String postAddress;
    private boolean hasQuestion;
    private String score;
    private String points;
    private String coins;
    /**
     * Reached through two accessor pairs, getIsCheck/setIsCheck and isCheck/setCheck, so after
     * setCheck(true) a call to getIsCheck() returns true.
     */
    private boolean isCheck;
    // a pick list's check box can be changed unless a screen locks it (e.g. already a member)
    private boolean isEnable = true;
    /**
     * UserManager.updateCurrentUser copies pwd, together with loginName, isRememberPwd and
     * autoLogin, from the current user onto a fresh copy of the same account, so a refresh from
     * the server does not drop them.
     */
    private String pwd;
    private boolean isRememberPwd;
    private boolean autoLogin;
    /**
     * Milliseconds since the epoch, set by UserManager.addLoginUser. getLoginUsers sorts on it in
     * descending order, so an entry stamped 2000 comes before one stamped 1000, and a user never
     * stamped keeps 0 and sorts last.
     */
    private long loginTime;
    private String loginName;
    private boolean isTop;
    private boolean showClass;
    private String maritalStatusCode;
    private String maritalStatusName;
    private String birthday;
    private String occupationCode;
    private String occupationName;
    private String recommendAccount;
    private String content;
    private boolean allow;

    /**
     * Screen state that is not stored: chosen in a multi-select list, the check box shown, added
     * as friend, and the photos of the profile.
     */
    @Transient
    private boolean showCheck;
    /**
     * Like showCheck, this is kept out of the table but written to and read from the Parcel, so it
     * survives being passed in a bundle.
     */
    @Transient
    private boolean add;
    /**
     * Only the Parcel form carries the photos, so a User loaded from the database has list null
     * until it is set.
     */
    @Transient
    private List<Photo> list;

    @Transient
    private transient List<OnPropertyChangedCallback> callbacks;

    /**
     * Leaves isEnable true and every other field at its Java default.
     */
    public User() {
    }

    public User(Long id, String friendId, String showName, String nickName, String sexName, boolean register, String name, String namePingyin, String num, String headUrl, String userToken, String sexCode, String phone, boolean phoneChecked, boolean emailChecked, String email, boolean activated, boolean myFriend, boolean sysFlag, boolean dealed, String requestDt, String area, String provinceCode, String provinceName, String cityCode, String cityName, String districtCode, String districtName, String detailAddress, String address, String qrcodeUrl, String signStr, String postAddress, boolean hasQuestion, String score, String points, String coins, boolean isCheck, boolean isEnable, String pwd, boolean isRememberPwd, boolean autoLogin, long loginTime, String loginName, boolean isTop, boolean showClass, String maritalStatusCode, String maritalStatusName, String birthday, String occupationCode, String occupationName, String recommendAccount, String content, boolean allow) {
        this.id = id;
        this.friendId = friendId;
        this.showName = showName;
        this.nickName = nickName;
        this.sexName = sexName;
        this.register = register;
        this.name = name;
        this.namePingyin = namePingyin;
        this.num = num;
        this.headUrl = headUrl;
        this.userToken = userToken;
        this.sexCode = sexCode;
        this.phone = phone;
        this.phoneChecked = phoneChecked;
        this.emailChecked = emailChecked;
        this.email = email;
        this.activated = activated;
        this.myFriend = myFriend;
        this.sysFlag = sysFlag;
        this.dealed = dealed;
        this.requestDt = requestDt;
        this.area = area;
        this.provinceCode = provinceCode;
        this.provinceName = provinceName;
        this.cityCode = cityCode;
        this.cityName = cityName;
        this.districtCode = districtCode;
        this.districtName = districtName;
        this.detailAddress = detailAddress;
        this.address = address;
        this.qrcodeUrl = qrcodeUrl;
        this.signStr = signStr;
        this.postAddress = postAddress;
        this.hasQuestion = hasQuestion;
        this.score = score;
        this.points = points;
        this.coins = coins;
        this.isCheck = isCheck;
        this.isEnable = isEnable;
        this.pwd = pwd;
        this.isRememberPwd = isRememberPwd;
        this.autoLogin = autoLogin;
        this.loginTime = loginTime;
        this.loginName = loginName;
        this.isTop = isTop;
        this.showClass = showClass;
        this.maritalStatusCode = maritalStatusCode;
        this.maritalStatusName = maritalStatusName;
        this.birthday = birthday;
        this.occupationCode = occupationCode;
        this.occupationName = occupationName;
        this.recommendAccount = recommendAccount;
        this.content = content;
        this.allow = allow;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id changes which history entry and which friend UserManager matches this object
     * to.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getFriendId() {
        return friendId;
    }

    public void setFriendId(String friendId) {
        this.friendId = friendId;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSexName() {
        return sexName;
    }

    public void setSexName(String sexName) {
        this.sexName = sexName;
    }

    public boolean getRegister() {
        return register;
    }

    public void setRegister(boolean register) {
        this.register = register;
    }

    @Bindable
    public String getName() {
        return name;
    }

    /**
     * Notifies even when the new name equals the old one, and the callbacks run on the caller's
     * thread.
     */
    public void setName(String name) {
        this.name = name;
        notifyPropertyChanged(BR.name);
    }

    public String getNamePingyin() {
        return namePingyin;
    }

    public void setNamePingyin(String namePingyin) {
        this.namePingyin = namePingyin;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String sexCode) {
        this.sexCode = sexCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public boolean getPhoneChecked() {
        return phoneChecked;
    }

    public void setPhoneChecked(boolean phoneChecked) {
        this.phoneChecked = phoneChecked;
    }

    public boolean getEmailChecked() {
        return emailChecked;
    }

    public void setEmailChecked(boolean emailChecked) {
        this.emailChecked = emailChecked;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean getMyFriend() {
        return myFriend;
    }

    public void setMyFriend(boolean myFriend) {
        this.myFriend = myFriend;
    }

    public boolean getSysFlag() {
        return sysFlag;
    }

    public void setSysFlag(boolean sysFlag) {
        this.sysFlag = sysFlag;
    }

    public boolean getDealed() {
        return dealed;
    }

    public void setDealed(boolean dealed) {
        this.dealed = dealed;
    }

    public String getRequestDt() {
        return requestDt;
    }

    public void setRequestDt(String requestDt) {
        this.requestDt = requestDt;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getSignStr() {
        return signStr;
    }

    public void setSignStr(String signStr) {
        this.signStr = signStr;
    }

    public String getPostAddress() {
        return postAddress;
    }

    public void setPostAddress(String postAddress) {
        this.postAddress = postAddress;
    }

    public boolean getHasQuestion() {
        return hasQuestion;
    }

    public void setHasQuestion(boolean hasQuestion) {
        this.hasQuestion = hasQuestion;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    /**
     * Reads the same field as isCheck(), so the two pairs stay in step because they share one
     * field.
     */
    public boolean getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * Reads the same field as isEnable(); setEnable and setIsEnable both write that field.
     */
    public boolean getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    /**
     * Reads the same field as isRememberPwd(); UserManager uses the isRememberPwd/setRememberPwd
     * pair.
     */
    public boolean getIsRememberPwd() {
        return isRememberPwd;
    }

    public void setIsRememberPwd(boolean isRememberPwd) {
        this.isRememberPwd = isRememberPwd;
    }

    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    public long getLoginTime() {
        return loginTime;
    }

    /**
     * addLoginUser stamps the current time here. updateCurrentUser copies the history entry's time
     * onto the new object, so the entry keeps its place in getLoginUsers.
     */
    public void setLoginTime(long loginTime) {
        this.loginTime = loginTime;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public boolean getIsTop() {
        return isTop;
    }

    public void setIsTop(boolean isTop) {
        this.isTop = isTop;
    }

    public boolean getShowClass() {
        return showClass;
    }

    public void setShowClass(boolean showClass) {
        this.showClass = showClass;
    }

    public String getMaritalStatusCode() {
        return maritalStatusCode;
    }

    public void setMaritalStatusCode(String maritalStatusCode) {
        this.maritalStatusCode = maritalStatusCode;
    }

    public String getMaritalStatusName() {
        return maritalStatusName;
    }

    public void setMaritalStatusName(String maritalStatusName) {
        this.maritalStatusName = maritalStatusName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public void setOccupationCode(String occupationCode) {
        this.occupationCode = occupationCode;
    }

    public String getOccupationName() {
        return occupationName;
    }

    public void setOccupationName(String occupationName) {
        this.occupationName = occupationName;
    }

    public String getRecommendAccount() {
        return recommendAccount;
    }

    public void setRecommendAccount(String recommendAccount) {
        this.recommendAccount = recommendAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getAllow() {
        return allow;
    }

    public void setAllow(boolean allow) {
        this.allow = allow;
    }

    /**
     * isSysFlag, isDealed, isAllow, isEmailChecked, isPhoneChecked and isHasQuestion read the same
     * fields as their get-prefixed twins and have no setters of their own.
     */
    public boolean isSysFlag() {
        return sysFlag;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    public boolean isDealed() {
        return dealed;
    }

    public boolean isAllow() {
        return allow;
    }

    public boolean isEmailChecked() {
        return emailChecked;
    }

    public boolean isPhoneChecked() {
        return phoneChecked;
    }

    public boolean isRememberPwd() {
        return isRememberPwd;
    }

    public void setRememberPwd(boolean rememberPwd) {
        this.isRememberPwd = rememberPwd;
    }

    public boolean isHasQuestion() {
        return hasQuestion;
    }

    public boolean isShowCheck() {
        return showCheck;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public List<Photo> getList() {
        return list;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show here.
     */
    public void setList(List<Photo> list) {
        this.list = list;
    }

    /**
     * Ignores a callback already present, as judged by equals. Adding the same callback twice
     * still gives one call per change.
     */
    @Override
    public synchronized void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks == null) {
            callbacks = new ArrayList<>();
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    /**
     * Does nothing when no callback was ever added or when this one is absent.
     */
    @Override
    public synchronized void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        if (callbacks != null) {
            callbacks.remove(callback);
        }
    }

    /**
     * Copies the list under the lock and calls the copies outside it. A callback may then remove
     * itself or add another without a ConcurrentModificationException, and a slow callback does
     * not hold the object's lock. For example, with callbacks [a, b] where a removes itself, both
     * a and b still run for this change.
     */
    private void notifyPropertyChanged(int fieldId) {
        List<OnPropertyChangedCallback> copy;
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
            copy = new ArrayList<>(callbacks);
        }
        for (OnPropertyChangedCallback callback : copy) {
            callback.onPropertyChanged(this, fieldId);
        }
    }

    /**
     * A photo of the user's profile.
     */
    public static class Photo implements Parcelable {
        /**
         * The only data a Photo has, and the only value its Parcel form carries.
         */
        private String url;

        public Photo() {
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Reads url back from the single string that writeToParcel wrote.
         */
        protected Photo(Parcel in) {
            url = in.readString();
        }

        /**
         * A null url is written as null and reads back null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Required by Parcelable. Parcel uses it to rebuild each Photo, as User(Parcel) does for
         * list.
         */
        public static final Creator<Photo> CREATOR = new Creator<Photo>() {
            @Override
            public Photo createFromParcel(Parcel in) {
                return new Photo(in);
            }

            @Override
            public Photo[] newArray(int size) {
                return new Photo[size];
            }
        };
    }

    /**
     * Returns 0 because neither this class nor Photo writes file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean goes as one byte, 1 or 0. The id goes through writeValue, which tags its type
     * so that a null id survives the trip. callbacks is not written, so the receiver starts with
     * no observers.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read order in User(Parcel) must be the same.
        dest.writeValue(id);
        // Any of these strings may be null: writeString keeps null and readString returns it.
        dest.writeString(friendId);
        dest.writeString(showName);
        dest.writeString(nickName);
        dest.writeString(sexName);
        dest.writeByte(register ? (byte) 1 : (byte) 0);
        dest.writeString(name);
        dest.writeString(namePingyin);
        dest.writeString(num);
        dest.writeString(headUrl);
        dest.writeString(userToken);
        dest.writeString(sexCode);
        dest.writeString(phone);
        dest.writeByte(phoneChecked ? (byte) 1 : (byte) 0);
        dest.writeByte(emailChecked ? (byte) 1 : (byte) 0);
        dest.writeString(email);
        dest.writeByte(activated ? (byte) 1 : (byte) 0);
        dest.writeByte(myFriend ? (byte) 1 : (byte) 0);
        dest.writeByte(sysFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(dealed ? (byte) 1 : (byte) 0);
        dest.writeString(requestDt);
        dest.writeString(area);
        dest.writeString(provinceCode);
        dest.writeString(provinceName);
        dest.writeString(cityCode);
        dest.writeString(cityName);
        dest.writeString(districtCode);
        dest.writeString(districtName);
        dest.writeString(detailAddress);
        dest.writeString(address);
        dest.writeString(qrcodeUrl);
        dest.writeString(signStr);
        dest.writeString(postAddress);
        dest.writeByte(hasQuestion ? (byte) 1 : (byte) 0);
        dest.writeString(score);
        dest.writeString(points);
        dest.writeString(coins);
        dest.writeByte(isCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(isEnable ? (byte) 1 : (byte) 0);
        dest.writeString(pwd);
        dest.writeByte(isRememberPwd ? (byte) 1 : (byte) 0);
        dest.writeByte(autoLogin ? (byte) 1 : (byte) 0);
        // loginTime is the only long in the layout. Reading it with any other width would shift
        // every later field.
        dest.writeLong(loginTime);
        dest.writeString(loginName);
        dest.writeByte(isTop ? (byte) 1 : (byte) 0);
        dest.writeByte(showClass ? (byte) 1 : (byte) 0);
        dest.writeString(maritalStatusCode);
        dest.writeString(maritalStatusName);
        dest.writeString(birthday);
        dest.writeString(occupationCode);
        dest.writeString(occupationName);
        dest.writeString(recommendAccount);
        dest.writeString(content);
        dest.writeByte(allow ? (byte) 1 : (byte) 0);
        // The transient fields come last, after allow. A field added to the class must be written
        // and read at the same position on both sides.
        dest.writeByte(showCheck ? (byte) 1 : (byte) 0);
        dest.writeByte(add ? (byte) 1 : (byte) 0);
        // A null list writes a length of -1, which createTypedArrayList turns back into null. An
        // empty list comes back empty.
        dest.writeTypedList(list);
    }

    protected User(Parcel in) {
        // readValue with Long's class loader returns the Long or null, matching writeValue(id).
        id = (Long) in.readValue(Long.class.getClassLoader());
        friendId = in.readString();
        showName = in.readString();
        nickName = in.readString();
        sexName = in.readString();
        // Any non-zero byte reads as true, and the same rule holds for every boolean below.
        register = in.readByte() != 0;
        name = in.readString();
        namePingyin = in.readString();
        num = in.readString();
        headUrl = in.readString();
        userToken = in.readString();
        sexCode = in.readString();
        phone = in.readString();
        phoneChecked = in.readByte() != 0;
        emailChecked = in.readByte() != 0;
        email = in.readString();
        activated = in.readByte() != 0;
        myFriend = in.readByte() != 0;
        sysFlag = in.readByte() != 0;
        dealed = in.readByte() != 0;
        requestDt = in.readString();
        area = in.readString();
        provinceCode = in.readString();
        provinceName = in.readString();
        cityCode = in.readString();
        cityName = in.readString();
        districtCode = in.readString();
        districtName = in.readString();
        detailAddress = in.readString();
        address = in.readString();
        qrcodeUrl = in.readString();
        signStr = in.readString();
        postAddress = in.readString();
        hasQuestion = in.readByte() != 0;
        score = in.readString();
        points = in.readString();
        coins = in.readString();
        isCheck = in.readByte() != 0;
        isEnable = in.readByte() != 0;
        pwd = in.readString();
        isRememberPwd = in.readByte() != 0;
        autoLogin = in.readByte() != 0;
        // Read as a long to match writeLong; reading it as an int would misalign the strings that
        // follow.
        loginTime = in.readLong();
        loginName = in.readString();
        isTop = in.readByte() != 0;
        showClass = in.readByte() != 0;
        maritalStatusCode = in.readString();
        maritalStatusName = in.readString();
        birthday = in.readString();
        occupationCode = in.readString();
        occupationName = in.readString();
        recommendAccount = in.readString();
        content = in.readString();
        allow = in.readByte() != 0;
        showCheck = in.readByte() != 0;
        add = in.readByte() != 0;
        // Uses Photo.CREATOR, so each Photo is rebuilt through Photo(Parcel).
        list = in.createTypedArrayList(Photo.CREATOR);
    }

    /**
     * Used by Parcel and Bundle to rebuild a User through User(Parcel).
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            // The returned array holds size nulls; nothing fills it.
            return new User[size];
        }
    };
}
